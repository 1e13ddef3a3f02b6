/*
 * List adapter for action-sheet rows. Each FontColor supplies a row's text, text color resource
 * and optional background resource, and a click on a row passes its position to the registered
 * listener. Callers replace the whole list through addData.
 */
package com.alretia.jidao.iov.app.util.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretia.jidao.R;

import java.util.ArrayList;
import java.util.List;

public class ActionDialogAdapter extends BaseAdapter
{
    private List<FontColor> mStrings = new ArrayList<FontColor>();
    private RecyclerViewItemClickListener mListener;

    /**
     * Clears the internal list and copies the given items into it, so later changes to the
     * caller's list are not seen; null leaves the sheet empty.
     */
    public void addData(List<FontColor> mStrings) {
        this.mStrings.clear();
        if(mStrings != null) {
            this.mStrings.addAll(mStrings);
        }
        notifyDataSetChanged();
    }

    public void setOnClickListener(RecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mStrings == null ? 0 : mStrings.size();
    }

    @Override
    public Object getItem(int position) {
        return mStrings == null ? "" : mStrings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context ctx = parent.getContext();
        // A new row view is inflated on every call, and convertView is not reused.
        convertView = LayoutInflater.from(ctx).inflate(R.layout.common_action_sheet_item, parent, false);
        TextView tv = (TextView) convertView.findViewById(R.id.item_tv);

        tv.setText(mStrings.get(position).content);
        tv.setTextColor(ctx.getResources().getColor(mStrings.get(position).color));
        // A bg of -1 means no background is applied, so the layout's own background stays.
        if(mStrings.get(position).bg != -1) {
            tv.setBackground(ctx.getResources().getDrawable(mStrings.get(position).bg));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Row data, where color and bg are resource ids. The one-argument form uses the black_33 color
     * with the edit_bottom_line drawable, and the two-argument form sets bg to -1 so no background
     * is drawn.
     */
    public static class FontColor {
        public String content;
        public int color;
        public int bg;
        public FontColor(String content) {
            this(content, R.color.black_33, R.drawable.edit_bottom_line);
        }

        public FontColor(String content, int color) {
            this(content, color, -1);
        }

        public FontColor(String content, int color, int bg) {
            this.content = content;
            this.color = color;
            this.bg = bg;
        }
    }
}

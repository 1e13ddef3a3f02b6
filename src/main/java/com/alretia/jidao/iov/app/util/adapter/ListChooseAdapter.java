/*
 * Shows a string array as a selectable list, marking the row whose text equals the current choice
 * with a check image and bold text, and drawing every other row unmarked in normal weight. The
 * choice comes from the constructor and is replaced by notifyData, which triggers a redraw. Rows
 * are recycled through a Holder kept in each view's tag.
 */
package com.alretia.jidao.iov.app.util.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ViewUtils;

public class ListChooseAdapter extends BaseAdapter {
    private final Context context;
    private LayoutInflater inflater;
    String[] data;
    private String mCurrentChoose;

    public ListChooseAdapter(Context context, String[] data, String choose) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.mCurrentChoose = choose;
    }

    public void notifyData(String selectDicName) {
        this.mCurrentChoose = selectDicName;
        this.notifyDataSetChanged();
    }

    public String getCurrentChoose() {
        return mCurrentChoose;
    }

    @Override
    public int getCount() {
        return null != data ? data.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the Holder saved
        // in the view's tag is reused, which avoids repeating the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.choose_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.mName.setText(data[position]);

        // Both branches set the check image and the typeface because a recycled row may still show
        // the previous row's selection. A null choice marks nothing, but unlike
        // ChooseCarDictAdapter an empty choice is not filtered out here.
        if (mCurrentChoose != null && mCurrentChoose.equals(data[position])) {
            ViewUtils.visible(holder.mCheckImage);
            holder.mName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            ViewUtils.gone(holder.mCheckImage);
            holder.mName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        return convertView;
    }

    /**
     * Holder is static, so it keeps no reference to the adapter instance.
     */
    public static class Holder {
        @BindView(R.id.layout)
        LinearLayout mLayout;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.check_img)
        ImageView mCheckImage;
        @BindView(R.id.short_line)
        View mShortLine;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

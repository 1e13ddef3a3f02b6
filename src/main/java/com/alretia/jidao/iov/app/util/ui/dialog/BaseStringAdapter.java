/*
 * RecyclerView adapter that shows a string array as centred text rows and marks the chosen string
 * in green. A tap passes the row's string to the ItemClickListener. The notifyData methods replace
 * the choice or the data and redraw every row.
 */
package com.alretia.jidao.iov.app.util.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list of strings to pick one from. The chosen string is shown in green, the others in grey;
 * a tap reports the string to the listener.
 */
public class BaseStringAdapter extends RecyclerView.Adapter<BaseStringAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(String str);
    }

    private final Context mContext;
    private String[] mData;
    private String mChoose;
    private ItemClickListener mItemClickListener;

    public BaseStringAdapter(Context context, String[] data, String choose) {
        mContext = context;
        // A null array becomes an empty one, so getItemCount and binding never see null.
        mData = data != null ? data : new String[0];
        mChoose = choose;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Redraws all rows so the old choice turns grey and the new one green.
     */
    public void notifyData(String choose) {
        mChoose = choose;
        notifyDataSetChanged();
    }

    /**
     * Replaces the data and the choice in one call.
     */
    public void notifyData(String[] data, String choose) {
        mData = data != null ? data : new String[0];
        notifyData(choose);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Converts 12dp to pixels for the current screen density, for the padding above and below
        // the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String str = mData[position];
        holder.textView.setText(str);
        // The comparison uses equals, so every row equal to the choice turns green. A null entry
        // never matches.
        holder.textView.setTextColor(str != null && str.equals(mChoose) ? Color.parseColor("#22B75B") : Color.parseColor("#333333"));
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives taps.
                    mItemClickListener.onItemClick(str);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the array's length.
        return mData.length;
    }

    /**
     * Holds the row's TextView so binding does not have to look it up again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView textView;

        Holder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}

/*
 * Backs a ListView of upgrade add-on items in which at most one item is chosen. setDataI and
 * setDataA each replace the whole list with one kind of item and drop the current choice. choose
 * marks a row, and getView draws the chosen row with a blue outline and every other row with a
 * gray one.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.AmountUtils;
import com.alretia.jidao.iov.app.webserver.result.one.AttacheItemsDto;
import com.alretia.jidao.iov.app.webserver.result.one.InstallItemsDto;
import com.alretia.jidao.iov.app.webserver.result.one.PromItemsDto;

import java.util.ArrayList;

/**
 * The items that go with an upgrade: either its installation items (setDataI) or its attached
 * items (setDataA), of which at most one is chosen.
 */
public class PromAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Holds both kinds as PromItemsDto, which InstallItemsDto and AttacheItemsDto extend, so
     * getView reads the shared itemName and singlePrice.
     */
    private final ArrayList<PromItemsDto> mData = new ArrayList<>();
    private int mChoose = -1;

    public PromAdapter(Context context) {
        mContext = context;
    }

    public void setDataI(ArrayList<InstallItemsDto> data) {
        mData.clear();
        // addAll needs a non-null list; the elements go into the adapter's own list, so later
        // changes to the caller's list do not show here.
        mData.addAll(data);
        // Reset because the old position would otherwise point at an item of the new list.
        mChoose = -1;
        notifyDataSetChanged();
    }

    public void setDataA(ArrayList<AttacheItemsDto> data) {
        mData.clear();
        mData.addAll(data);
        mChoose = -1;
        notifyDataSetChanged();
    }

    /**
     * Chooses the item at position; -1 chooses none.
     */
    public void choose(int position) {
        mChoose = position;
        notifyDataSetChanged();
    }

    /**
     * The chosen InstallItemsDto or AttacheItemsDto, or null.
     */
    public Object getChoose() {
        // A position outside the current list, such as -1 or one past the end, yields null.
        return mChoose >= 0 && mChoose < mData.size() ? mData.get(mChoose) : null;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public PromItemsDto getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_prom, parent, false);
        }
        PromItemsDto item = mData.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(item.itemName);
        ((TextView) convertView.findViewById(R.id.price)).setText(String.format("¥%s", AmountUtils.changeF2Y(item.singlePrice)));
        // With mChoose 2, only row 2 gets the blue border; after a reset to -1 every row is gray.
        convertView.setBackgroundResource(position == mChoose
                ? R.drawable.circle_blue_3dp_364_stroke : R.drawable.circle_gray_3_e8e_stroke_bg);
        return convertView;
    }
}

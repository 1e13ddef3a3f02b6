/*
 * Keeps its own copy of the offers and one chosen index. getView marks the row at that index by
 * setting its choose view selected, and the caller reads the offer back through getData or
 * getItem.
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
import com.alretia.jidao.iov.app.webserver.result.one.ServiceBuyEntity;

import java.util.ArrayList;

/**
 * The services on sale, with their yearly price; one is chosen, the first until another is tapped.
 */
public class ServiceChooseAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<ServiceBuyEntity> mData = new ArrayList<>();
    private int mChoose = 0;

    public ServiceChooseAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<ServiceBuyEntity> data) {
        mData.clear();
        mData.addAll(data);
        // New data starts with the first row chosen. With an empty list, index 0 matches no row.
        mChoose = 0;
        notifyDataSetChanged();
    }

    /**
     * Same as getItem. Throws for a position outside the list.
     */
    public ServiceBuyEntity getData(int position) {
        return mData.get(position);
    }

    public void choose(int position) {
        // Not range-checked. An index outside the list leaves no row selected.
        mChoose = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ServiceBuyEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_choose, parent, false);
        }
        // The price text is singlePrice passed through AmountUtils.changeF2Y, placed between the ¥
        // sign and the per-year suffix.
        ServiceBuyEntity entity = mData.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(entity.serviceName);
        ((TextView) convertView.findViewById(R.id.price)).setText(String.format("¥%s/年", AmountUtils.changeF2Y(entity.singlePrice)));
        // The selected state of the choose view marks the one chosen row.
        convertView.findViewById(R.id.choose).setSelected(position == mChoose);
        return convertView;
    }
}

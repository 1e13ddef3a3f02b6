/*
 * Keeps its own copy of the upgrades and a chosen index that starts at -1 for none. choose sets
 * the index and getChoose reads it back with a range check. getView draws the chosen row with the
 * blue outline and every other row with the gray one.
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
import com.alretia.jidao.iov.app.webserver.result.one.PromotionEntity;

import java.util.ArrayList;

/**
 * The upgrades a service can be bought with, of which at most one is chosen.
 */
public class ServiceUpAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<PromotionEntity> mData = new ArrayList<>();
    /**
     * -1 means nothing is chosen.
     */
    private int mChoose = -1;

    public ServiceUpAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<PromotionEntity> data) {
        mData.clear();
        mData.addAll(data);
        // New data clears any choice, since the old index would point at a different upgrade.
        mChoose = -1;
        notifyDataSetChanged();
    }

    public PromotionEntity getData(int position) {
        return mData.get(position);
    }

    public void choose(int position) {
        // Not range-checked here. getChoose returns null for any index outside the list, so -1
        // clears the choice.
        mChoose = position;
        notifyDataSetChanged();
    }

    public PromotionEntity getChoose() {
        return mChoose >= 0 && mChoose < mData.size() ? mData.get(mChoose) : null;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public PromotionEntity getItem(int position) {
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
        PromotionEntity item = mData.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(item.promotionName);
        ((TextView) convertView.findViewById(R.id.price)).setText(String.format("¥%s", AmountUtils.changeF2Y(item.singlePrice)));
        // The background is set on every bind, so a recycled row loses the chosen outline when it
        // shows another item.
        convertView.setBackgroundResource(position == mChoose
                ? R.drawable.circle_blue_3dp_364_stroke : R.drawable.circle_gray_3_e8e_stroke_bg);
        return convertView;
    }
}

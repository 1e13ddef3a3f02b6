/*
 * Backs a ListView of the lines of one renewal order, each row giving the service id, the years
 * bought and the formatted end time.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.webserver.result.car.FeeRecordDetail;

import java.util.ArrayList;

/**
 * The services one renewal order bought: service, years bought and the new expiry date.
 */
public class FeeRecordDetailAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Never null, because setData turns a null list into an empty one, so getCount needs no guard.
     */
    private ArrayList<FeeRecordDetail> mData = new ArrayList<>();

    public FeeRecordDetailAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<FeeRecordDetail> data) {
        mData = data == null ? new ArrayList<FeeRecordDetail>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public FeeRecordDetail getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows keep no holder, so the three text views are found again on every bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fee_record_detail, parent, false);
        }
        // A detail with years 2 shows 2年, and endTimestamp is formatted with
        // TimeUtils.FORMAT_YYYY_MM_DD_ALL after the 到期时间 label.
        FeeRecordDetail detail = mData.get(position);
        ((TextView) convertView.findViewById(R.id.service_id)).setText(detail.serviceId);
        ((TextView) convertView.findViewById(R.id.years)).setText(String.format("%d年", detail.years));
        ((TextView) convertView.findViewById(R.id.end_time)).setText(
                "到期时间 " + TimeUtils.getDate(detail.endTimestamp, TimeUtils.FORMAT_YYYY_MM_DD_ALL));
        return convertView;
    }
}

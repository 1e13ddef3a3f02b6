/*
 * Backs a ListView of payment records, putting each record's time, pay method, device count and
 * fee into one row.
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
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.webserver.result.car.FeeRecord;

import java.util.ArrayList;

/**
 * The renewal orders: pay time, way of paying (1 Alipay, 2 WeChat), number of devices and the
 * amount paid.
 */
public class FeeRecordAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Never null, because setData replaces a null list with an empty one.
     */
    private ArrayList<FeeRecord> mData = new ArrayList<>();

    public FeeRecordAdapter(Context context) {
        mContext = context;
    }

    public void setData(ArrayList<FeeRecord> data) {
        mData = data == null ? new ArrayList<FeeRecord>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public FeeRecord getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // There is no holder here, so each bind looks up the four text views again with
            // findViewById.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fee_record, parent, false);
        }
        // A payType other than 1 or 2 shows 其他支付, a dvcNum of 3 reads 设备3台, and the fee is
        // discountPayFee run through AmountUtils.changeF2Y, as the wallet amounts are, with a ¥
        // prefix.
        FeeRecord record = mData.get(position);
        ((TextView) convertView.findViewById(R.id.pay_time)).setText(
                TimeUtils.getDate(record.payTime, TimeUtils.FORMAT_YYYY_MM_DD_HH_MM_SS));
        ((TextView) convertView.findViewById(R.id.pay_type)).setText(
                record.payType == 1 ? "支付宝支付" : record.payType == 2 ? "微信支付" : "其他支付");
        ((TextView) convertView.findViewById(R.id.dvc_num)).setText(String.format("设备%d台", record.dvcNum));
        ((TextView) convertView.findViewById(R.id.money)).setText(
                String.format("¥%s", AmountUtils.changeF2Y(record.discountPayFee)));
        return convertView;
    }
}

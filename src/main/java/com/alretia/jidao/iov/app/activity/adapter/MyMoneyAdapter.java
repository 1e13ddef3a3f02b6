/*
 * Backs a ListView of wallet balance changes, where setData starts the list over and addData
 * appends the next page. The list belongs to the adapter and is never replaced, so getData returns
 * the live rows.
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
import com.alretia.jidao.iov.app.webserver.result.user.MyMoney;

import java.util.ArrayList;

/**
 * The wallet's balance changes, newest first as the server pages them: the kind of change, its
 * time and the amount (in fen, shown in yuan).
 */
public class MyMoneyAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<MyMoney> mData = new ArrayList<>();

    public MyMoneyAdapter(Context context) {
        mContext = context;
    }

    public ArrayList<MyMoney> getData() {
        return mData;
    }

    /**
     * Clears first and then relies on addData to append and notify, so a null page leaves the list
     * empty.
     */
    public void setData(ArrayList<MyMoney> data) {
        mData.clear();
        addData(data);
    }

    public void addData(ArrayList<MyMoney> data) {
        // A null page adds nothing but still redraws the rows.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MyMoney getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // There is no holder, so the text views are looked up again on every bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_money, parent, false);
        }
        MyMoney money = mData.get(position);
        String title;
        // payType 1 titles the row 支付宝, 2 titles it 微信, and any other value gives 余额.
        switch (money.payType) {
            case 1:
                title = "支付宝";
                break;
            case 2:
                title = "微信";
                break;
            default:
                title = "余额";
                break;
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(title);
        ((TextView) convertView.findViewById(R.id.time)).setText(
                TimeUtils.getDate(money.insertTimestamp, TimeUtils.FORMAT_YYYY_MM_DD_HH_MM_SS));
        ((TextView) convertView.findViewById(R.id.money)).setText(AmountUtils.changeF2Y(money.changeMoney));
        return convertView;
    }
}

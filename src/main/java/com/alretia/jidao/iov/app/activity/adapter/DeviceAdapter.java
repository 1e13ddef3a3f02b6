/*
 * Backs a ListView of devices. setData hands over the list, choose records one row position, and
 * getView draws each row from that position and the bind-hint flag. The list and the chosen
 * position are kept apart, so replacing the list keeps the old position, which then points at
 * whatever device now sits at that row. Every setter calls notifyDataSetChanged so the visible
 * rows redraw at once.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.DeviceEntity;

import java.util.ArrayList;

/**
 * The devices of a service, one row each, at most one of them chosen. getChoose answers the
 * chosen device's type, which the bind screens switch on, or -1 when none is chosen.
 */
public class DeviceAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private ArrayList<DeviceEntity> mData;
    /**
     * A row position into mData, not a device type; getChoose turns it into the type of the device
     * at that row.
     */
    private int mChoose = -1;
    private boolean mShowBindText;

    public DeviceAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Null empties the list.
     */
    public void setData(ArrayList<DeviceEntity> data) {
        // The list object itself is kept, and mChoose is left as it was.
        mData = data;
        notifyDataSetChanged();
    }

    public DeviceEntity getData(int position) {
        // Needs a list from setData that holds position, since there is no null or range guard
        // here.
        return mData.get(position);
    }

    /**
     * Marks the row at position as chosen; -1 (or any position outside the list) chooses none.
     */
    public void choose(int position) {
        mChoose = position;
        notifyDataSetChanged();
    }

    public int getChoose() {
        // Any position the current list cannot hold counts as no choice, so with three devices
        // both choose(5) and a null list give -1.
        if (mData == null || mChoose < 0 || mChoose >= mData.size()) {
            return -1;
        }
        return mData.get(mChoose).deviceType;
    }

    /**
     * Shows the bind hint on every row instead of the choice mark.
     */
    public void isShowBindText(boolean showBindText) {
        mShowBindText = showBindText;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.device_adapter_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        DeviceEntity entity = mData.get(position);
        holder.deviceName.setText(entity.deviceName);
        // The icon is loaded from entity.url on every bind, so a recycled row gets the new
        // device's icon.
        ImageLoaderHelper.displayIcon(entity.url, holder.deviceIcon);
        // Both branches set the visibility of both views, because a recycled row may still be
        // showing the other mode.
        if (mShowBindText) {
            ViewUtils.visible(holder.deviceBind);
            ViewUtils.gone(holder.deviceChoose);
        } else {
            ViewUtils.gone(holder.deviceBind);
            ViewUtils.visible(holder.deviceChoose);
            // Only the row whose position equals mChoose gets the selected drawable; with mChoose
            // 1, row 1 is selected and rows 0 and 2 show the plain one.
            holder.deviceChoose.setImageResource(position == mChoose ? R.drawable.choice_radio_sel : R.drawable.choice_radio_nor);
        }
        return convertView;
    }

    /**
     * Holds the four row views, found once per inflated row, stored as the row's tag and read back
     * on reuse.
     */
    private static class Holder {
        final ImageView deviceIcon;
        final TextView deviceName;
        final TextView deviceBind;
        final ImageView deviceChoose;

        Holder(View view) {
            deviceIcon = (ImageView) view.findViewById(R.id.device_icon);
            deviceName = (TextView) view.findViewById(R.id.device_name);
            deviceBind = (TextView) view.findViewById(R.id.device_bind);
            deviceChoose = (ImageView) view.findViewById(R.id.device_choose);
        }
    }
}

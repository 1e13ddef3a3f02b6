/*
 * Holds the caller's list by reference and fills each row from one ServiceEntity. The device count
 * comes from the entity's deviceList. Together with the tipNoDevice flag set at construction, that
 * count decides whether the no-device marker shows.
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
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity;

import java.util.ArrayList;

/**
 * The services to choose from: service name, car, expiry and the number of devices. With
 * tipNoDevice a service without devices is marked as one that can't be chosen.
 */
public class ServiceListAdapter extends BaseAdapter {
    private final Context mContext;
    private final boolean mTipNoDevice;
    /**
     * Never null: it starts empty and setData replaces null with an empty list, so getCount can't
     * throw.
     */
    private ArrayList<ServiceEntity> mData = new ArrayList<>();

    public ServiceListAdapter(Context context, boolean tipNoDevice) {
        mContext = context;
        mTipNoDevice = tipNoDevice;
    }

    public void setData(ArrayList<ServiceEntity> data) {
        // Stores the caller's list itself, not a copy.
        mData = data == null ? new ArrayList<ServiceEntity>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ServiceEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_service_list, parent, false);
        }
        ServiceEntity entity = mData.get(position);
        // A null deviceList counts as zero devices, for both the count text and the marker below.
        int deviceNum = entity.deviceList == null ? 0 : entity.deviceList.size();
        ((TextView) convertView.findViewById(R.id.service_name)).setText(entity.serviceName);
        ((TextView) convertView.findViewById(R.id.license)).setText(entity.lisence);
        ((TextView) convertView.findViewById(R.id.end_time)).setText(
                "到期时间 " + TimeUtils.getDate(entity.endTimestamp, TimeUtils.FORMAT_YYYY_MM_DD_ALL));
        ((TextView) convertView.findViewById(R.id.device_num)).setText(String.format("设备%d个", deviceNum));
        View noDevice = convertView.findViewById(R.id.no_device);
        // Shown only when the flag is on and the service has no devices. E.g. with tipNoDevice
        // false, a service with zero devices still shows a count of 0 but no marker.
        if (mTipNoDevice && deviceNum == 0) {
            ViewUtils.visible(noDevice);
        } else {
            ViewUtils.gone(noDevice);
        }
        return convertView;
    }
}

/*
 * Holds the caller's list by reference and the index of the chosen row. getView draws the selected
 * radio image at that index, and getChoose reads the same index back with a range check.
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
import com.alretia.jidao.iov.app.carvideo.carassist.util.NetworkListener;

import java.util.List;

/**
 * The dash cams found on the network, by Wi-Fi name. The first one is chosen unless another is.
 */
public class ServerAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<NetworkListener.ServerInfo> mData;
    /**
     * Not reset by setData, so after a shorter list getChoose may return null until choose is
     * called.
     */
    private int mChoose = 0;

    public ServerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<NetworkListener.ServerInfo> data) {
        // Does not notify. The rows refresh on the next notifyDataSetChanged, such as the one in
        // choose.
        mData = data;
    }

    public void choose(int position) {
        mChoose = position;
        notifyDataSetChanged();
    }

    /**
     * The chosen dash cam, or null when the list is empty.
     */
    public NetworkListener.ServerInfo getChoose() {
        // Also covers a list that was never set and an index past the end of a replaced list.
        if (mData == null || mChoose < 0 || mChoose >= mData.size()) {
            return null;
        }
        return mData.get(mChoose);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.server_adapter_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.server_name);
        ImageView choose = (ImageView) convertView.findViewById(R.id.server_choose);
        name.setText(mData.get(position).name);
        // Only the row at mChoose shows the selected radio image.
        choose.setImageResource(position == mChoose ? R.drawable.choice_radio_sel : R.drawable.choice_radio_nor);
        return convertView;
    }
}

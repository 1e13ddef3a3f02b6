/*
 * Renders each map marker as a car row with icon, licence, age, type and an ACC status colour, and
 * reports row clicks by position to a listener. Each marker carries its CarLocationInfo in its
 * extra-info Bundle under "previewCarLocationId", which getView reads. addData replaces the whole
 * list and refreshes the view.
 */
package com.alretia.jidao.iov.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.RecyclerViewItemClickListener;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationInfo;

import java.util.ArrayList;
import java.util.List;

public class RightCarListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ZoomMapMarker> mData = new ArrayList<>();
    private RecyclerViewItemClickListener mListener;

    public RightCarListAdapter(Context activity) {
        this.mContext = activity;
    }

    /**
     * Copies the given markers into the adapter's own list, so later changes to the caller's list
     * do not show until the next addData; null leaves the list empty.
     */
    public void addData(List<ZoomMapMarker> l) {
        mData.clear();
        if (l != null) {
            mData.addAll(l);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so callers see and affect what is shown.
     */
    public List<ZoomMapMarker> getData() {
        return mData;
    }

    public void setOnClickListener(RecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ZoomMapMarker getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView, so no state from an earlier
        // row has to be reset.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.right_action_sheet_item, parent, false);
        ImageView carIcon = (ImageView) inflate.findViewById(R.id.car_icon);
        TextView carLicense = (TextView) inflate.findViewById(R.id.car_license);
        ImageView carAcc = (ImageView) inflate.findViewById(R.id.car_acc);
        TextView carAge = (TextView) inflate.findViewById(R.id.car_age);
        TextView carType = (TextView) inflate.findViewById(R.id.car_type);
        View dot = inflate.findViewById(R.id.dot);
        View shortLine = inflate.findViewById(R.id.short_line);
        View longLine = inflate.findViewById(R.id.long_line);
        ViewUtils.visible(longLine);
        ViewUtils.gone(shortLine);

        // Every marker must carry a CarLocationInfo under this key; the cast and the field reads
        // below depend on it.
        CarLocationInfo locationInfo = (CarLocationInfo) mData.get(position).getExtraInfo().getSerializable("previewCarLocationId");
        carAge.setText(locationInfo.carAge);
        ImageLoaderHelper.displayAvatar(locationInfo.picPath, carIcon);
        carType.setText(locationInfo.carTypeName);
        carLicense.setText(locationInfo.license);
        // The separator dot appears only when both age and type text are present.
        if (MyTextUtils.isEmpty(locationInfo.carAge) || MyTextUtils.isEmpty(locationInfo.carTypeName)) {
            ViewUtils.gone(dot);
        } else {
            ViewUtils.visible(dot);
        }
        // ACC values 0 to 5 map to colour resources; any other value leaves the image the row
        // layout defines.
        switch (locationInfo.acc) {
            case 0:
                carAcc.setImageResource(R.color.gray_88);
                break;
            case 1:
                carAcc.setImageResource(R.color.green_08BB92);
                break;
            case 2:
                carAcc.setImageResource(R.color.orange_FF5900);
                break;

            case 3:
            case 4:
            case 5:
                carAcc.setImageResource(R.color.black_33);
                break;
        }

        // Captures this row's position; the click is ignored when no listener is set.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
        return inflate;
    }
}

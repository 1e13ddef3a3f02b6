/*
 * Lists car location entries in rows inflated from right_action_sheet_item. The adapter owns its
 * list: setData copies the given elements in, clearData empties it, and getData exposes that same
 * instance, so changes made through it appear after the next notify. getView reuses a tagged
 * Holder, then sets the icon, license, type and age, an acc-state colour marker, and the separator
 * dot between age and type.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchCarAdapter extends BaseAdapter {
    private final Context context;
    private LayoutInflater inflater;

    private ArrayList<CarLocationInfo> data = new ArrayList<>();

    public SearchCarAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Clearing and then adding copies the elements, so the caller's list may change afterwards
     * without affecting the rows.
     */
    public void setData(List<CarLocationInfo> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public ArrayList<CarLocationInfo> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public CarLocationInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.right_action_sheet_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CarLocationInfo car = data.get(position);

        ImageLoaderHelper.displayIcon(car.picPath, holder.carIcon);
        holder.carType.setText(car.carTypeName);
        holder.carLicense.setText(car.license);

        // colour of the state marker by acc state
        switch (car.acc) {
            // Only acc values 0 to 5 set a colour. Any other value leaves the marker as the
            // recycled row last drew it, or unset on a fresh row.
            case 0:
                holder.carAcc.setImageResource(R.color.gray_88);
                break;
            case 1:
                holder.carAcc.setImageResource(R.color.green_08BB92);
                break;
            case 2:
                holder.carAcc.setImageResource(R.color.orange_FF5900);
                break;
            case 3:
            case 4:
            case 5:
                holder.carAcc.setImageResource(R.color.black_33);
                break;
        }

        holder.carAge.setText(car.carAge);

        // The dot between age and type is shown only when both are non-empty. If either is missing
        // the dot is gone, so no separator hangs at either end.
        if (MyTextUtils.isEmpty(car.carAge)
                || MyTextUtils.isEmpty(car.carTypeName)) {
            ViewUtils.gone(holder.dot);
        } else {
            ViewUtils.visible(holder.dot);
        }

        // Every row hides the long line and shows the short one. Both are set on each call so a
        // recycled row carries nothing over.
        ViewUtils.gone(holder.longLine);
        ViewUtils.visible(holder.shortLine);

        return convertView;
    }

    public class Holder {
        @BindView(R.id.car_icon)
        ImageView carIcon;
        @BindView(R.id.car_license)
        TextView carLicense;
        @BindView(R.id.car_acc)
        ImageView carAcc;
        @BindView(R.id.car_age)
        TextView carAge;
        @BindView(R.id.car_type)
        TextView carType;
        @BindView(R.id.dot)
        View dot;
        @BindView(R.id.long_line)
        View longLine;
        @BindView(R.id.short_line)
        View shortLine;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Supplies deveice_item rows for CarInfoEntity cars to an AdapterView. setData swaps in a new list
 * and notifies the widget, which then calls getCount and getView. getView reuses a recycled row
 * along with the Holder kept in its tag, or inflates a new row whose Holder constructor binds the
 * views.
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
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;

import java.util.ArrayList;

public class ServiceBindDeviceAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<CarInfoEntity> data;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show after the next
     * notify. A null list is allowed and makes getCount return 0.
     */
    public void setData(ArrayList<CarInfoEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ServiceBindDeviceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // When there is no row to recycle, a new one is inflated and its Holder is stored in the
        // tag for the next reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.deveice_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CarInfoEntity car = data.get(position);

        return convertView;
    }

    public class Holder {
        @BindView(R.id.car_icon)
        ImageView carIcon;
        @BindView(R.id.car_license)
        TextView carLicense;
        @BindView(R.id.car_type)
        TextView carType;
        @BindView(R.id.car_dpt)
        TextView carDpt;
        @BindView(R.id.bind)
        TextView bind;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Supplies CarInfoEntity cars to an AdapterView, one right_action_sheet_item row per car. Callers
 * replace or empty the list through setData and clearData, and each of these notifies the widget
 * so that it calls getCount and getView again. getView reuses a recycled row when one is given,
 * taking its Holder from the view tag. It then fills the icon, type, licence, a coloured acc
 * marker, the age, and the dot and line views from the car at that position.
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
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchDptCarAdapter extends BaseAdapter {
    private final Context context;

    /**
     * Copies the given cars into the adapter's own list instead of keeping the caller's list, so
     * later edits to the argument are not seen. A null argument makes addAll throw
     * NullPointerException.
     */
    public void setData(List<CarInfoEntity> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so changes made through it reach the widget only after the
     * next notify.
     */
    public ArrayList<CarInfoEntity> getData() {
        return data;
    }

    private ArrayList<CarInfoEntity> data = new ArrayList<>();

    private LayoutInflater inflater;

    public SearchDptCarAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public CarInfoEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means there is no row to recycle. A new row is inflated and its
        // Holder is kept in the tag, so later calls skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.right_action_sheet_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CarInfoEntity car = data.get(position);

        ImageLoaderHelper.displayIcon(car.getPicPath(), holder.carIcon);

        holder.carType.setText(car.getCarTypeName());

        holder.carLicense.setText(car.getLisence());

        // Picks a colour for the acc marker: 0 is grey, 1 green, 2 orange, and 3 to 5 black. Any
        // other value matches no case, so a recycled row keeps the colour of the car it showed
        // before.
        switch (car.acc) {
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

        holder.carAge.setText(car.getCarAge());

        // The dot shows only when both age and type are non-empty. For example, when the age is
        // set and the type is empty, the dot is gone.
        if (!MyTextUtils.isEmpty(car.getCarAge())
                && !MyTextUtils.isEmpty(car.getCarTypeName())) {
            ViewUtils.visible(holder.dot);
        } else {
            ViewUtils.gone(holder.dot);
        }

        // Every row in this list shows the short divider and hides the long one.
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

/*
 * Shows a list of cars with a single-choice radio marker. setChoose keeps the selection in step in
 * two places: the isChoose flag on each CarInfoEntity, which getView reads to pick the radio
 * drawable, and mChooseCar, which getChooseCar returns. getView reuses a tagged Holder and builds
 * a subtitle from the car's age and type.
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
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;

import java.util.ArrayList;

public class PhoneCarAdapter extends BaseAdapter {
    private final Context context;
    private LayoutInflater inflater;

    private ArrayList<CarInfoEntity> data;

    public PhoneCarAdapter(Context context, ArrayList<CarInfoEntity> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    private CarInfoEntity mChooseCar;

    public CarInfoEntity getChooseCar() {
        return mChooseCar;
    }

    /**
     * Keeps at most one car flagged by clearing the old choice's flag before setting the new one.
     * For example, choosing A then B leaves A.isChoose false, B.isChoose true and mChooseCar
     * pointing at B. Passing null clears both the flag and the stored choice.
     */
    public void setChoose(CarInfoEntity car) {
        if (car == null) {
            if (mChooseCar != null) {
                mChooseCar.isChoose = false;
            }
            mChooseCar = null;
            notifyDataSetChanged();
            return;
        }

        // Choosing a car that is already flagged returns early and skips the redraw.
        if (car.isChoose) return;

        if (mChooseCar != null) {
            mChooseCar.isChoose = false;
        }

        car.isChoose = true;
        mChooseCar = car;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.phone_car_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CarInfoEntity carInfoEntity = data.get(position);


        ImageLoaderHelper.displayCarAvatar(carInfoEntity.getPicPath(), holder.carIcon);
        holder.carLicense.setText(carInfoEntity.getLisence());
        String age = carInfoEntity.getCarAge();
        String type = carInfoEntity.getCarTypeName();

        // Age and type are joined with a middle dot only when both are non-empty. Age "5" and type
        // "SUV" give "5·SUV", type alone gives "SUV", and neither gives an empty string.
        StringBuilder carType = new StringBuilder();
        if (MyTextUtils.isNotEmpty(age)) {
            carType.append(age);
        }

        if (MyTextUtils.isNotEmpty(age) && MyTextUtils.isNotEmpty(type)) {
            carType.append("·");
        }
        if (MyTextUtils.isNotEmpty(type)) {
            carType.append(type);
        }
        holder.carType.setText(carType.toString());

        // Both drawables are set explicitly because a recycled row would otherwise keep the
        // previous car's marker.
        if (carInfoEntity.isChoose) {
            holder.choose.setImageResource(R.drawable.choice_radio_sel);
        } else {
            holder.choose.setImageResource(R.drawable.choice_radio_nor);
        }

        return convertView;
    }


    public class Holder {
        @BindView(R.id.car_icon)
        ImageView carIcon;
        @BindView(R.id.car_license)
        TextView carLicense;
        @BindView(R.id.car_type)
        TextView carType;
        @BindView(R.id.choose)
        ImageView choose;

        Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * RecyclerView holder for one car row. setView sets the license text, picks a status icon from the
 * car's acc value, and sends taps on the row to an optional listener with the bound car.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;

class CarHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.car_acc_icon)
  ImageView carAccIcon;
  @BindView(R.id.car_license)
  TextView carLicense;
  /**
   * This field hides RecyclerView.ViewHolder's own itemView, so code in this class gets the view
   * bound from R.id.item_view, not the holder's root view.
   */
  @BindView(R.id.item_view)
  View itemView;
  private Activity mActivity;

  CarHolder(Activity activity, View view) {
    super(view);
    mActivity = activity;
    ButterKnife.bind(this, view);
  }

  /**
   * Each bind installs a new click listener holding the current car, so a recycled row reports the
   * car it shows now; a null listener makes taps do nothing.
   */
  public void setView(final CarInfoEntity carInfoEntity, final OnItemClickListener listener) {
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onItemClick(carInfoEntity);
        }
      }
    });

    carLicense.setText(carInfoEntity.getLisence());
    // acc values 1, 2, 0 and 4 each have their own icon; any other value, 3 among them, falls to
    // the default icon.
    switch (carInfoEntity.acc) {
      case 1:
        carAccIcon.setImageResource(R.drawable.icon_car_lv);
        break;
      case 2:
        carAccIcon.setImageResource(R.drawable.icon_car_ju);
        break;
      case 0:
        carAccIcon.setImageResource(R.drawable.icon_car_hui);
        break;
      case 4:
        carAccIcon.setImageResource(R.drawable.jianguan_car_daoqi);
        break;
      default:
        carAccIcon.setImageResource(R.drawable.jianguan_car__shilian);
        break;
    }
  }
}

/*
 * ListView adapter that shows one row per car. mType picks one of two modes: type 1 shows the
 * license with the applicant name and a coloured status label taken from getStatus, while any
 * other type shows the license alone and whether a service is linked. The isSearch flag from
 * setData shows the department line and makes the license bold. Rows reuse their views through a
 * Holder stored in the view's tag.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.content.Context;
import android.graphics.Typeface;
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

public class CarAdapter extends BaseAdapter {

  private final Context context;
  private LayoutInflater inflater;
  /**
   * setData replaces this reference; the adapter never copies the list.
   */
  private ArrayList<CarInfoEntity> data;
  /**
   * Set only through setData, so it stays false until setData is first called.
   */
  private boolean isSearch;
  private int mType;

  public CarAdapter(Context context, ArrayList<CarInfoEntity> data, int type) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.data = data;
    mType = type;
  }

  /**
   * This is the only way to switch search styling, and it always redraws the whole list.
   */
  public void setData(ArrayList<CarInfoEntity> data, boolean isSearch) {
    this.data = data;
    this.isSearch = isSearch;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return data != null ? data.size() : 0;
  }

  @Override
  public Object getItem(int i) {
    // Reads straight from the list, so a position outside its range throws.
    return data.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The row position is used as the id, so ids are not stable when the list changes.
    return i;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    Holder holder;
    // A new row inflates its view and stores a Holder in the tag; a recycled row reuses that
    // Holder and skips the view lookups.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.car_control_item, parent, false);
      holder = new Holder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (Holder) convertView.getTag();
    }
    CarInfoEntity entity = data.get(position);
    ImageLoaderHelper.displayCarAvatar(entity.getPicPath(), holder.carIcon);
    if (mType == 1) {
      // Puts the applicant name in full-width parentheses after the license; for license A and
      // name B the text is "A（B）".
      holder.carLicense.setText(String.format("%s（%s）", entity.getLisence(), entity.getApplyName()));
    } else {
      holder.carLicense.setText(entity.getLisence());
    }


    // Joins age and car type with a middle dot only when both are present: age "3" and type "X"
    // give "3·X", only one gives that value alone, and neither gives an empty string.
    String age = entity.getCarAge();
    String carTypeName = entity.getCarTypeName();
    StringBuilder sb = new StringBuilder();
    if (MyTextUtils.isNotEmpty(age)) {
      sb.append(age);
    }
    if (MyTextUtils.isNotEmpty(age)
            && MyTextUtils.isNotEmpty(carTypeName)) {
      sb.append("·");
    }
    if (MyTextUtils.isNotEmpty(carTypeName)) {
      sb.append(carTypeName);
    }
    holder.carType.setText(sb.toString());

    // Both branches set visibility and typeface explicitly, because a recycled row would otherwise
    // keep the previous row's style.
    if (isSearch) {
      ViewUtils.visible(holder.carDpt);
      holder.carLicense.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    } else {
      ViewUtils.gone(holder.carDpt);
      holder.carLicense.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
    // The department text is set even when the view is hidden, so it is already right if a later
    // search shows it.
    holder.carDpt.setText(entity.getDptName());
    if (mType == 1) {
      // Only statuses 0 to 7 are handled; any other value leaves the text and colour the recycled
      // row already had.
      switch (entity.getStatus()) {
        case 0:
          holder.bind.setTextColor(context.getResources().getColor(R.color.orange_FF5900));
          holder.bind.setText("等待签约");
          break;
        case 1:
          holder.bind.setTextColor(context.getResources().getColor(R.color.green_34C759));
          holder.bind.setText("生效中");
          break;
        case 2:
          holder.bind.setTextColor(context.getResources().getColor(R.color.orange_FF5900));
          holder.bind.setText("待绑定设备");
          break;
        case 3:
          holder.bind.setTextColor(context.getResources().getColor(R.color.gray_99));
          holder.bind.setText("已拒绝");
          break;
        case 4:
          holder.bind.setTextColor(context.getResources().getColor(R.color.gray_99));
          holder.bind.setText("已取消");
          break;
        case 5:
          holder.bind.setTextColor(context.getResources().getColor(R.color.gray_99));
          holder.bind.setText("已过期");
          break;
        case 6:
          holder.bind.setTextColor(context.getResources().getColor(R.color.gray_99));
          holder.bind.setText("已解约");
          break;
        case 7:
          holder.bind.setTextColor(context.getResources().getColor(R.color.orange_FF5900));
          holder.bind.setText("待生效");
          break;
      }
    } else {
      // In the non-1 mode, the label shows only whether the car has a service.
      if (entity.hasService()) {
        holder.bind.setTextColor(context.getResources().getColor(R.color.black));
        holder.bind.setText("已关联");
      } else {
        holder.bind.setTextColor(context.getResources().getColor(R.color.orange_FF5900));
        holder.bind.setText("未关联");
      }
    }
    return convertView;
  }

  /**
   * ButterKnife fills these fields through CarAdapter$Holder_ViewBinding, which throws if any of
   * the five ids is missing from car_control_item.
   */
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

/*
 * Connects MineFragment's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each id, assigns the fragment's fields and attaches debounced click
 * listeners, keeping each clicked view so unbind can detach it. unbind clears all of them and may
 * run only once.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which unbind uses to reject a second call.
   */
  private MineFragment target;

  private View driverImgView;

  private View noCarPriView;

  private View hasCarPriView;

  private View userView;

  private View settingView;

  private View myTeamView;

  private View customerServiceView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mMainView = Utils.findRequiredView(source, R.id.main_view, "field 'mMainView'");
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", HeaderImgView.class);
    // driver_img is both a field and a click target. The view is therefore fetched untyped for the
    // listener, and castView then checks that it is an ImageView, throwing with the field name if
    // the layout uses another type.
    view = Utils.findRequiredView(source, R.id.driver_img, "field 'driverImg' and method 'driver_img'");
    target.driverImg = Utils.castView(view, R.id.driver_img, "field 'driverImg'", ImageView.class);
    driverImgView = view;
    // The debouncing listener suppresses rapid repeated clicks before handing one to driver_img.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.driver_img();
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.totalTeam = Utils.findRequiredViewAsType(source, R.id.total_team, "field 'totalTeam'", TextView.class);
    target.totalTravel = Utils.findRequiredViewAsType(source, R.id.total_travel, "field 'totalTravel'", TextView.class);
    target.totalTask = Utils.findRequiredViewAsType(source, R.id.total_task, "field 'totalTask'", TextView.class);
    // no_car_pri and has_car_pri each get their own listener, but both call car_pri, matching the
    // two ids on that @OnClick.
    view = Utils.findRequiredView(source, R.id.no_car_pri, "field 'no_car_pri' and method 'car_pri'");
    target.no_car_pri = view;
    noCarPriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car_pri();
      }
    });
    view = Utils.findRequiredView(source, R.id.has_car_pri, "field 'has_car_pri' and method 'car_pri'");
    target.has_car_pri = view;
    hasCarPriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car_pri();
      }
    });
    target.pri_car_num = Utils.findRequiredViewAsType(source, R.id.pri_car_num, "field 'pri_car_num'", TextView.class);
    // user, setting, my_team and customer_service are click-only. The fragment has no field for
    // them, so the binder fields are the only references kept for unbind.
    view = Utils.findRequiredView(source, R.id.user, "method 'user'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_team, "method 'my_team'");
    myTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.my_team();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service, "method 'customer_service'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customer_service();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Taking target and nulling it before anything else makes a repeat unbind throw here, rather
    // than touching the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to views of the layout being released.
    target.mMainView = null;
    target.userIcon = null;
    target.driverImg = null;
    target.userName = null;
    target.companyName = null;
    target.totalTeam = null;
    target.totalTravel = null;
    target.totalTask = null;
    target.no_car_pri = null;
    target.has_car_pri = null;
    target.pri_car_num = null;

    // Each listener captures the final target, so removing it breaks the view's reference back to
    // the fragment.
    driverImgView.setOnClickListener(null);
    driverImgView = null;
    noCarPriView.setOnClickListener(null);
    noCarPriView = null;
    hasCarPriView.setOnClickListener(null);
    hasCarPriView = null;
    userView.setOnClickListener(null);
    userView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    myTeamView.setOnClickListener(null);
    myTeamView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
  }
}

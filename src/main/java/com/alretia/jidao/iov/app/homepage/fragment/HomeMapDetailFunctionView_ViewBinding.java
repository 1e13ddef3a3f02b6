/*
 * Connects a HomeMapDetailFunctionView to the child views under a source view and routes their
 * clicks to the target's handler methods, then undoes all of it on request. The constructor looks
 * up each layout id, casts it where the field needs a concrete widget type, and stores it in the
 * target's field. For clickable ids it attaches a DebouncingOnClickListener that calls one
 * no-argument method on the target, and it keeps that view in a private field here. unbind() uses
 * those kept views to detach every listener after clearing the target's fields, and it may run
 * only once per binding.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.MapButtonLinearLayout;
import com.alretia.jidao.iov.app.widget.MapTrafficSwitchButton;
import com.alretia.jidao.iov.app.widget.OffsetScrollView;
import com.alretia.jidao.iov.app.widget.RightCarListView;
import com.alretia.jidao.iov.app.widget.RightMapModeView;

/**
 * Holds the one target it was built for. It is usable only between construction and the first
 * unbind() call, which leaves it permanently cleared.
 */
public class HomeMapDetailFunctionView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() clears it, so it doubles as the "already unbound"
   * marker that unbind() checks.
   */
  private HomeMapDetailFunctionView target;

  /**
   * Each of the following View fields keeps one view that received a click listener in the
   * constructor, whether or not the target also has a field for it. unbind() needs them because by
   * then the target's own fields are nulled, and several clickable views, such as no_bind_close
   * and more, have no target field at all.
   */
  private View view2131297705;

  private View view2131296746;

  private View view2131296476;

  private View view2131297478;

  private View view2131297905;

  private View view2131296873;

  private View view2131297699;

  private View view2131297740;

  private View view2131297858;

  private View view2131297861;

  private View view2131296990;

  private View view2131296625;

  private View view2131297161;

  private View view2131297158;

  private View view2131297696;

  private View view2131297234;

  private View view2131297688;

  private View view2131297159;

  private View view2131296826;

  private View view2131296533;

  private View view2131296377;

  private View view2131297154;

  private View view2131297453;

  private View view2131297913;

  private View view2131297448;

  private View view2131297120;

  /**
   * Uses the target itself as the root to search. This fits when the target is the view whose
   * children carry these ids.
   */
  public HomeMapDetailFunctionView_ViewBinding(HomeMapDetailFunctionView target) {
    this(target, target);
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong class for a cast, throws an
   * IllegalStateException that quotes the description string. If that happens midway, fields and
   * listeners set before the failing id stay in place and no binding object is returned to unbind
   * them.
   */
  public HomeMapDetailFunctionView_ViewBinding(final HomeMapDetailFunctionView target,
      View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view: the view is cast for the target
    // field, remembered in its own field here, and then given its listener.
    View view;
    // A plain View field needs no cast, so a bare required lookup is enough.
    target.mCarInfoLayout = Utils.findRequiredView(source, R.id.home_car_info_layout, "field 'mCarInfoLayout'");
    // The description names both the field and the handler method, so an error message for this id
    // covers both uses.
    view = Utils.findRequiredView(source, R.id.top_img_view, "field 'topImgView' and method 'top_img_view'");
    target.topImgView = Utils.castView(view, R.id.top_img_view, "field 'topImgView'", ImageView.class);
    view2131297705 = view;
    // The anonymous listener captures the final target parameter rather than this.target. Clearing
    // this.target alone would leave the view still calling into the target; only removing the
    // listener in unbind() breaks that link. The debouncing base class forwards a click only when
    // its debounce gate is open, so rapid repeated taps do not call the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.top_img_view();
      }
    });
    // driTop is declared as a plain View on the target, so, unlike topImgView above, the found
    // view is assigned directly with no castView step.
    view = Utils.findRequiredView(source, R.id.dri_top, "field 'driTop' and method 'dri_top'");
    target.driTop = view;
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dri_top();
      }
    });
    // Lookup and cast happen in one call for views that are only read or written and have no click
    // handler.
    target.mCarLicense = Utils.findRequiredViewAsType(source, R.id.car_license, "field 'mCarLicense'", TextView.class);
    target.mCarAge = Utils.findRequiredViewAsType(source, R.id.car_age, "field 'mCarAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_health, "field 'mCarHealth' and method 'car_health'");
    target.mCarHealth = Utils.castView(view, R.id.car_health, "field 'mCarHealth'", TextView.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car_health();
      }
    });
    target.mHealthJs = Utils.findRequiredView(source, R.id.health_js, "field 'mHealthJs'");
    target.mCarAcc = Utils.findRequiredViewAsType(source, R.id.car_acc, "field 'mCarAcc'", TextView.class);
    target.mCarSpeed = Utils.findRequiredViewAsType(source, R.id.car_speed, "field 'mCarSpeed'", TextView.class);
    target.driving_dis_dur_layout = Utils.findRequiredView(source, R.id.driving_dis_dur_layout, "field 'driving_dis_dur_layout'");
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.disLayout = Utils.findRequiredView(source, R.id.dis_layout, "field 'disLayout'");
    target.dis = Utils.findRequiredViewAsType(source, R.id.dis, "field 'dis'", TextView.class);
    target.taskDes = Utils.findRequiredViewAsType(source, R.id.task_des, "field 'taskDes'", TextView.class);
    target.toTask = Utils.findRequiredViewAsType(source, R.id.to_task, "field 'toTask'", TextView.class);
    // Same pattern as driTop: the field keeps a plain View, and clicks go to serviceEnd().
    view = Utils.findRequiredView(source, R.id.service_end, "field 'serviceEnd' and method 'serviceEnd'");
    target.serviceEnd = view;
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceEnd();
      }
    });
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", MapButtonLinearLayout.class);
    target.todayTravelDistance = Utils.findRequiredViewAsType(source, R.id.travel_distance, "field 'todayTravelDistance'", TextView.class);
    target.noBaoYang = Utils.findRequiredView(source, R.id.no_bao_yang, "field 'noBaoYang'");
    // The field name and the layout id differ here; lookups go by the id, so the layout must
    // contain no_gou_bao.
    target.noCheXian = Utils.findRequiredView(source, R.id.no_gou_bao, "field 'noCheXian'");
    target.noNianJian = Utils.findRequiredView(source, R.id.no_nian_jian, "field 'noNianJian'");
    target.baoYang = Utils.findRequiredView(source, R.id.bao_yang, "field 'baoYang'");
    target.cheXian = Utils.findRequiredView(source, R.id.che_xian, "field 'cheXian'");
    target.nianJian = Utils.findRequiredView(source, R.id.nian_jian, "field 'nianJian'");
    target.baoYangNum = Utils.findRequiredViewAsType(source, R.id.bao_yang_num, "field 'baoYangNum'", TextView.class);
    target.cheXianNum = Utils.findRequiredViewAsType(source, R.id.che_xian_num, "field 'cheXianNum'", TextView.class);
    target.nianJianNum = Utils.findRequiredViewAsType(source, R.id.nian_jian_num, "field 'nianJianNum'", TextView.class);
    target.baoYangDes = Utils.findRequiredViewAsType(source, R.id.bao_yang_des, "field 'baoYangDes'", TextView.class);
    target.cheXianDes = Utils.findRequiredViewAsType(source, R.id.che_xian_des, "field 'cheXianDes'", TextView.class);
    target.nianJianDes = Utils.findRequiredViewAsType(source, R.id.nian_jian_des, "field 'nianJianDes'", TextView.class);
    target.yjBg = Utils.findRequiredView(source, R.id.y_j_bg, "field 'yjBg'");
    target.yjIcon = Utils.findRequiredViewAsType(source, R.id.y_j_icon, "field 'yjIcon'", ImageView.class);
    target.yjName = Utils.findRequiredViewAsType(source, R.id.y_j_name, "field 'yjName'", TextView.class);
    target.yjTime = Utils.findRequiredViewAsType(source, R.id.y_j_time, "field 'yjTime'", TextView.class);
    // The handler name, seeYuJ, does not follow the id name. The wiring depends only on the method
    // name in the call below.
    view = Utils.findRequiredView(source, R.id.y_j_times, "field 'yjTimes' and method 'seeYuJ'");
    target.yjTimes = Utils.castView(view, R.id.y_j_times, "field 'yjTimes'", TextView.class);
    view2131297905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeYuJ();
      }
    });
    target.fView = Utils.findRequiredView(source, R.id.f_view, "field 'fView'");
    target.mark = Utils.findRequiredView(source, R.id.mark, "field 'mark'");
    // The field carNoBind is filled from the id has_car_no_bind, and clicks go to
    // has_car_no_bind().
    view = Utils.findRequiredView(source, R.id.has_car_no_bind, "field 'carNoBind' and method 'has_car_no_bind'");
    target.carNoBind = view;
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.has_car_no_bind();
      }
    });
    target.noBindNum = Utils.findRequiredViewAsType(source, R.id.no_bind_num, "field 'noBindNum'", TextView.class);
    // The bottom_sheet id must resolve to a NestedScrollView or a subclass of it, otherwise the
    // cast fails at bind time.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mNestedScrollView'", NestedScrollView.class);
    target.reportTime = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'reportTime'", TextView.class);
    target.reportSpeed = Utils.findRequiredViewAsType(source, R.id.report_speed, "field 'reportSpeed'", TextView.class);
    // The field is cast to TextView, while clicks on the same view go to carReport().
    view = Utils.findRequiredView(source, R.id.today_total_travel, "field 'today_total_travel' and method 'carReport'");
    target.today_total_travel = Utils.castView(view, R.id.today_total_travel, "field 'today_total_travel'", TextView.class);
    view2131297699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carReport();
      }
    });
    target.yibiao_distance = Utils.findRequiredViewAsType(source, R.id.yibiao_distance, "field 'yibiao_distance'", TextView.class);
    target.total_layout = Utils.findRequiredView(source, R.id.total_layout, "field 'total_layout'");
    target.mTotalText = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotalText'", TextView.class);
    target.mDrivingText = Utils.findRequiredViewAsType(source, R.id.driving, "field 'mDrivingText'", TextView.class);
    target.function_btn_layout = Utils.findRequiredView(source, R.id.function_btn_layout, "field 'function_btn_layout'");
    target.search_function_layout = Utils.findRequiredView(source, R.id.search_function_layout, "field 'search_function_layout'");
    view = Utils.findRequiredView(source, R.id.tuan_dui, "field 'mTuanDuiBtn' and method 'organize'");
    target.mTuanDuiBtn = Utils.castView(view, R.id.tuan_dui, "field 'mTuanDuiBtn'", ImageButton.class);
    view2131297740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.organize();
      }
    });
    // Two separate MapTrafficSwitchButton instances are bound, one for the main button panel and
    // one for the search panel. Any state they share has to be kept in step by the target.
    target.mMapTrafficBtn = Utils.findRequiredViewAsType(source, R.id.road_condition_cb, "field 'mMapTrafficBtn'", MapTrafficSwitchButton.class);
    target.mSearchMapTrafficBtn = Utils.findRequiredViewAsType(source, R.id.search_road_condition_cb, "field 'mSearchMapTrafficBtn'", MapTrafficSwitchButton.class);
    view = Utils.findRequiredView(source, R.id.warn, "field 'warn' and method 'warn'");
    target.warn = view;
    view2131297858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.warn();
      }
    });
    target.megNum = Utils.findRequiredViewAsType(source, R.id.meg_num, "field 'megNum'", TextView.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", TextView.class);
    target.mCarListView = Utils.findRequiredViewAsType(source, R.id.right_car_list, "field 'mCarListView'", RightCarListView.class);
    target.mModeView = Utils.findRequiredViewAsType(source, R.id.right_map_mode, "field 'mModeView'", RightMapModeView.class);
    // The id, the field and the handler all share a name here, but the lookup still relies only on
    // R.id.web_layout being present under source.
    view = Utils.findRequiredView(source, R.id.web_layout, "field 'mWebLayout' and method 'web_layout'");
    target.mWebLayout = view;
    view2131297861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.web_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.join_team, "field 'joinTeam' and method 'join_team'");
    target.joinTeam = view;
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.join_team();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_team, "field 'createTeam' and method 'create_team'");
    target.createTeam = view;
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create_team();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_car, "field 'noCar' and method 'noCar'");
    target.noCar = view;
    view2131297161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_bind, "field 'noBind' and method 'noBind'");
    target.noBind = view;
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noBind();
      }
    });
    // noPerm is bound without a click handler, unlike its neighbours noCar and noBind.
    target.noPerm = Utils.findRequiredView(source, R.id.no_perm, "field 'noPerm'");
    view = Utils.findRequiredView(source, R.id.to_up, "field 'toUp' and method 'to_up'");
    target.toUp = view;
    view2131297696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to_up();
      }
    });
    view = Utils.findRequiredView(source, R.id.overview, "field 'overview' and method 'overview'");
    target.overview = view;
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overview();
      }
    });
    // The scrollView id must be an OffsetScrollView, a different class from the NestedScrollView
    // bound for bottom_sheet.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", OffsetScrollView.class);
    view = Utils.findRequiredView(source, R.id.to_buy, "field 'toBuy' and method 'to_buy'");
    target.toBuy = Utils.castView(view, R.id.to_buy, "field 'toBuy'", ImageView.class);
    view2131297688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to_buy();
      }
    });
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    // From here to the end, each view is bound only for its click. The target gets no field, so
    // the private field here is the only reference unbind() has for removing the listener.
    view = Utils.findRequiredView(source, R.id.no_bind_close, "method 'noBindClose'");
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noBindClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_car, "method 'follow_car'");
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follow_car();
      }
    });
    view = Utils.findRequiredView(source, R.id.che_xian_layout, "method 'che_xian_layout'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.che_xian_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.bao_yang_layout, "method 'bao_yang_layout'");
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bao_yang_layout();
      }
    });
    // The handler called for nian_jian_layout is nian_xian_layout(). That method name must exist
    // on the target exactly as spelled.
    view = Utils.findRequiredView(source, R.id.nian_jian_layout, "method 'nian_xian_layout'");
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nian_xian_layout();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ib, "method 'search'");
    view2131297453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.yi_biao_more, "method 'yi_biao_more'");
    view2131297913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yi_biao_more();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_close, "method 'search_close'");
    view2131297448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_close();
      }
    });
    // Last lookup; once the constructor returns without throwing, every listed id has been found
    // and every listener attached.
    view = Utils.findRequiredView(source, R.id.more, "method 'more'");
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  /**
   * Clears the target's bound fields and detaches every listener attached by the constructor. A
   * second call throws instead of doing nothing.
   */
  @Override
  public void unbind() {
    // Takes a local copy so the fields can be cleared through it after this.target is set to null.
    HomeMapDetailFunctionView target = this.target;
    // this.target is null only after a previous unbind(), so this is the double-unbind check. A
    // new binding has to be built before unbinding again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the field to null before clearing the views means any later unbind() call fails at
    // the check above, even if a step below throws.
    this.target = null;

    // Nulls every field the constructor assigned on the target, including those of clickable
    // views. Afterwards the target no longer holds the child views, and code in the target must
    // not touch these fields until it is bound again.
    target.mCarInfoLayout = null;
    target.topImgView = null;
    target.driTop = null;
    target.mCarLicense = null;
    target.mCarAge = null;
    target.mCarHealth = null;
    target.mHealthJs = null;
    target.mCarAcc = null;
    target.mCarSpeed = null;
    target.driving_dis_dur_layout = null;
    target.distance = null;
    target.duration = null;
    target.disLayout = null;
    target.dis = null;
    target.taskDes = null;
    target.toTask = null;
    target.serviceEnd = null;
    target.buttonLayout = null;
    target.todayTravelDistance = null;
    target.noBaoYang = null;
    target.noCheXian = null;
    target.noNianJian = null;
    target.baoYang = null;
    target.cheXian = null;
    target.nianJian = null;
    target.baoYangNum = null;
    target.cheXianNum = null;
    target.nianJianNum = null;
    target.baoYangDes = null;
    target.cheXianDes = null;
    target.nianJianDes = null;
    target.yjBg = null;
    target.yjIcon = null;
    target.yjName = null;
    target.yjTime = null;
    target.yjTimes = null;
    target.fView = null;
    target.mark = null;
    target.carNoBind = null;
    target.noBindNum = null;
    target.mNestedScrollView = null;
    target.reportTime = null;
    target.reportSpeed = null;
    target.today_total_travel = null;
    target.yibiao_distance = null;
    target.total_layout = null;
    target.mTotalText = null;
    target.mDrivingText = null;
    target.function_btn_layout = null;
    target.search_function_layout = null;
    target.mTuanDuiBtn = null;
    target.mMapTrafficBtn = null;
    target.mSearchMapTrafficBtn = null;
    target.warn = null;
    target.megNum = null;
    target.mSearchText = null;
    target.mCarListView = null;
    target.mModeView = null;
    target.mWebLayout = null;
    target.joinTeam = null;
    target.createTeam = null;
    target.noCar = null;
    target.noBind = null;
    target.noPerm = null;
    target.toUp = null;
    target.overview = null;
    target.mScrollView = null;
    target.toBuy = null;
    target.pic = null;

    // Listener removal goes through the kept views, not the target's fields, which are already
    // null. Passing null drops the anonymous listener, and with it the captured target, so the
    // view can no longer call a handler on an unbound target.
    view2131297705.setOnClickListener(null);
    view2131297705 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297905.setOnClickListener(null);
    view2131297905 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131297699.setOnClickListener(null);
    view2131297699 = null;
    view2131297740.setOnClickListener(null);
    view2131297740 = null;
    view2131297858.setOnClickListener(null);
    view2131297858 = null;
    view2131297861.setOnClickListener(null);
    view2131297861 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297696.setOnClickListener(null);
    view2131297696 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    // This view has no target field; without this call, its listener would keep calling
    // noBindClose() after unbind.
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131297453.setOnClickListener(null);
    view2131297453 = null;
    view2131297913.setOnClickListener(null);
    view2131297913 = null;
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
    // Last detach; after this, no field in this binding refers to a view or to the target.
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
  }
}

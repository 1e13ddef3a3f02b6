/*
 * Connects a NavigationMapActivity to the views in its layout: the map, the search field, search
 * and back buttons, progress bar, POI pager, navigation button, pager layouts and two arrows. Each
 * required view is looked up by id, cast and stored in the activity's fields. Six of the views get
 * click listeners that call the matching activity method. unbind() reverses this once, clearing
 * the activity's fields and detaching every listener.
 */
package com.alretia.jidao.iov.app.navigation;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.looppager.LoopRecyclerViewPager;

public class NavigationMapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); setting it to null is what makes a second unbind()
   * throw.
   */
  private NavigationMapActivity target;

  /**
   * Click-target views are kept here only so unbind() can remove their listeners, including the
   * arrows, which have no activity field.
   */
  private View searchInputView;
  private View searchBtnView;
  private View searchBackView;
  private View naviLayoutView;
  private View leftArrowView;
  private View rightArrowView;

  /**
   * Searches the window's decor view, so the activity must have set its content view before this
   * runs, or the required lookups fail.
   */
  public NavigationMapActivity_ViewBinding(NavigationMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is "required": a missing id or a view of the wrong class throws at once, naming
   * the field or method in the message.
   */
  public NavigationMapActivity_ViewBinding(final NavigationMapActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    // One lookup serves both the mSearchEdt field and the toInputDest click handler, so the same
    // view is stored twice.
    view = Utils.findRequiredView(source, R.id.search_input, "field 'mSearchEdt' and method 'toInputDest'");
    target.mSearchEdt = Utils.castView(view, R.id.search_input, "field 'mSearchEdt'", EditText.class);
    searchInputView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap fires the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInputDest();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onClickSearchBtn'");
    target.mSearchBtn = Utils.castView(view, R.id.search_btn, "field 'mSearchBtn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearchBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back, "field 'mSearchBack' and method 'back'");
    target.mSearchBack = Utils.castView(view, R.id.search_back, "field 'mSearchBack'", TextView.class);
    searchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.searchProgress = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'searchProgress'", ProgressBar.class);
    target.poiPager = Utils.findRequiredViewAsType(source, R.id.poi_pager, "field 'poiPager'", LoopRecyclerViewPager.class);
    view = Utils.findRequiredView(source, R.id.navi_layout, "field 'mNaviBtn' and method 'navigation'");
    target.mNaviBtn = Utils.castView(view, R.id.navi_layout, "field 'mNaviBtn'", LinearLayout.class);
    naviLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigation();
      }
    });
    target.mPoiPagerLayout = Utils.findRequiredViewAsType(source, R.id.view_pager_layout, "field 'mPoiPagerLayout'", LinearLayout.class);
    target.mViewPagerArrowLayout = Utils.findRequiredViewAsType(source, R.id.kplay_arrow_layout, "field 'mViewPagerArrowLayout'", RelativeLayout.class);
    // The arrows are bound only to click methods; the activity holds no field for them and reaches
    // them only through mViewPagerArrowLayout.
    view = Utils.findRequiredView(source, R.id.left_arrow, "method 'onLeftArrowClick'");
    leftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftArrowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_arrow, "method 'onRightArrowClick'");
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightArrowClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any view is touched, so the
    // duplicate-call check holds even if a later step throws.
    NavigationMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mSearchEdt = null;
    target.mSearchBtn = null;
    target.mSearchBack = null;
    target.searchProgress = null;
    target.poiPager = null;
    target.mNaviBtn = null;
    target.mPoiPagerLayout = null;
    target.mViewPagerArrowLayout = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    searchInputView.setOnClickListener(null);
    searchInputView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    searchBackView.setOnClickListener(null);
    searchBackView = null;
    naviLayoutView.setOnClickListener(null);
    naviLayoutView = null;
    leftArrowView.setOnClickListener(null);
    leftArrowView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
  }
}

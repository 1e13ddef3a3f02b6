/*
 * Binds PictureChooseActivity's views from a root view into its fields and sends taps on four
 * views to its methods: submit to clickSubmitButt, the left header title to clickBack, cancel to
 * cancel and choose to choose. The one-argument constructor uses the activity window's decor view
 * as that root. Each tapped view is also kept here so that unbind can later remove its listener.
 * unbind may run only once, because a second call finds target null and throws.
 */
package com.alretia.jidao.iov.app.picker;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.picturegallery.adapter.PictureViewPager;
import com.alretia.jidao.iov.app.ui.CommonHeaderView;

public class PictureChooseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PictureChooseActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the other three View fields serve
   * the same purpose for their views.
   */
  private View view7f0902a9;

  private View view7f090275;

  private View view7f0900bf;

  private View view7f090129;

  public PictureChooseActivity_ViewBinding(PictureChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PictureChooseActivity_ViewBinding(final PictureChooseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from source or the view has
    // another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", PictureViewPager.class);
    // The submit view is both stored in mSubmitTV and given a click handler, so it is fetched once
    // as a plain View and then cast.
    view = Utils.findRequiredView(source, R.id.id_submit, "field 'mSubmitTV' and method 'clickSubmitButt'");
    target.mSubmitTV = Utils.castView(view, R.id.id_submit, "field 'mSubmitTV'", Button.class);
    view7f0902a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmitButt();
      }
    });
    target.mHeaderCenterTitle = Utils.findRequiredViewAsType(source, R.id.header_center_title, "field 'mHeaderCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left_title, "field 'mHeaderLeftTitle' and method 'clickBack'");
    target.mHeaderLeftTitle = Utils.castView(view, R.id.header_left_title, "field 'mHeaderLeftTitle'", TextView.class);
    view7f090275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.mCommonHeaderView = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mCommonHeaderView'", CommonHeaderView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.id_bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
    target.mSinglePicBottomLayout = Utils.findRequiredViewAsType(source, R.id.single_pic_choose_bottom_layout, "field 'mSinglePicBottomLayout'", RelativeLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.view_photo, "field 'mContentLayout'", RelativeLayout.class);
    // Cancel and choose have click handlers but no activity field, so only this class holds them.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancel'");
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_btn, "method 'choose'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
  }

  @Override
  public void unbind() {
    PictureChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSubmitTV = null;
    target.mHeaderCenterTitle = null;
    target.mHeaderLeftTitle = null;
    target.mCommonHeaderView = null;
    target.mBottomLayout = null;
    target.mSinglePicBottomLayout = null;
    target.mContentLayout = null;

    // Clearing each listener drops the anonymous classes, which capture target, from the views.
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
    view7f090275.setOnClickListener(null);
    view7f090275 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
  }
}

/*
 * Connects CarRecognizeActivity's annotated fields and click handlers to the views under a root
 * view, and undoes this in unbind. The constructor looks up each required view by id and casts it;
 * a missing view or a wrong type fails at bind time. The three clickable views are kept so their
 * listeners can be removed later.
 */
package com.alretia.jidao.iov.app.car.recognize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CarRecognizeActivity_ViewBinding implements Unbinder {
  private CarRecognizeActivity target;

  private View imgFrontClickView;
  private View imgBackClickView;
  private View nextClickView;

  public CarRecognizeActivity_ViewBinding(CarRecognizeActivity target) {
    // Binding to an activity uses its window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CarRecognizeActivity_ViewBinding(final CarRecognizeActivity target, View source) {
    this.target = target;

    target.mTipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'mTipText'", TextView.class);
    target.tip_1 = Utils.findRequiredViewAsType(source, R.id.tip_1, "field 'tip_1'", TextView.class);
    target.tip_2 = Utils.findRequiredViewAsType(source, R.id.tip_2, "field 'tip_2'", TextView.class);
    View view;
    // Both the front and the back image call imgFront with the clicked view, and imgFront uses
    // that view's id to tell the sides apart.
    view = Utils.findRequiredView(source, R.id.img_front, "field 'mFrontImg' and method 'imgFront'");
    target.mFrontImg = Utils.castView(view, R.id.img_front, "field 'mFrontImg'", ImageView.class);
    imgFrontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgFront(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mBackImg' and method 'imgFront'");
    target.mBackImg = Utils.castView(view, R.id.img_back, "field 'mBackImg'", ImageView.class);
    imgBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgFront(p0);
      }
    });
    target.mCaFrontImg = Utils.findRequiredViewAsType(source, R.id.ca_front, "field 'mCaFrontImg'", ImageView.class);
    target.mCaBackImg = Utils.findRequiredViewAsType(source, R.id.ca_back, "field 'mCaBackImg'", ImageView.class);
    // The next button has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    CarRecognizeActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipText = null;
    target.tip_1 = null;
    target.tip_2 = null;
    target.mFrontImg = null;
    target.mBackImg = null;
    target.mCaFrontImg = null;
    target.mCaBackImg = null;

    // Listeners are removed so the views stop holding callbacks into the activity.
    imgFrontClickView.setOnClickListener(null);
    imgFrontClickView = null;
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}

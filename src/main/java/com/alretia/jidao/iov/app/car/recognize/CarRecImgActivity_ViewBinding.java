/*
 * Wires CarRecImgActivity's image field and its done, retake and close buttons through
 * ButterKnife, and undoes all of it on unbind.
 */
package com.alretia.jidao.iov.app.car.recognize;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CarRecImgActivity_ViewBinding implements Unbinder {
  private CarRecImgActivity target;

  /**
   * Button views are kept so unbind can detach their listeners.
   */
  private View doneView;
  private View recAgainView;
  private View closeView;

  public CarRecImgActivity_ViewBinding(CarRecImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarRecImgActivity_ViewBinding(final CarRecImgActivity target, View source) {
    this.target = target;

    target.mRecImg = Utils.findRequiredViewAsType(source, R.id.rec_img, "field 'mRecImg'", ImageView.class);
    View view;
    // A missing id throws here, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.done, "method 'done'");
    doneView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap does not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    view = Utils.findRequiredView(source, R.id.rec_again, "method 'recAgain'");
    recAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    CarRecImgActivity target = this.target;
    // Calling unbind twice throws, as the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecImg = null;

    // Clearing each listener lets the buttons drop their references to the activity.
    doneView.setOnClickListener(null);
    doneView = null;
    recAgainView.setOnClickListener(null);
    recAgainView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

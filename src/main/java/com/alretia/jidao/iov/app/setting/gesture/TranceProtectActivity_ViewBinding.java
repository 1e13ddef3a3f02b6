/*
 * Binds TranceProtectActivity's views. It fills mGestureSetting, mOpenGesture and mShortLine from
 * the layout and routes debounced clicks to gestureSetting and openBtn. unbind clears the fields
 * and listeners and may run only once.
 */
package com.alretia.jidao.iov.app.setting.gesture;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class TranceProtectActivity_ViewBinding implements Unbinder {
  private TranceProtectActivity target;

  private View gestureSettingView;

  private View openGestureBtnView;

  public TranceProtectActivity_ViewBinding(TranceProtectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TranceProtectActivity_ViewBinding(final TranceProtectActivity target, View source) {
    this.target = target;

    View view;
    // The field and the click target share one view, so it is looked up once and kept for unbind.
    view = Utils.findRequiredView(source, R.id.gesture_setting, "field 'mGestureSetting' and method 'gestureSetting'");
    target.mGestureSetting = Utils.castView(view, R.id.gesture_setting, "field 'mGestureSetting'", FullListHorizontalButton.class);
    gestureSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gestureSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.open_gesture_btn, "field 'mOpenGesture' and method 'openBtn'");
    target.mOpenGesture = Utils.castView(view, R.id.open_gesture_btn, "field 'mOpenGesture'", CheckBox.class);
    openGestureBtnView = view;
    // This is a click listener, not a checked-change one, so openBtn runs on user clicks but not
    // on setChecked calls such as initView's.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBtn();
      }
    });
    // Needs no cast, because the field is a plain View.
    target.mShortLine = Utils.findRequiredView(source, R.id.short_line, "field 'mShortLine'");
  }

  @Override
  public void unbind() {
    TranceProtectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGestureSetting = null;
    target.mOpenGesture = null;
    target.mShortLine = null;

    // Removing each listener releases the reference to the activity that the anonymous listener
    // captured.
    gestureSettingView.setOnClickListener(null);
    gestureSettingView = null;
    openGestureBtnView.setOnClickListener(null);
    openGestureBtnView = null;
  }
}

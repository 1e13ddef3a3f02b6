/*
 * Finds each child view the widget uses by id and assigns it to the matching field, casting the
 * ones declared as ImageView or TextView. It also gives connectLayout a click listener that calls
 * the widget's connect_layout method. unbind reverses this: it clears every field, removes that
 * listener and refuses to run twice.
 */
package com.alretia.jidao.iov.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class VideoLoadTipView_ViewBinding implements Unbinder {
  private VideoLoadTipView target;

  /**
   * Kept separately because unbind nulls target.connectLayout before it removes the click
   * listener, and needs this reference to do so.
   */
  private View connectLayoutClickView;

  /**
   * Uses the widget as its own source, so every lookup searches the widget's own child hierarchy.
   */
  public VideoLoadTipView_ViewBinding(VideoLoadTipView target) {
    this(target, target);
  }

  public VideoLoadTipView_ViewBinding(final VideoLoadTipView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.connect_layout, "field 'connectLayout' and method 'connect_layout'");
    target.connectLayout = view;
    connectLayoutClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap runs connect_layout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connect_layout();
      }
    });
    target.cancel = Utils.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.noPlayTip = Utils.findRequiredView(source, R.id.no_play_tip, "field 'noPlayTip'");
    target.noPlayAdasXHTip = Utils.findRequiredView(source, R.id.adas_acc_xi_huo, "field 'noPlayAdasXHTip'");
    target.noPlayNormalTip = Utils.findRequiredView(source, R.id.normal_tip, "field 'noPlayNormalTip'");
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    // The AsType lookups also check the view's class and throw if the view found under the id is
    // not the expected type.
    target.loadAnim = Utils.findRequiredViewAsType(source, R.id.load_anim, "field 'loadAnim'", ImageView.class);
    target.loadTxt = Utils.findRequiredViewAsType(source, R.id.load_txt, "field 'loadTxt'", TextView.class);
    target.dialog = Utils.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", TextView.class);
    target.dialogLeftCancelBtn = Utils.findRequiredViewAsType(source, R.id.dialog_left_cancel_btn, "field 'dialogLeftCancelBtn'", TextView.class);
    target.dialogRightBtn = Utils.findRequiredViewAsType(source, R.id.dialog_right_btn, "field 'dialogRightBtn'", TextView.class);
    target.reConnect = Utils.findRequiredViewAsType(source, R.id.re_connect, "field 'reConnect'", TextView.class);
    target.bufferDialog = Utils.findRequiredView(source, R.id.buffer_dialog, "field 'bufferDialog'");
    target.bufferDialogLeftBtn = Utils.findRequiredViewAsType(source, R.id.buffer_dialog_left_btn, "field 'bufferDialogLeftBtn'", TextView.class);
    target.bufferDialogRightBtn = Utils.findRequiredViewAsType(source, R.id.buffer_dialog_right_btn, "field 'bufferDialogRightBtn'", TextView.class);
    target.changeCamera = Utils.findRequiredViewAsType(source, R.id.change_camera, "field 'changeCamera'", TextView.class);
    target.switchCameraView = Utils.findRequiredView(source, R.id.switch_camera_view, "field 'switchCameraView'");
    target.dialogSwitchFail = Utils.findRequiredView(source, R.id.dialog_switch_fail, "field 'dialogSwitchFail'");
    target.dialogLeftBtn = Utils.findRequiredViewAsType(source, R.id.dialog_left_btn, "field 'dialogLeftBtn'", TextView.class);
    target.oneMore = Utils.findRequiredViewAsType(source, R.id.one_more, "field 'oneMore'", TextView.class);
    target.loadAnimCamera = Utils.findRequiredViewAsType(source, R.id.load_anim_camera, "field 'loadAnimCamera'", ImageView.class);
    target.serviceEndTip = Utils.findRequiredView(source, R.id.service_end_tip, "field 'serviceEndTip'");
    target.sTitle = Utils.findRequiredViewAsType(source, R.id.s_title, "field 'sTitle'", TextView.class);
    target.sContent = Utils.findRequiredViewAsType(source, R.id.s_content, "field 'sContent'", TextView.class);
    target.toXufei = Utils.findRequiredViewAsType(source, R.id.to_xufei, "field 'toXufei'", TextView.class);
    target.service_end_cancel = Utils.findRequiredView(source, R.id.service_end_cancel, "field 'service_end_cancel'");
  }

  @Override
  public void unbind() {
    VideoLoadTipView target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectLayout = null;
    target.cancel = null;
    target.noPlayTip = null;
    target.noPlayAdasXHTip = null;
    target.noPlayNormalTip = null;
    target.loadingView = null;
    target.loadAnim = null;
    target.loadTxt = null;
    target.dialog = null;
    target.dialogTitle = null;
    target.dialogContent = null;
    target.dialogLeftCancelBtn = null;
    target.dialogRightBtn = null;
    target.reConnect = null;
    target.bufferDialog = null;
    target.bufferDialogLeftBtn = null;
    target.bufferDialogRightBtn = null;
    target.changeCamera = null;
    target.switchCameraView = null;
    target.dialogSwitchFail = null;
    target.dialogLeftBtn = null;
    target.oneMore = null;
    target.loadAnimCamera = null;
    target.serviceEndTip = null;
    target.sTitle = null;
    target.sContent = null;
    target.toXufei = null;
    target.service_end_cancel = null;

    // Removing the listener breaks the link from the view back to this binding and, through it, to
    // the widget.
    connectLayoutClickView.setOnClickListener(null);
    connectLayoutClickView = null;
  }
}

/*
 * Binds the views of a CarValidActionDialog layout to the dialog's fields and wires their click
 * and checked-change events to the dialog's handler methods. The constructor looks up each view by
 * resource id and stores it on the target. For views with handlers it also keeps its own
 * reference, so that unbind can later detach the listener. The two-argument constructor must run
 * before the dialog's bound fields or handlers are used, and unbind may run only once. After
 * unbind, the dialog's bound fields are null and no listener forwards to it.
 */
package com.alretia.jidao.iov.app.util.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.CircularImage;

public class CarValidActionDialog_ViewBinding implements Unbinder {
    /**
     * Dialog being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private CarValidActionDialog target;

    /**
     * References to each view that got a listener, kept only so unbind can remove that listener;
     * views bound to a field alone need no entry here.
     */
    private View view2131297668;
    private View view2131297296;
    private View view2131297129;
    private View view2131297130;
    private View view2131296888;
    private View view2131296887;
    private View view2131297394;
    private View view2131297154;
    private View view2131296781;

    /**
     * Searches the dialog's window decor view, so the dialog's content view must already be set
     * when this runs; otherwise the required lookups below throw.
     */
    public CarValidActionDialog_ViewBinding(CarValidActionDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CarValidActionDialog_ViewBinding(final CarValidActionDialog target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // absent from source or the view is not of the given class, so a layout missing any of
        // these views fails here rather than later on a null field.
        target.mGoValidLayout = Utils.findRequiredViewAsType(source, R.id.car_valid_dialog_go_valid_layout, "field 'mGoValidLayout'", LinearLayout.class);
        target.mToValidTitle = Utils.findRequiredViewAsType(source, R.id.to_valid_title, "field 'mToValidTitle'", TextView.class);
        target.plateProvinceTv = Utils.findRequiredViewAsType(source, R.id.plate_tv, "field 'plateProvinceTv'", TextView.class);
        target.mPlateIcon = Utils.findRequiredViewAsType(source, R.id.plate_icon, "field 'mPlateIcon'", CheckBox.class);
        target.mEditCarPlateText = Utils.findRequiredViewAsType(source, R.id.edit_car_plate_text, "field 'mEditCarPlateText'", EditText.class);
        target.mEditCarOwnerText = Utils.findRequiredViewAsType(source, R.id.edit_car_owner_text, "field 'mEditCarOwnerText'", EditText.class);
        // Shared local for views that need both a field and a listener: findRequiredView fetches
        // the view once, castView types it for the field, and the same instance gets the listener
        // and is kept in the matching view field.
        View view;
        view = Utils.findRequiredView(source, R.id.start_valid, "field 'mValidBtn' and method 'startValid'");
        target.mValidBtn = Utils.castView(view, R.id.start_valid, "field 'mValidBtn'", Button.class);
        view2131297668 = view;
        // DebouncingOnClickListener ignores clicks arriving while an earlier one is still pending,
        // so rapid repeated taps do not call startValid several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startValid();
            }
        });
        view = Utils.findRequiredView(source, R.id.no_plate_check, "field 'mNoPlate' and method 'noPlateCheck'");
        target.mNoPlate = Utils.castView(view, R.id.no_plate_check, "field 'mNoPlate'", CheckBox.class);
        view2131297296 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.noPlateCheck(p0, p1);
            }
        });
        target.mGoValidOwnerText = Utils.findRequiredViewAsType(source, R.id.go_valid_owner_text, "field 'mGoValidOwnerText'", TextView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.car_valid_dialog_loading_layout, "field 'mLoadingLayout'", LinearLayout.class);
        target.mTipImageView = Utils.findRequiredViewAsType(source, R.id.tip_img, "field 'mTipImageView'", ImageView.class);
        target.mLoadingTipText = Utils.findRequiredViewAsType(source, R.id.loading_tip_text, "field 'mLoadingTipText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.loading_blue_text, "field 'mLoadingBlueText' and method 'loadingBlue'");
        target.mLoadingBlueText = Utils.castView(view, R.id.loading_blue_text, "field 'mLoadingBlueText'", TextView.class);
        view2131297129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.loadingBlue();
            }
        });
        target.mLoadingBlueTextIv = Utils.findRequiredViewAsType(source, R.id.blue_text_right_arrow, "field 'mLoadingBlueTextIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.loading_bottom_btn, "field 'mLoadingBottomBtn' and method 'loadingBottom'");
        target.mLoadingBottomBtn = Utils.castView(view, R.id.loading_bottom_btn, "field 'mLoadingBottomBtn'", TextView.class);
        view2131297130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.loadingBottom();
            }
        });
        target.mFeedbackLayout = Utils.findRequiredViewAsType(source, R.id.car_valid_dialog_feedback_layout, "field 'mFeedbackLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.feedback_text, "field 'mFeedbackText' and method 'feedbackBtn'");
        target.mFeedbackText = Utils.castView(view, R.id.feedback_text, "field 'mFeedbackText'", TextView.class);
        view2131296888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.feedbackBtn();
            }
        });
        target.mFeedbackTextIv = Utils.findRequiredViewAsType(source, R.id.feedback_text_right_arrow, "field 'mFeedbackTextIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.feedback_bottom_btn, "field 'mFeedbackBottomBtn' and method 'jumpNextBtn'");
        target.mFeedbackBottomBtn = Utils.castView(view, R.id.feedback_bottom_btn, "field 'mFeedbackBottomBtn'", Button.class);
        view2131296887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.jumpNextBtn();
            }
        });
        target.mHasCarLayout = Utils.findRequiredViewAsType(source, R.id.car_valid_dialog_has_car_layout, "field 'mHasCarLayout'", LinearLayout.class);
        target.mCarAvatar = Utils.findRequiredViewAsType(source, R.id.common_car_avatar, "field 'mCarAvatar'", CircularImage.class);
        target.mCarPlateNum = Utils.findRequiredViewAsType(source, R.id.car_plate_num, "field 'mCarPlateNum'", TextView.class);
        target.mCarTypeName = Utils.findRequiredViewAsType(source, R.id.car_type_name, "field 'mCarTypeName'", TextView.class);
        // These three views are bound only to handlers, with no dialog field, so they are found
        // with findRequiredView and never cast.
        view = Utils.findRequiredView(source, R.id.plate_layout, "method 'plate'");
        view2131297394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.plate();
            }
        });
        view = Utils.findRequiredView(source, R.id.look_at_the_car, "method 'lookAtTheCar'");
        view2131297154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lookAtTheCar();
            }
        });
        view = Utils.findRequiredView(source, R.id.dismiss_btn, "method 'dismissDialog'");
        view2131296781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismissDialog();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes a second unbind fail with
        // the exception below instead of touching the views again.
        CarValidActionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the dialog object from holding on to the view tree after
        // unbinding.
        target.mGoValidLayout = null;
        target.mToValidTitle = null;
        target.plateProvinceTv = null;
        target.mPlateIcon = null;
        target.mEditCarPlateText = null;
        target.mEditCarOwnerText = null;
        target.mValidBtn = null;
        target.mNoPlate = null;
        target.mGoValidOwnerText = null;
        target.mLoadingLayout = null;
        target.mTipImageView = null;
        target.mLoadingTipText = null;
        target.mLoadingBlueText = null;
        target.mLoadingBlueTextIv = null;
        target.mLoadingBottomBtn = null;
        target.mFeedbackLayout = null;
        target.mFeedbackText = null;
        target.mFeedbackTextIv = null;
        target.mFeedbackBottomBtn = null;
        target.mHasCarLayout = null;
        target.mCarAvatar = null;
        target.mCarPlateNum = null;
        target.mCarTypeName = null;

        // Each listener is an anonymous class holding the dialog, so removing it stops any later
        // click or checked-state change from reaching a dialog whose fields are now null; the
        // checkbox needs the CompoundButton cast to clear its checked-change listener.
        view2131297668.setOnClickListener(null);
        view2131297668 = null;

        ((CompoundButton) view2131297296).setOnCheckedChangeListener(null);
        view2131297296 = null;
        view2131297129.setOnClickListener(null);
        view2131297129 = null;
        view2131297130.setOnClickListener(null);
        view2131297130 = null;
        view2131296888.setOnClickListener(null);
        view2131296888 = null;
        view2131296887.setOnClickListener(null);
        view2131296887 = null;
        view2131297394.setOnClickListener(null);
        view2131297394 = null;
        view2131297154.setOnClickListener(null);
        view2131297154 = null;
        view2131296781.setOnClickListener(null);
        view2131296781 = null;
    }
}

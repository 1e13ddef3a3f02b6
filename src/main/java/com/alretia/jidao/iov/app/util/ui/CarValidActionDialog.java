/*
 * Dialog that checks a car plate before the car is added, and switches between its four panels
 * with showPanel. startValid sends the province prefix plus the typed plate to CarWebService. Its
 * callbacks fill in either the feedback panel or the failure form of the loading panel. The
 * buttons on each panel then lead back to the form, to a feedback web page, to the car add screen,
 * or to an existing car's details. setCarId can load a car in the background and replace whatever
 * panel is showing.
 */
package com.alretia.jidao.iov.app.util.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.car.EditCarPlateDialog;
import com.alretia.jidao.iov.app.car.EditCarPlateView;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.PageInfo;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.car.ValidModelInfo;
import com.alretia.jidao.iov.app.webserver.task.ValidCarTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.widget.CircularImage;

/**
 * Checks a car by its plate before it is added. One of four panels shows at a time:
 * <ul>
 * <li>go valid: the plate (province prefix and the rest) and owner, with a no-plate option;</li>
 * <li>loading: the check is running, or failed with a retry link;</li>
 * <li>feedback: the result, with the matched car type or a feedback link, and the next step;</li>
 * <li>has car: an existing car (setCarId) with a link to its details.</li>
 * </ul>
 * The next step opens the car add screen for the global team with request code 2086.
 */
public class CarValidActionDialog extends Dialog {

    /**
     * These view fields are assigned by the view binding created in the constructor. Nothing else
     * in this class assigns them.
     */
    LinearLayout mGoValidLayout;
    TextView mToValidTitle;
    TextView plateProvinceTv;
    CheckBox mPlateIcon;
    EditText mEditCarPlateText;
    EditText mEditCarOwnerText;
    Button mValidBtn;
    CheckBox mNoPlate;
    TextView mGoValidOwnerText;
    LinearLayout mLoadingLayout;
    ImageView mTipImageView;
    TextView mLoadingTipText;
    TextView mLoadingBlueText;
    ImageView mLoadingBlueTextIv;
    TextView mLoadingBottomBtn;
    LinearLayout mFeedbackLayout;
    TextView mFeedbackText;
    ImageView mFeedbackTextIv;
    Button mFeedbackBottomBtn;
    LinearLayout mHasCarLayout;
    CircularImage mCarAvatar;
    TextView mCarPlateNum;
    TextView mCarTypeName;

    private final Activity mActivity;
    private final int mViewStatus;
    private final PageInfo mPageInfo;
    /**
     * The plate picker is created on first use by plate() and reused after that.
     */
    private EditCarPlateDialog mEditCarPlateDialog;
    private String mCarId;
    /**
     * Holds the first model that matched the last successful check, or null when nothing matched.
     * feedbackBtn reads it.
     */
    private ValidModelInfo mModelInfo;

    public CarValidActionDialog(Activity activity, int viewStatus, PageInfo pageInfo) {
        super(activity, R.style.GuideSelectPlate);
        mActivity = activity;
        mViewStatus = viewStatus;
        mPageInfo = pageInfo;
        setContentView(R.layout.dialog_car_valid_action);
        // The binding has to run after setContentView so the views exist. It also has to run
        // before the title and panel calls below, which use the bound fields.
        new CarValidActionDialog_ViewBinding(this);
        setCanceledOnTouchOutside(false);
        // Status 3 gets the 认证车辆 title. Every other value gets 添加车辆.
        mToValidTitle.setText(viewStatus == 3 ? "认证车辆" : "添加车辆");
        showPanel(mGoValidLayout);
    }

    /**
     * Shows the car that already exists under this id instead of the plate form.
     */
    public void setCarId(String carId) {
        mCarId = carId;
        CarWebService.getInstance().getCarInfo(true, carId, new MyAppServerCallBack<CarInfoEntity>() {
            @Override
            public void onSucceed(CarInfoEntity car) {
                // A null car, an error or a failure leaves the current panel as it is. Only a
                // loaded car switches the dialog to the has-car panel, even if another panel is
                // showing when the answer arrives.
                if (car == null) {
                    return;
                }
                ImageLoaderHelper.displayCarAvatar(car.getCarHeadUrl(), mCarAvatar);
                mCarPlateNum.setText(car.getLisence());
                mCarTypeName.setText(car.getCarTypeName());
                showPanel(mHasCarLayout);
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onFailed(Throwable t) {
            }
        });
    }

    private void showPanel(View panel) {
        // Hides all four panels before showing one, so exactly one of them is visible afterwards.
        ViewUtils.gone(mGoValidLayout, mLoadingLayout, mFeedbackLayout, mHasCarLayout);
        ViewUtils.visible(panel);
    }

    private String getLicense() {
        // Joins the province prefix shown by plateProvinceTv, which plate() hands to the picker,
        // with the trimmed rest of the plate. For example, "A" and " B123 " give "AB123".
        return plateProvinceTv.getText().toString().concat(mEditCarPlateText.getText().toString().trim());
    }

    void startValid() {
        // With no plate there is nothing to check, so the dialog goes straight to the car add
        // screen.
        if (mNoPlate.isChecked()) {
            jumpNextBtn();
            return;
        }
        if (MyTextUtils.isEmpty(mEditCarPlateText.getText().toString().trim())) {
            ToastUtils.show(mActivity, "请输入车牌号");
            return;
        }
        final String license = getLicense();
        showPanel(mLoadingLayout);
        mLoadingTipText.setText("正在验证 " + license);
        // A failed check makes the retry link and the skip button visible. They are hidden again
        // here so a new check shows only its progress text.
        ViewUtils.gone(mLoadingBlueText, mLoadingBlueTextIv, mLoadingBottomBtn);
        CarWebService.getInstance().newValidCar(true, license, new MyAppServerCallBack<ValidCarTask.ResJO>() {
            @Override
            public void onSucceed(ValidCarTask.ResJO data) {
                showPanel(mFeedbackLayout);
                if (data != null && data.modelInfoArrs != null && !data.modelInfoArrs.isEmpty()) {
                    // When several models match, only the first is shown and kept.
                    mModelInfo = data.modelInfoArrs.get(0);
                    mFeedbackText.setText(String.format("%s 匹配车型：%s %s", license,
                            mModelInfo.brandName, mModelInfo.familyName));
                    ViewUtils.gone(mFeedbackTextIv);
                } else {
                    mModelInfo = null;
                    mFeedbackText.setText(String.format("%s 未匹配到车型，点此反馈", license));
                    ViewUtils.visible(mFeedbackTextIv);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The server's message is shown when it has one. Otherwise showFailure falls back
                // to its default text.
                showFailure(msg);
            }

            @Override
            public void onFailed(Throwable t) {
                showFailure("网络异常，验证失败");
            }
        });
    }

    private void showFailure(String msg) {
        // Failure reuses the loading panel. Its retry link calls loadingBlue, which returns to the
        // plate form, and its bottom button calls loadingBottom, which skips to the add screen.
        showPanel(mLoadingLayout);
        mLoadingTipText.setText(MyTextUtils.isNotEmpty(msg) ? msg : "验证失败");
        mLoadingBlueText.setText("重新验证");
        mLoadingBottomBtn.setText("跳过验证");
        ViewUtils.visible(mLoadingBlueText, mLoadingBlueTextIv, mLoadingBottomBtn);
    }

    /**
     * Without a plate the car is added directly, so the plate and owner fields are locked.
     */
    void noPlateCheck(CompoundButton button, boolean checked) {
        mEditCarPlateText.setEnabled(!checked);
        mEditCarOwnerText.setEnabled(!checked);
        mValidBtn.setText(checked ? "下一步" : "开始验证");
    }

    /**
     * Goes back to the plate form and keeps what was typed, so the check can be run again.
     */
    void loadingBlue() {
        showPanel(mGoValidLayout);
    }

    void loadingBottom() {
        jumpNextBtn();
    }

    void feedbackBtn() {
        // Only an unmatched plate has something to report.
        if (mModelInfo == null) {
            // With a matched model this tap does nothing.
            ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.MY_KE_HU, mPageInfo);
        }
    }

    void jumpNextBtn() {
        ActivityNav.car().startCarAddActivity(mActivity, AppHelper.getInstance().getGlobalTeamId(), ActivityRequestCode.REQUEST_CODE_VALID_CAR);
        // The dialog closes once the add screen has been started.
        dismiss();
    }

    void plate() {
        // The picker is built once. Its root view closes it when tapped, and the click also
        // unchecks the plate icon.
        if (mEditCarPlateDialog == null) {
            mEditCarPlateDialog = new EditCarPlateDialog(mActivity);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_edit_select_plate, null);
            mEditCarPlateDialog.setContentView(view);
            mEditCarPlateDialog.setMatchP();
            EditCarPlateView plateView = view.findViewById(R.id.select_plate_view);
            plateView.setTextView(plateProvinceTv);
            plateView.setDialog(mEditCarPlateDialog);
            plateView.setCheckBox(mPlateIcon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditCarPlateDialog.dismiss();
                    mPlateIcon.setChecked(false);
                }
            });
        }
        // The icon stays checked while the picker is open.
        mPlateIcon.setChecked(true);
        mEditCarPlateDialog.show();
    }

    void lookAtTheCar() {
        // Without a car id the dialog only closes.
        if (MyTextUtils.isNotEmpty(mCarId)) {
            ActivityNav.car().startCarInfoActivity(mActivity, mCarId);
        }
        dismiss();
    }

    void dismissDialog() {
        dismiss();
    }
}

/*
 * Shows one user's driver licence details and lets the user share, delete or refresh it. onCreate
 * reads the user id and a display type from the intent and shows or hides layout sections for that
 * type. Each time the screen comes to the front, onResume fetches the user's info from
 * UserWebService, and setViews copies the returned licence into the text views and into
 * mLicenseInfo. The photo viewer reads mLicenseInfo, so it does nothing until a load has succeeded
 * with licence data. Sharing and deleting each show mBlockDialog while their request runs and
 * dismiss it in all three callbacks.
 */
package com.alretia.jidao.iov.app.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.DriverLicense;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.DelDriverLicenseTask;
import com.alretia.jidao.iov.app.webserver.task.OpenDriverLicenseTask;

import java.util.ArrayList;

public class LicenseInfoActivity extends BaseActivity {

    /**
     * Values expected from IntentExtra.getType. Any other value leaves every section at its layout
     * default visibility.
     */
    public static final int TYPE_OWNER_INFO = 1;
    public static final int TYPE_YG_INFO = 2;//员工

    @BindView(R.id.open_license)
    CheckBox mOpenLicense;
    @BindView(R.id.update_driver_ID_tv)
    TextView driverID;
    @BindView(R.id.update_driver_license_name_tv)
    TextView driverLicenseNameTv;
    @BindView(R.id.update_driver_license_type_tv)
    TextView driverLicenseTypeTv;
    @BindView(R.id.update_driver_license_time_tv)
    TextView driverLicenseTimeTv;
    @BindView(R.id.update_sheng_xiao_day_tv)
    TextView shengXiaoTimeTv;
    @BindView(R.id.update_driver_license_valid_period_tv)
    TextView driverLicenseExpireTimeTv;
    @BindView(R.id.is_long_tv)
    TextView isLongTv;
    @BindView(R.id.update_driver_license_valid_period)
    LinearLayout mLicenseValidView;
    @BindView(R.id.update_driver_license_num_tv)
    TextView driverLicenseNoTv;

    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;//加载中提示父布局
    @BindView(R.id.data_layout)
    View mDataLayout;//数据显示区域

    @BindView(R.id.info_to_team)
    View info_to_team;
    @BindView(R.id.gone_layout)
    View gone_layout;
    @BindView(R.id.show_photo_layout)
    View show_photo_layout;
    @BindView(R.id.bottom_layout)
    View bottom_layout;

    /**
     * Licence from the last successful load. It is null while loading or when the response had
     * none, and license_photo checks it for null.
     */
    private DriverLicense.LicenseInfo mLicenseInfo;
    private ViewTipModule mViewTipModule;
    /**
     * Whose licence is shown. It is read once from the intent in onCreate and sent with every
     * load.
     */
    private String peopleUserId;
    private int type;//TYPE_OWNER_INFO/TYPE_YG_INFO

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_license_info);
        bindHeaderView();
        ButterKnife.bind(this);

        // ViewTipModule switches between the loading, no-data, failure and data states. It is
        // created before the first load so that the callbacks started from onResume can use it.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout,
                true, null);

        peopleUserId = IntentExtra.getUserId(getIntent());
        type = IntentExtra.getType(getIntent());
        // The owner type shows the team, hidden and bottom sections and hides the photo section;
        // the other type does the reverse.
        switch (type) {
            case TYPE_OWNER_INFO:
                ViewUtils.visible(info_to_team, gone_layout, bottom_layout);
                ViewUtils.gone(show_photo_layout);
                break;
            case TYPE_YG_INFO:
                ViewUtils.gone(info_to_team, gone_layout, bottom_layout);
                ViewUtils.visible(show_photo_layout);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the screen shows fresh data after returning from another
        // activity, such as the one refresh_license starts.
        getUserLicense();
    }

    /**
     * 获取该userid的驾照信息.
     */
    private void getUserLicense() {
        // Cleared first so that, while the request is pending or after it fails, the photo button
        // does nothing instead of showing the previous user's photos.
        mLicenseInfo = null;
        UserWebService.getInstance().getPeopleInfo(
                true,
                peopleUserId,
                new MyAppServerCallBack<UserInfoEntity>() {

                    @Override
                    public void onSucceed(UserInfoEntity data) {
                        mViewTipModule.showSuccessState();
                        // A null entity and a null licence both end in the same no-data state.
                        if (data == null || data.getDriverLicense() == null) {
                            mViewTipModule.showNoDataState(R.drawable.cur_icon_buzhichi, "未获取到驾驶证信息");
                        } else {
                            // 员工的驾照未公开时不显示
                            if (type == TYPE_YG_INFO && data.getDriverLicense().isShare == 0) {
                                mViewTipModule.showNoDataState(R.drawable.cur_icon_buzhichi, "未获取到驾驶证信息");
                            } else {
                                setViews(data.getDriverLicense());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showFailure(mActivity, msg);
                        mViewTipModule.showNoDataState(R.drawable.cur_icon_buzhichi, "未获取到驾驶证信息");
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // A thrown failure shows the fail state with a fixed code string, whereas
                        // a server error reply shows the no-data state.
                        ToastUtils.showError(mActivity);
                        mViewTipModule.showFailState("1002");
                    }
                });
    }

    /**
     * Fills the views from a loaded licence. The share checkbox is set first, so it reflects the
     * server even when there is no licence body. If drivingLicense is null the method returns at
     * that point, mLicenseInfo stays null and every text view keeps its previous text. Empty names
     * or types and unusable dates also leave their views unchanged rather than cleared.
     */
    void setViews(DriverLicense driverLicense) {
        mOpenLicense.setChecked(driverLicense.isShare());

        if (driverLicense.drivingLicense != null) {
            mLicenseInfo = driverLicense.drivingLicense;
            driverID.setText(mLicenseInfo.licenseNo);
        } else {
            return;
        }

        if (!MyTextUtils.isEmpty(mLicenseInfo.driverName)) {
            driverLicenseNameTv.setText(mLicenseInfo.driverName);
        }
        if (!MyTextUtils.isEmpty(mLicenseInfo.drivingType)) {
            driverLicenseTypeTv.setText(mLicenseInfo.drivingType);
        }

        if (mLicenseInfo.issuedDate != null) {
            // The date arrives as a string, is converted by str2Time and reformatted as
            // yyyy-MM-dd. A result that is empty or "0" is skipped, so no placeholder is shown.
            String date = TimeUtils.getDate(TimeUtils.str2Time(mLicenseInfo.issuedDate), "yyyy-MM-dd");
            if (!MyTextUtils.isEmpty(date) && !"0".equals(date)) {
                driverLicenseTimeTv.setText(date);
            }
        }
        if (mLicenseInfo.startDate != null) {
            String date = TimeUtils.getDate(TimeUtils.str2Time(mLicenseInfo.startDate), "yyyy-MM-dd");
            if (!MyTextUtils.isEmpty(date) && !"0".equals(date)) {
                shengXiaoTimeTv.setText(date);
            }
        }
        // A long-term licence hides the validity row and skips the end date below. Otherwise the
        // end date is shown after the same empty and "0" checks as the other dates.
        if (mLicenseInfo.isLongTerm()) {
            isLongTv.setText("是");
            ViewUtils.gone(mLicenseValidView);
        } else {
            isLongTv.setText("否");
        }
        if (!mLicenseInfo.isLongTerm() && mLicenseInfo.endDate != null) {
            String date = TimeUtils.getDate(TimeUtils.str2Time(mLicenseInfo.endDate), "yyyy-MM-dd");
            if (!MyTextUtils.isEmpty(date) && !"0".equals(date)) {

                driverLicenseExpireTimeTv.setText(date);
            }
        }
        // Set without a check, so a null profileNo leaves this text view empty.
        driverLicenseNoTv.setText(mLicenseInfo.profileNo);
    }


    /**
     * The checkbox has already toggled when the click arrives, so isChecked is the new state sent
     * to the server. On error or failure it is flipped back to match the unchanged server state.
     */
    @OnClick(R.id.open_license)
    void open_license() {
        mBlockDialog.show();
        UserWebService.getInstance().shareDriverLicense(true, mOpenLicense.isChecked(),
                new MyAppServerCallBack<OpenDriverLicenseTask.ResJO>() {

                    @Override
                    public void onSucceed(OpenDriverLicenseTask.ResJO data) {
                        mBlockDialog.dismiss();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, msg);
                        mOpenLicense.setChecked(!mOpenLicense.isChecked());
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                        mOpenLicense.setChecked(!mOpenLicense.isChecked());
                    }
                });
    }

    /**
     * Shared by both photo buttons. It passes the front URL, then the back URL, to the viewer, and
     * ignores the tap before a licence has loaded.
     */
    @OnClick({R.id.license_photo, R.id.show_photo})
    void license_photo() {
        if (mLicenseInfo != null) {
            ArrayList<String> list = new ArrayList<>();
            list.add(mLicenseInfo.obverseUrl);
            list.add(mLicenseInfo.reverseUrl);
            ActivityNav.common().startShowPicActivity(mActivity, "查看证件照片", list);
        }
    }


    @OnClick(R.id.del_license)
    void del_license() {
        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip),
                "你确定要删除证件信息？", "取消",
                "确定", true, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button only closes the dialog; the delete request runs only
                        // on the negative button.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                delete();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    /**
     * On success, shows a toast and leaves the screen through onBackBtnClick. On error or failure
     * the screen stays open so the user can try again.
     */
    private void delete() {
        mBlockDialog.show();
        UserWebService.getInstance().delDriverLicense(true,
                new MyAppServerCallBack<DelDriverLicenseTask.ResJO>() {

                    @Override
                    public void onSucceed(DelDriverLicenseTask.ResJO data) {
                        mBlockDialog.dismiss();
                        ToastUtils.show(mActivity, "删除成功");
                        onBackBtnClick();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, msg);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    @OnClick(R.id.refresh_license)
    void refresh_license() {
        // Starts the recognition screen for the signed-in user's id from AppHelper, not for
        // peopleUserId. When the user comes back, onResume reloads the licence.
        ActivityNav.car().startCarRecognizeActivityForUser(
                mActivity, 0, AppHelper.getInstance().getUserId(),
                1, "refresh_type", null);
    }
}

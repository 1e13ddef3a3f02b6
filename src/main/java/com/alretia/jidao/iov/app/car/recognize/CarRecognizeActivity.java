/*
 * Collects front and back photos of a vehicle license or a driving license, chosen by the type
 * extra, and then opens an entry screen for the recognized data. Tapping either image stores which
 * one was tapped in chooseView and opens the recognize screen. An OK result from that screen opens
 * the image screen with mRequestCode, and its result is routed by that code to licenseResult or
 * driveResult. These methods fill mCarInfoEntity or mLicenseInfo with the uploaded URL and the
 * parsed recognition JSON. next() forwards the entity once both sides are present, and a success
 * result from that screen is passed back before finishing.
 */
package com.alretia.jidao.iov.app.car.recognize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.ocr.RecognizeService;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.user.DriverLicense;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;

public class CarRecognizeActivity extends BaseActivity {
    /**
     * Values of the type extra; they select the texts, sample images and request code in initView
     * and the check made in next(), which has no branch for REC_LICENSE_PLATE.
     */
    public static final int REC_VEHICLE_LICENSE = 0;
    public static final int REC_DRIVING_LICENSE = 1;
    public static final int REC_LICENSE_PLATE = 2;

    /**
     * Values expected in the content extra for the driving-license flow; any other value,
     * including the empty string used for null, sets no header title in initView.
     */
    public static final String ADD_TYPE = "add_type";
    public static final String REFRESH_TYPE = "refresh_type";

    @BindView(R.id.tip_text)
    TextView mTipText;
    @BindView(R.id.tip_1)
    TextView tip_1;
    @BindView(R.id.tip_2)
    TextView tip_2;

    @BindView(R.id.img_back)
    ImageView mBackImg;
    @BindView(R.id.img_front)
    ImageView mFrontImg;
    @BindView(R.id.ca_front)
    ImageView mCaFrontImg;
    @BindView(R.id.ca_back)
    ImageView mCaBackImg;

    private int type;
    /**
     * Id of the last tapped image (img_front or img_back); it picks the side sent to the image
     * screen and the field the returned URL fills, so it must be set before those results arrive.
     */
    private int chooseView;
    private String mCarId;
    private String mUserId;
    /**
     * mLicenseInfo is linked into mUserInfoEntity through mDriverLicense, so URLs written to
     * mLicenseInfo are carried when mUserInfoEntity is passed on.
     */
    private CarInfoEntity mCarInfoEntity = new CarInfoEntity();
    private UserInfoEntity mUserInfoEntity = new UserInfoEntity();
    private DriverLicense mDriverLicense = new DriverLicense();
    private DriverLicense.LicenseInfo mLicenseInfo = new DriverLicense.LicenseInfo();
    /**
     * Set by type in initView and given to the image screen so its result returns to the matching
     * handler; it stays 0 if type matches no case.
     */
    private int mRequestCode;
    private String viewType;
    private int source;
    private int server_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_recognize);
        ButterKnife.bind(this);

        mCarId = IntentExtra.getCarId(getIntent());
        mUserId = IntentExtra.getUserId(getIntent());
        type = IntentExtra.getType(getIntent());
        viewType = IntentExtra.getContent(getIntent());
        // A switch on a null String throws NullPointerException, so null is replaced before
        // initView switches on viewType.
        if (viewType == null) {
            viewType = "";
        }
        source = IntentExtra.getSource(getIntent());
        server_type = IntentExtra.getServerType(getIntent());

        // This link lets driveResult write only to mLicenseInfo and still have the URLs reach
        // mUserInfoEntity.
        mDriverLicense.drivingLicense = mLicenseInfo;
        mUserInfoEntity.setDriverLicense(mDriverLicense);

        initView();
    }

    private void initView() {
        setLeftTitle();
        switch (type) {
            case REC_VEHICLE_LICENSE:
                setHeaderTitle("添加行驶证");
                mTipText.setText("请上传实体行驶证，并录入信息");
                tip_1.setText("拍摄行驶证主页");
                tip_2.setText("拍摄行驶证副页");
                mRequestCode = ActivityRequestCode.REQUEST_CODE_VEHICLE_LICENSE;
                mFrontImg.setImageResource(R.drawable.cur_pic_xsz_a);
                mBackImg.setImageResource(R.drawable.cur_pic_xsz_b);
                break;
            case REC_DRIVING_LICENSE:
                switch (viewType) {
                    case ADD_TYPE:
                        setHeaderTitle("添加驾驶证");
                        break;
                    case REFRESH_TYPE:
                        setHeaderTitle("更新驾驶证");
                        break;
                }
                mTipText.setText("请上传实体驾驶证，并录入信息");
                tip_1.setText("上传驾驶证主页");
                tip_2.setText("上传驾驶证副页");
                mRequestCode = ActivityRequestCode.REQUEST_CODE_DRIVING_LICENSE;
                mFrontImg.setImageResource(R.drawable.cur_pic_jsz_a);
                mBackImg.setImageResource(R.drawable.cur_pic_jsz_b);
                break;
            case REC_LICENSE_PLATE:
                mRequestCode = ActivityRequestCode.REQUEST_CODE_LICENSE_PLATE;
                break;
        }
    }

    @OnClick({R.id.img_front, R.id.img_back})
    void imgFront(View view) {
        // Both images share this handler, so the view id is the only record of which side the user
        // is filling.
        chooseView = view.getId();
        ActivityNav.orc().startRecognize(mActivity, ActivityRequestCode.REQUEST_CODE_UPLOAD_REC_IMG);
    }

    @OnClick(R.id.next)
    void next() {
        switch (type) {
            case REC_VEHICLE_LICENSE:
                // Both sides must be uploaded first; for example, with only the front URL set, a
                // toast is shown and nothing is started.
                if (MyTextUtils.isNotEmpty(mCarInfoEntity.getCarMainImg())
                        && MyTextUtils.isNotEmpty(mCarInfoEntity.getCarSecondImg())) {
                    ActivityNav.car().startCarLicenseActivityForResult(mActivity, mCarId, mCarInfoEntity, mPageInfo, ActivityRequestCode.REQUEST_CODE_UPT_SUCCESS);
                } else {
                    ToastUtils.show(mActivity, "请上传完整行驶证");
                }
                break;
            case REC_DRIVING_LICENSE:
                if (MyTextUtils.isNotEmpty(mLicenseInfo.obverseUrl)
                        && MyTextUtils.isNotEmpty(mLicenseInfo.reverseUrl)) {
                    ActivityNav.user().startAddDriverLicenseActivityForResult(mActivity, mUserInfoEntity, viewType, ActivityRequestCode.REQUEST_CODE_UPT_SUCCESS);
                } else {
                    ToastUtils.show(mActivity, "请上传完整驾驶证");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so chooseView and the entities keep their earlier values.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ActivityRequestCode.REQUEST_CODE_VEHICLE_LICENSE:
                licenseResult(data);
                break;
            case ActivityRequestCode.REQUEST_CODE_DRIVING_LICENSE:
                driveResult(data);
                break;
            case ActivityRequestCode.REQUEST_CODE_UPLOAD_REC_IMG:
                // Side 0 means front and 1 means back; a vehicle-license front tap therefore sends
                // 0 with REQUEST_CODE_VEHICLE_LICENSE, which later lands in licenseResult.
                ActivityNav.car().startCarRecImgActivity(mActivity, server_type,
                        chooseView == R.id.img_front ? 0 : 1, mPageInfo, mRequestCode);
                break;
            case ActivityRequestCode.REQUEST_CODE_UPT_SUCCESS:
                // The entry screen's result data is passed on unchanged to whoever started this
                // activity.
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    private void driveResult(Intent data) {
        // The URL is shown on the tapped side and stored in obverseUrl or reverseUrl, and that
        // side's overlay and tip are hidden.
        String uploadImgUrl = data.getStringExtra("upload_img_url");
        switch (chooseView) {
            case R.id.img_front:
                ImageLoaderHelper.displayImage(uploadImgUrl, mFrontImg, ImageLoaderHelper.OPTIONS_DEF_ROUNDED_IMAGEVIEW_BG);
                mLicenseInfo.obverseUrl = uploadImgUrl;
                ViewUtils.gone(mCaFrontImg, tip_1);
                break;
            case R.id.img_back:
                ImageLoaderHelper.displayImage(uploadImgUrl, mBackImg, ImageLoaderHelper.OPTIONS_DEF_ROUNDED_IMAGEVIEW_BG);
                mLicenseInfo.reverseUrl = uploadImgUrl;
                ViewUtils.gone(mCaBackImg, tip_2);
                break;
        }
        // The recognition JSON, if present, is parsed into a LicenseInfo and given with
        // mUserInfoEntity to RecognizeService.parseDrivingLicense; a parse error is only printed,
        // so the stored URL is kept.
        String result = data.getStringExtra("recognize_result");
        Log.e(tag, result);
        if (MyTextUtils.isNotEmpty(result)) {
            try {
                DriverLicense.LicenseInfo licenseInfo = MyJsonUtils.jsonToBean(result, DriverLicense.LicenseInfo.class);
                RecognizeService.parseDrivingLicense(licenseInfo, mUserInfoEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e(tag, mUserInfoEntity.toString());
    }

    private void licenseResult(Intent data) {
        // Same steps as driveResult, but the URL goes to the car's main or second image.
        String uploadImgUrl = data.getStringExtra("upload_img_url");
        switch (chooseView) {
            case R.id.img_front:
                ImageLoaderHelper.displayImage(uploadImgUrl, mFrontImg, ImageLoaderHelper.OPTIONS_DEF_ROUNDED_IMAGEVIEW_BG);
                mCarInfoEntity.setCarMainImg(uploadImgUrl);
                ViewUtils.gone(mCaFrontImg, tip_1);
                break;
            case R.id.img_back:
                ImageLoaderHelper.displayImage(uploadImgUrl, mBackImg, ImageLoaderHelper.OPTIONS_DEF_ROUNDED_IMAGEVIEW_BG);
                mCarInfoEntity.setCarSecondImg(uploadImgUrl);
                ViewUtils.gone(mCaBackImg, tip_2);
                break;
        }
        // Parsed vehicle data is given with mCarInfoEntity to
        // RecognizeService.parseVehicleLicense; exceptions are caught so the stored image URL
        // survives.
        String result = data.getStringExtra("recognize_result");
        Log.e(tag, result);
        if (MyTextUtils.isNotEmpty(result)) {
            try {
                CarInfoEntity carInfoEntity = MyJsonUtils.jsonToBean(result, CarInfoEntity.class);
                RecognizeService.parseVehicleLicense(carInfoEntity, mCarInfoEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e(tag, mCarInfoEntity.toString());
    }

    public void onEventMainThread(RecBack event) {
        if (null == event) {
            return;
        }
        // Restores the placeholders, tips and sample images that were in place before any upload.
        ViewUtils.visible(mCaFrontImg, mCaBackImg, tip_1, tip_2);
        switch (type) {
            case REC_VEHICLE_LICENSE:
                mFrontImg.setImageResource(R.drawable.cur_pic_xsz_a);
                mBackImg.setImageResource(R.drawable.cur_pic_xsz_b);
                break;
            case REC_DRIVING_LICENSE:
                mFrontImg.setImageResource(R.drawable.cur_pic_jsz_a);
                mBackImg.setImageResource(R.drawable.cur_pic_jsz_b);
                break;
            case REC_LICENSE_PLATE:
                break;
        }
        // New entities drop both stored URLs, so next() requires two fresh uploads; the license
        // info is linked again as in onCreate.
        mCarInfoEntity = new CarInfoEntity();
        mUserInfoEntity = new UserInfoEntity();
        mDriverLicense = new DriverLicense();
        mLicenseInfo = new DriverLicense.LicenseInfo();
        mDriverLicense.drivingLicense = mLicenseInfo;
        mUserInfoEntity.setDriverLicense(mDriverLicense);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a captured image, uploads it on confirmation, then sends its server URL for licence
 * recognition and returns the upload URL and recognition JSON to the caller. The image always
 * comes from the path FileUtil.getSaveFile gives, so a retake through recAgain only needs that
 * file reloaded. The request code, server type and side read from the starting intent decide how
 * the file is uploaded and which recognition call runs. recognize depends on uploadUrl, which is
 * set only by a successful upload started in done.
 */
package com.alretia.jidao.iov.app.car.recognize;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.ocr.util.FileUtil;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.CommonDataWebService;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.user.DriverLicense;
import com.alretia.jidao.iov.app.webserver.task.UploadFileTask;

import java.io.File;
import java.util.ArrayList;

/**
 * 识别图像界面
 */
public class CarRecImgActivity extends BaseActivity {
    public static final String UPLOAD_IMG_URL = "upload_img_url";
    public static final String RECOGNIZE_RESULT = "recognize_result";

    @BindView(R.id.rec_img)
    ImageView mRecImg;

    private int requestCode;
    private int server_type;
    private int side;

    private String imgPath;
    private String uploadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_rec_img);
        ButterKnife.bind(this);
        // One blocking dialog is reused for both the upload and the recognition stage, with its
        // text switched between them.
        mBlockDialog = new BlockDialog(mActivity, "上传中");
        imgPath = FileUtil.getSaveFile(mActivity.getApplicationContext()).getAbsolutePath();
        mRecImg.setImageURI(Uri.fromFile(new File(imgPath)));
        // The request code carried in the intent, not one this activity was started with by
        // itself, later picks vehicle or driver licence recognition; side is passed unchanged to
        // that call.
        requestCode = IntentExtra.getRequestCode(getIntent());
        server_type = IntentExtra.getServerType(getIntent());
        side = IntentExtra.getType(getIntent());
    }

    @OnClick(R.id.close)
    void close() {
        onBackBtnClick();
    }

    @OnClick(R.id.done)
    void done() {
        // Stops before any network call when no image path was resolved.
        if(MyTextUtils.isEmpty(imgPath)) {
            ToastUtils.showFailure(mActivity, getString(R.string.uploading_failure));
            return;
        }
        mBlockDialog.setText("上传中");
        mBlockDialog.show();
        CommonDataWebService.getInstance().uploadFile(true, server_type, imgPath, new MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>>() {

            @Override
            public void onSucceed(ArrayList<UploadFileTask.ResJO> data) {
                // Only the first upload result is used, and recognition starts only if it reports
                // success with a non-blank URL.
                if(!data.isEmpty()) {
                    UploadFileTask.ResJO resJO = data.get(0);
                    if(resJO.isSuccess() && MyTextUtils.isNotBlank(resJO.url)) {
                        uploadUrl = resJO.url;
                        recognize();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, getString(R.string.uploading_failure));
            }
        });
    }

    private void recognize() {
        mBlockDialog.setText("识别中");
        mBlockDialog.show();
        // Any request code other than the two licence codes falls to default and starts no
        // recognition.
        switch (requestCode) {
            case ActivityRequestCode.REQUEST_CODE_VEHICLE_LICENSE:
                UserWebService.getInstance().recVehicleLicense(true, side, uploadUrl, new MyAppServerCallBack<CarInfoEntity>() {
                    @Override
                    public void onSucceed(CarInfoEntity data) {
                        if(data != null) {
                            // A non-null recognition result is serialized to JSON and handed back,
                            // which finishes the activity.
                            result(MyJsonUtils.beanToJson(data));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, errorMsg);
                        // Failures still return through result with an empty JSON string, so the
                        // caller receives the upload URL even when recognition did not succeed.
                        result("");
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                        result("");
                    }
                });
                break;
            case ActivityRequestCode.REQUEST_CODE_DRIVING_LICENSE:
                // Same flow as the vehicle case, with driver licence info as the result type.
                UserWebService.getInstance().recDriverLicense(true, side, uploadUrl, new MyAppServerCallBack<DriverLicense.LicenseInfo>() {
                    @Override
                    public void onSucceed(DriverLicense.LicenseInfo data) {
                        if(data != null) {
                            result(MyJsonUtils.beanToJson(data));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, errorMsg);
                        result("");
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                        result("");
                    }
                });
                break;
            default:
                break;
        }
    }

    private void result(String json) {
        // Each recognition outcome ends here with RESULT_OK and both extras, so the caller tells
        // failure apart by an empty RECOGNIZE_RESULT.
        Intent data = new Intent();
        data.putExtra(UPLOAD_IMG_URL, uploadUrl);
        data.putExtra(RECOGNIZE_RESULT, json);
        this.setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.rec_again)
    void recAgain() {
        // Starts the capture under its own request code so onActivityResult can tell the retaken
        // image from other results.
        ActivityNav.orc().startRecognize(mActivity, ActivityRequestCode.REQUEST_CODE_UPLOAD_REC_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ActivityRequestCode.REQUEST_CODE_UPLOAD_REC_IMG) {
            imgPath = FileUtil.getSaveFile(mActivity.getApplicationContext()).getAbsolutePath();
            // Clearing the URI first is needed because ImageView skips reloading when given the
            // same URI again, and the retaken image is saved to the same file.
            mRecImg.setImageURI(null);
            mRecImg.setImageURI(Uri.fromFile(new File(imgPath)));
        }
    }


}

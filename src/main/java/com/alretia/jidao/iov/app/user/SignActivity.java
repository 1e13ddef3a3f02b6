/*
 * Shows a signature pad, saves the drawing to a fixed file in the app's private files directory,
 * uploads that file and returns the uploaded URL to the caller. onCreate binds the views, creates
 * the blocking dialog and reads the server type from the launching intent. The confirm handler
 * previews the bitmap, writes the file and shows the dialog while the upload runs. Every upload
 * callback dismisses the dialog; only a successful result with a non-blank URL sets RESULT_OK and
 * finishes.
 */
package com.alretia.jidao.iov.app.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.CommonDataWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.UploadFileTask;
import com.alretia.jidao.iov.app.widget.SignView;

import java.io.File;
import java.util.ArrayList;

public class SignActivity extends BaseActivity {
    /**
     * Extra key in the result intent under which the uploaded file's URL is returned.
     */
    public static final String SIGN_URL = "sign_url";
    @BindView(R.id.sign_view)
    SignView mSignView;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Read once in onCreate and passed unchanged to every upload started from this screen.
     */
    private int server_type;

    @Override
    protected void onCreate(
                    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        // Must exist before sure() runs, since every upload path shows or dismisses it.
        mBlockDialog = new BlockDialog(mActivity);
        
        server_type = IntentExtra.getServerType(getIntent());

        // Hides the status bar and lays content out under the system bars; sticky immersive mode
        // re-hides bars shown by a swipe.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The name is constant, so each confirmed signature overwrites the previous file.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "sign.jpg");
    }

    @OnClick(R.id.sure)
    void sure() {
        // The preview is updated even if saving the file then fails.
        img.setImageBitmap(mSignView.getImage());
        String path = getSaveFile(mActivity.getApplication()).getAbsolutePath();
        // When saving returns false, nothing is uploaded and no message is shown.
        if (mSignView.saveImageToFile(path)) {
            mBlockDialog.show();
            CommonDataWebService.getInstance()
                    .uploadFile(true, server_type, path, new MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>>() {
                        @Override
                        public void onSucceed(
                                ArrayList<UploadFileTask.ResJO> data) {
                            mBlockDialog.dismiss();
                            // An empty result list counts as a failed upload; otherwise only the
                            // first entry is used.
                            if (data.isEmpty()) {
                                ToastUtils.showFailure(mActivity, getString(R.string.uploading_failure));
                                return;
                            }
                            UploadFileTask.ResJO resJO = data.get(0);
                            // Both the success flag and a non-blank URL are required before the
                            // result is returned.
                            if (resJO.isSuccess() && MyTextUtils.isNotBlank(resJO.url)) {
                                Intent intent = new Intent();
                                intent.putExtra(SIGN_URL, resJO.url);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtils.showFailure(mActivity, getString(R.string.uploading_failure));
                            }
                        }

                        @Override
                        public void onError(
                                int errorCode,
                                String errorMessage) {
                            // Dismissed first on every outcome so the blocking dialog never stays
                            // up after a response.
                            mBlockDialog.dismiss();
                            ToastUtils.showFailure(mActivity, errorMessage);
                        }

                        @Override
                        public void onFailed(
                                Throwable e) {
                            mBlockDialog.dismiss();
                            ToastUtils.showFailure(mActivity, getString(R.string.uploading_failure));
                        }
                    });
        }
    }

    /**
     * Clears only the drawn path; the preview image and any saved file are left as they are.
     */
    @OnClick(R.id.again)
    void cancel() {
        mSignView.clearPath();
    }

    @OnClick(R.id.back)
    void back() {
        onBackBtnClick();
    }
}

package com.alretia.jidao.com.google.zxing.client.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.picker.SinglePickActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.QRCodeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;

/**
 * Reads a QR code. The camera is a device this build has no access to, so the code is read from a
 * picture chosen in the album and decoded with ZXing.
 * <ul>
 * <li>view status 1 (a device label): the result carries the device id and SN, written
 * "id,sn" (or "id;sn", "id&&&sn", or the id alone) in the code;</li>
 * <li>otherwise the result carries the code's text as the content;</li>
 * <li>a code scanned for a PC login ("scan_qr_code") opens the login confirmation instead of
 * returning.</li>
 * </ul>
 */
public class CaptureCodeActivity extends BaseActivity {

    private static final int REQUEST_PICK_IMAGE = 1;
    private static final String SCAN_PC_LOGIN = "scan_qr_code";

    private int mViewStatus;
    private String mScanFor;
    private TextView mResultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_code);
        bindHeaderView();
        setHeaderTitle(getString(R.string.capture_code_title));

        mViewStatus = IntentExtra.getViewStatus(getIntent());
        mScanFor = IntentExtra.getScanFor(getIntent());
        String prompt = IntentExtra.getContent(getIntent());
        TextView promptView = (TextView) findViewById(R.id.capture_prompt);
        promptView.setText(MyTextUtils.isNotEmpty(prompt) ? prompt : getString(R.string.capture_code_prompt));
        mResultView = (TextView) findViewById(R.id.capture_result);

        findViewById(R.id.capture_choose_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePicture();
            }
        });
    }

    private void choosePicture() {
        startActivityForResult(new Intent(mActivity, SinglePickActivity.class), REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != SinglePickActivity.SINGLE_RESULT_REFRESH
                || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        String path = uri.getPath() != null ? uri.getPath() : uri.toString();
        Bitmap bitmap = null;
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        String content = bitmap == null ? null : QRCodeUtils.decodeQRCodeBitmap(bitmap);
        if (MyTextUtils.isEmpty(content)) {
            mResultView.setText(R.string.capture_code_fail);
            ToastUtils.show(mActivity, getString(R.string.capture_code_fail));
            return;
        }
        onCodeRead(content);
    }

    private void onCodeRead(String content) {
        if (SCAN_PC_LOGIN.equals(mScanFor)) {
            ActivityNav.user().startPcLoginActivity(mActivity, content);
            finish();
            return;
        }
        Intent result = new Intent();
        if (mViewStatus == 1) {
            String[] parts = content.split("&&&|[,;]");
            IntentExtra.setDeviceId(result, parts[0].trim());
            IntentExtra.setDeviceSn(result, parts.length > 1 ? parts[1].trim() : "");
        } else {
            IntentExtra.setContent(result, content);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}

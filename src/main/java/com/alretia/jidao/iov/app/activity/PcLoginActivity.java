/*
 * Confirms a login on a computer from a scanned QR code. The code string comes in the intent's
 * content extra. Tapping the login button sends it through the user web service while a blocking
 * dialog is shown, and a toast reports the result. Success or close finishes the screen with a
 * slide-out to the bottom; an error leaves the screen open so the user can tap again.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.view.View;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.QrCodeLoginTask;

public class PcLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_login);

        // The click listener captures qrCode, so every retry sends the same code.
        String qrCode = IntentExtra.getContent(getIntent());

        findViewById(R.id.pc_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blocking dialog stays up until one of the three callbacks dismisses it; each
                // path has to dismiss it, or the screen stays blocked.
                mBlockDialog.show();
                UserWebService.getInstance().pcLogin(true, qrCode, new MyAppServerCallBack<QrCodeLoginTask.ResJO>() {
                    @Override
                    public void onSucceed(QrCodeLoginTask.ResJO data) {
                        mBlockDialog.dismiss();
                        ToastUtils.show(mActivity, "登陆成功");
                        finish();
                    }

                    @Override
                    public void onError(int status, String msg) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, msg);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so it sets this finish's transition: 0 means no enter
        // animation for the screen below, while this one slides out to the bottom.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }
}

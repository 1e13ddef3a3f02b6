/*
 * Deletes the logged-in user's account after a confirmation dialog and a verification-code step. A
 * click on the button opens a two-button dialog. One branch refuses while the user still belongs
 * to a team and otherwise starts a verify-code screen for the user's mobile. The code returned
 * through onActivityResult is sent to UserWebService.accountDel. Only a successful result clears
 * the local login data and moves on to the login screen.
 */
package com.alretia.jidao.iov.app.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.DelAccountTask;

public class AccountDeleteActivity extends BaseActivity {

    @BindView(R.id.delete_account)
    Button mDelBtn;

    /**
     * Read once in onCreate; both the dialog handler and deleteAccount read its mobile number
     * without a null check.
     */
    private UserInfoEntity mUserInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_delete);
        bindHeaderView();
        ButterKnife.bind(this);

        // The label is built from the app name string, e.g. 注销 + app name + 账户.
        mDelBtn.setText(String.format("注销%s账户", getString(R.string.app_name)));

        mUserInfoEntity = AppHelper.getInstance().getUserData().getLoginUserData();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.delete_account)
    void delete_account(){
        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "注销操作不可撤销，是否继续？", "取消", "确认", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    // The positive button only closes the dialog; the deletion path continues only
                    // from the negative button.
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        // Deletion is blocked while AppHelper still lists any team; a toast is
                        // shown and verification is not started.
                        if(AppHelper.getInstance().getTeams().size() >0 ){
                            ToastUtils.show(mActivity, "请先退出所有企业/团队后再试！");
                            return;
                        }
                        // REQUEST_CODE_VERIFY_CODE_RESULT must match the request code handled in
                        // onActivityResult.
                        ActivityNav.home().startEditVerifyCodeActivityForCode(mActivity, mUserInfoEntity.getUserMobile(), 7, ActivityRequestCode.REQUEST_CODE_VERIFY_CODE_RESULT);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the verify screen, leave the
        // account untouched.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case ActivityRequestCode.REQUEST_CODE_VERIFY_CODE_RESULT:
                    String verifyCode = IntentExtra.getVerifyCode(data);
                    deleteAccount(verifyCode);
                    break;
            }
        }
    }

    private void deleteAccount(String verifyCode) {
        // The blocking dialog stays up until one of the three callbacks runs, and each of them
        // dismisses it first.
        mBlockDialog.show();
        UserWebService.getInstance().accountDel(true, verifyCode, mUserInfoEntity.getUserMobile(), new MyAppServerCallBack<DelAccountTask.ResJO>() {
            @Override
            public void onSucceed(DelAccountTask.ResJO data) {
                mBlockDialog.dismiss();
                // A null response only dismisses the dialog without a message; result false shows
                // the server's reason text.
                if(data != null){
                    if (data.result){
                        logoutOnCallback();
                    }else {
                        ToastUtils.show(mActivity, data.reason);
                    }
                }
            }

            @Override
            public void onError(int errCode, String errDesc) {
                mBlockDialog.dismiss();
                // onError shows the described error, while onFailed, which gets only a Throwable,
                // shows a generic error toast.
                ToastUtils.showFailure(mActivity, errDesc);
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void logoutOnCallback(){
        // logout reports whether the local login data was cleared; if it was not, this throws
        // instead of navigating with stale data.
        boolean cleared = getAppHelper().logout();
        if (!cleared) {
            throw new RuntimeException("清除本地登录信息失败");
        }
        // Reached only after the server accepted the deletion and the local login data was
        // cleared.
        ActivityNav.user().startLoginClearTask(mActivity);
    }
}

/*
 * Lets the user join a team by typing a team code or scanning one. A scan comes back in
 * onActivityResult, which puts the code in the edit field and keeps the full split result as the
 * field's tag; join reads that tag back. join first looks the team up. If the team exists and the
 * logged-in user has both a password and a nickname, joinTeam submits the request; otherwise the
 * code, department id, team name and isToHome go to startJoinSetNameAndPswActivity. isToHome is
 * read from the launching intent and decides how a submitted request ends.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.data.UserData;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavCommon;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.task.JoinTeamTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;

public class TeamCodeJoinActivity extends BaseActivity {

    @BindView(R.id.edit_team_code)
    EditText mTeamCode;

    /**
     * When true, the success dialog's button says in_app and opens the home screen. When false, it
     * says 确定 and returns RESULT_OK to the caller. The flag is also forwarded when the user is
     * sent to set a name and password.
     */
    private boolean isToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_code_join);
        // Binding must come before anything reads mTeamCode. Through the generated binding, it
        // also attaches the three click handlers.
        ButterKnife.bind(this);
        bindHeaderView();
        isToHome = IntentExtra.isToHome(getIntent());
    }

    @OnClick(R.id.scan_code_join)
    void scan() {
        // REQUEST_CODE_CAPTURE_QR_CODE must match the check in onActivityResult, or the scanned
        // code is never put into the field.
        ActivityNav.common().startCaptureCodeForResult(mActivity, 2, "", "scan_team_code", ActivityRequestCode.REQUEST_CODE_CAPTURE_QR_CODE);
    }

    @OnClick(R.id.join)
    void join() {
        // The text is trimmed, and the scanned code is trimmed again before they are compared. So
        // spaces the user adds around the code do not drop the department id.
        final String code = mTeamCode.getText().toString().trim();
        // The tag is set only by a scan whose content splits into exactly two parts. Its department
        // id is used only while the field still holds the code from that same scan.
        final String[] scanned = (String[]) mTeamCode.getTag();
        // Example: the scan gives the tag {"T1", "D9"}. If the field still reads "T1", shareDptId
        // is "D9". If the user edits it to "T2", shareDptId is null and only "T2" is sent.
        final String shareDptId = scanned != null && code.equals(scanned[0].trim()) ? scanned[1] : null;
        // An empty code only shows a toast. No request is made and no dialog is shown.
        if (MyTextUtils.isEmpty(code)) {
            ToastUtils.show(mActivity, "请输入团队码");
            return;
        }
        // The blocking dialog is shown before the lookup, and each of the three callbacks
        // dismisses it.
        mBlockDialog.show();
        UserWebService.getInstance().getTeamInfo(true, code, new MyAppServerCallBack<Team>() {
            @Override
            public void onSucceed(Team data) {
                mBlockDialog.dismiss();
                // A successful lookup with null data is treated as no team for this code.
                if (data != null) {
                    UserData userData = AppHelper.getInstance().getUserData();
                    // Both conditions are needed: a set password and a non-empty nickname. Missing
                    // either one sends the user to the setup screen instead of joining.
                    if (userData.isUserSettingPsw()
                            && MyTextUtils.isNotEmpty(userData.getLoginUserData().getUserNickName())) {
                        joinTeam(code, shareDptId);
                    } else {
                        //未设置密码或昵称时,先去设置昵称和密码
                        ActivityNav.user().startJoinSetNameAndPswActivity(mActivity,
                                code, shareDptId, data.teamName, isToHome);
                    }
                } else {
                    ToastUtils.show(mActivity, "团队不存在");
                }
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Sends the join request with the code and, if a scan supplied one, the department id. The two
     * null arguments are passed unchanged. On success, a one-button dialog reports that the
     * request awaits review, and its button follows isToHome.
     */
    private void joinTeam(String tdCode, String shareDptId) {
        mBlockDialog.show();
        UserWebService.getInstance().joinTeam(true, null, tdCode, shareDptId, null, new MyAppServerCallBack<JoinTeamTask.ResJO>() {
            @Override
            public void onSucceed(JoinTeamTask.ResJO data) {
                mBlockDialog.dismiss();
                DialogUtils.showOneBtn(mActivity, "申请已提交",
                        "正在等待管理员审核。", isToHome ? getString(R.string.in_app) : "确定",
                        false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (isToHome) {
                                    ActivityNav.home().startHomeActivity(mActivity);
                                } else {
                                    // RESULT_OK tells the screen that started this one that a join
                                    // request went in.
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }
                        });
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                // A server-side rejection is shown as a dialog carrying the server's message,
                // unlike the lookup step, which uses a toast.
                DialogUtils.showOneBtn(mActivity, getString(R.string.lovely_tip),
                        message, "知道了",
                        false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @OnClick(R.id.where_scan_code)
    void where_scan_code() {
        // Opens the page at WHERE_TEAM_CODE in the common web view, with no extra argument.
        ActivityNavCommon.getInstance().startCommonWebView(mActivity, WebViewUrl.WHERE_TEAM_CODE, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan under the request code used in scan fills the field. A cancelled
        // scan leaves the text and tag as they were.
        if (requestCode == ActivityRequestCode.REQUEST_CODE_CAPTURE_QR_CODE && resultCode == RESULT_OK) {
            String content = IntentExtra.getContent(data);
            if (MyTextUtils.isNotEmpty(content)) {
                // Scan content has the form code&&&departmentId. For example, "T1&&&D9" gives the
                // text "T1" and the tag {"T1", "D9"}. A result with one part, or more than two,
                // clears the tag.
                String[] parts = content.split("&&&");
                mTeamCode.setText(parts[0]);
                mTeamCode.setTag(parts.length == 2 ? parts : null);
                // Moves the cursor to the end of the inserted code.
                mTeamCode.setSelection(mTeamCode.getText().toString().length());
            }
        }
        // A RESULT_OK under REQUEST_CODE_TEAM_PSW is passed on to this screen's caller, and this
        // screen closes as well.
        if (resultCode == Activity.RESULT_OK
                && requestCode == ActivityRequestCode.REQUEST_CODE_TEAM_PSW) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}

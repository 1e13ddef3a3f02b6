/*
 * Runs a three-step handover of a team's manager role. In step 1 an SMS code is sent to the
 * current manager's phone and validated. In step 2 the user picks a new manager from a chooser
 * screen, sends a code to that person's phone, and submits both codes with the old and new manager
 * details. In step 3 the user is logged out and the button leads to the login screen. The step
 * field decides what next(), getCode(), chooseManager() and onBackPressed() do, and setStep()
 * resets the shared layout for each step; oldCode must survive from step 1 to step 2 because the
 * update request carries both codes.
 */
package com.alretia.jidao.iov.app.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.databinding.DataBindingUtil;

import com.alretia.jidao.R;
import com.alretia.jidao.databinding.ActivityChangeTeamManagerBinding;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.GetIdentifyingCodeTask;
import com.alretia.jidao.iov.app.webserver.task.UptManagerTask;
import com.alretia.jidao.iov.app.webserver.task.UserLogoutTask;
import com.alretia.jidao.iov.app.webserver.task.ValidCodeTask;
import com.alretia.jidao.iov.app.webview.data.ChooseData;

import java.util.ArrayList;

public class ChangeTeamManagerActivity extends BaseActivity {
    private ActivityChangeTeamManagerBinding binding;
    private Team team;
    /**
     * Current step, 1, 2 or 3; change it only through setStep so the widgets and the binding's
     * step value stay in sync.
     */
    private int step       = 1;
    private String   newCode;
    /**
     * Code entered in step 1; stored only after validCode succeeds, then reused in the step 2
     * update request.
     */
    private String   oldCode;
    private CountDownTimer vcCountTimer;
    /**
     * Employee picked in step 2; null until onActivityResult parses a selection, and set back to
     * null whenever setStep(1) runs.
     */
    private UserInfoEntity newManager;
    /**
     * User ids returned by the chooser, handed back to it on the next launch.
     */
    private ArrayList<String> currentUserId;


    public static void startActivity(Activity mActivity, Team team) {
        Intent intent = new Intent(mActivity, ChangeTeamManagerActivity.class);
        intent.putExtra("team", team);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_change_team_manager);
        bindHeaderView();
        // Read from the "team" extra put by startActivity; each step reads the team's manager id,
        // phone or name from it.
        team = (Team) getIntent().getSerializableExtra("team");
        // setStep(1) shows team.managerTel and team.managerName, so team must already be set here.
        setStep(1);
        binding.getCode.setOnClickListener(v -> getCode());
        binding.next.setOnClickListener(v -> next());
        // Both fields open the chooser, but chooseManager ignores taps outside step 2.
        binding.teamManager.setOnClickListener(v -> chooseManager());
        binding.managerPhone.setOnClickListener(v -> chooseManager());
    }

    private void chooseManager() {
        // In steps 1 and 3 the name and phone fields show fixed data, so taps do nothing.
        if (step != 2) {
            return;
        }
        // REQUEST_CODE_CHANGE_USER must match the request code checked in onActivityResult.
        ActivityNav.car().startUserChooseWebActivityForResult(mActivity, currentUserId, ActivityRequestCode.REQUEST_CODE_CHANGE_USER);
    }

    /**
     * One button and one code field serve all steps: step 1 validates the typed code, step 2
     * submits the handover, step 3 ignores the field and goes to login.
     */
    private void next() {
        switch (step) {
            case 1:
                String code = binding.codeEdit.getText().toString();
                if (MyTextUtils.isNotEmpty(code)) {
                    verify(code);
                } else {
                    ToastUtils.show(mActivity, "请输入验证码");
                }
                break;
            case 2:
                // In step 2 the field holds the code sent to the new manager's phone; it is stored
                // in newCode before the empty check so changeManager can read it.
                newCode = binding.codeEdit.getText().toString();
                if (MyTextUtils.isNotEmpty(newCode)) {
                    changeManager();
                } else {
                    ToastUtils.show(mActivity, "请输入验证码");
                }
                break;
            case 3:
                // By now changeManager has moved to step 3 and started the logout.
                ActivityNav.user().startLoginClearTask(mActivity);
                break;

        }
    }

    private void verify(String code) {
        mBlockDialog.setText("正在进行验证");
        mBlockDialog.show();
        // Validates the typed code against the current manager's phone. On success it is kept as
        // oldCode and the form moves to step 2; on a server error the field is cleared so a fresh
        // code can be typed; on a network failure the typed code stays.
        UserWebService.getInstance().validCode(true, team.managerTel, code, 5, false,
                new MyAppServerCallBack<ValidCodeTask.ResJO>() {
                    @Override
                    public void onSucceed(ValidCodeTask.ResJO result) {
                        mBlockDialog.dismiss();
                        oldCode = code;
                        setStep(2);
                    }

                    @Override
                    public void onError(int code, String message) {
                        mBlockDialog.dismiss();
                        ToastUtils.show(mActivity, message);
                        binding.codeEdit.setText("");
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    private void changeManager() {
        // A code alone is not enough: the chosen employee supplies the new id, nickname and phone
        // for the request.
        if (newManager == null) {
            ToastUtils.show(mActivity, "请选择新管理员");
            return;
        }
        // The request pairs the old manager (id, phone, step 1 code) with the new one (id,
        // nickname, phone, step 2 code).
        UptManagerTask.BodyJO bodyJO = new UptManagerTask.BodyJO();
        bodyJO.code = oldCode;
        bodyJO.managerId = team.managerId;
        bodyJO.managerTel = team.managerTel;
        bodyJO.newCode = newCode;
        bodyJO.newManagerId = newManager.getUserId();
        bodyJO.newManagerName = newManager.getUserNickName();
        bodyJO.newManagerTel = newManager.getUserMobile();
        mBlockDialog.setText("");
        mBlockDialog.show();
        UserWebService.getInstance().uptManager(true, bodyJO,
                new MyAppServerCallBack<UptManagerTask.ResJO>() {
                    @Override
                    public void onSucceed(UptManagerTask.ResJO result) {
                        mBlockDialog.dismiss();
                        // Step 3 is set before logout starts, so the button already reads as
                        // re-login; the logout result is not waited on.
                        setStep(3);
                        logout();
                    }

                    @Override
                    public void onError(int code, String message) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, message);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    private void logout() {
        // With no logged-in user only the local logout runs; otherwise the server logout is sent
        // and its callbacks do nothing, so its outcome does not change this screen.
        boolean existLoginUser = getAppHelper().existLoginUser();
        if (!existLoginUser) {
            getAppHelper().logout();
            return;
        }
        UserWebService.getInstance().logout(true, new MyAppServerCallBack<UserLogoutTask.ResJO>() {
            @Override
            public void onSucceed(UserLogoutTask.ResJO result) {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }

    private void getCode() {
        // The code goes to the current manager in step 1 and to the chosen employee in step 2, so
        // step 2 needs a selection first.
        String managerTel = team.managerTel;
        if (step == 2) {
            if (newManager == null) {
                ToastUtils.show(mActivity, "请选择新管理员");
                return;
            }
            managerTel = newManager.getUserMobile();
        }
        mBlockDialog.setText("发送中");
        mBlockDialog.show();
        UserWebService.getInstance().getIdentifyingCode(true, managerTel, 5, new MyAppServerCallBack<GetIdentifyingCodeTask.ResJO>() {
            @Override
            public void onSucceed(GetIdentifyingCodeTask.ResJO result) {
                mBlockDialog.dismiss();
                // The countdown starts only after the server accepts the send, so a failed send
                // leaves the button usable.
                verifyCodeGetCountdown();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    void verifyCodeGetCountdown() {
        // 开启计时器
        vcCountTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int downSum = (int) (millisUntilFinished / 1000L);
                binding.getCode.setText(String.valueOf(downSum) + "s");
                //是否可用
                binding.getCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                binding.getCode.setText("获取验证码");
                binding.getCode.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from writing to the binding after the screen is gone.
        if (vcCountTimer != null) {
            vcCountTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the employee chooser is handled; backing out of the chooser
        // keeps the earlier selection.
        if (RESULT_OK == resultCode && requestCode == ActivityRequestCode.REQUEST_CODE_CHANGE_USER) {
            currentUserId = IntentExtra.getUserIdList(data);
            Log.e("dev-user-选中user", currentUserId.toString());
            // The chooser's selection is read from shared preferences, keyed by the id list's
            // toString(), e.g. "[u1]", and the stored JSON is parsed into ChooseData.
            String result = SharedPreferencesUtils.getString(mActivity, currentUserId.toString());
            try {
                ChooseData chooseData = MyJsonUtils.jsonToBean(result, ChooseData.class);
                if(chooseData == null || chooseData.users==null||chooseData.users.isEmpty()){
                    return;
                }
                // Only the first chosen user becomes the new manager; an empty entry returns and
                // an unparsable one is caught, so in both cases newManager stays as it was.
                newManager = chooseData.users.get(0);
                binding.teamManager.setHintTextColor(getColor(R.color.black_33));
                binding.managerPhone.setHintTextColor(getColor(R.color.black_33));
                binding.setManagerTel(newManager.getUserMobile());
                binding.setManagerName(newManager.getUserNickName());
                // Clears the field so a code typed for an earlier pick is not submitted for this
                // one.
                binding.codeEdit.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each case resets the shared widgets for its step. Steps 1 and 2 clear the code field and
     * cancel any running countdown, so a code can be requested at once for the new recipient. Step
     * 1 also drops newManager and shows the current manager, and step 3 only updates the step
     * icons and the button text. binding.setStep runs last, after the fields change.
     */
    public void setStep(int step) {
        this.step = step;
        switch (step) {
            case 1:
                binding.setBtnText("下一步");
                binding.codeEdit.setText("");
                newManager = null;
                if (vcCountTimer != null) {
                    vcCountTimer.cancel();
                }
                binding.getCode.setText("获取验证码");
                binding.getCode.setEnabled(true);
                binding.teamManager.setHintTextColor(getColor(R.color.black_33));
                binding.managerPhone.setHintTextColor(getColor(R.color.black_33));
                binding.setManagerTel(team.managerTel);
                binding.setManagerName(team.managerName);
                binding.step2Img.setImageResource(R.drawable.renzhen_quan_nor2);
                binding.step3Img.setImageResource(R.drawable.renzhen_quan_nor2);
                break;
            case 2:
                binding.setBtnText("确定");
                binding.codeEdit.setText("");
                if (vcCountTimer != null) {
                    vcCountTimer.cancel();
                }
                binding.getCode.setText("获取验证码");
                binding.getCode.setEnabled(true);
                binding.managerPhone.setHintText("根据所选主管理员自动带出", R.color.gray_88);
                binding.setManagerName("点击选择本单位员工");
                binding.teamManager.setHintTextColor(getColor(R.color.gray_88));
                binding.step2Img.setImageResource(R.drawable.renzhen_quan_sel);
                binding.step3Img.setImageResource(R.drawable.renzhen_quan_nor2);
                break;
            case 3:
                binding.step2Img.setImageResource(R.drawable.renzhen_quan_sel);
                binding.step3Img.setImageResource(R.drawable.renzhen_quan_sel);
                binding.setBtnText("重新登录");
                break;
        }
        binding.setStep(step);
    }

    @Override
    public void onBackPressed() {
        // Back from step 2 returns to step 1, where the current manager must validate again before
        // step 2 opens. In step 3 back is ignored, leaving the re-login button as the way out.
        switch (step) {
            case 1:
                super.onBackPressed();
                break;
            case 2:
                setStep(1);
                break;
        }
    }
}

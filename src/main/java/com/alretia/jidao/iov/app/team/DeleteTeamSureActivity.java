/*
 * Final confirmation of a team deletion. The user requests an SMS code to the team manager's
 * phone, types it and taps delete; the code and team id go to the delete call, and on success the
 * home screen opens. The team arrives as a serialized extra and is bound to the layout for
 * display. The countdown timer is kept in a field so that onDestroy can cancel it.
 */
package com.alretia.jidao.iov.app.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.databinding.DataBindingUtil;

import com.alretia.jidao.R;
import com.alretia.jidao.databinding.ActivityDeleteTeamSureBinding;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavHome;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.task.DelTeamTask;
import com.alretia.jidao.iov.app.webserver.task.GetIdentifyingCodeTask;

public class DeleteTeamSureActivity extends BaseActivity {
    private ActivityDeleteTeamSureBinding binding;
    private Team team;
    private CountDownTimer vcCountTimer;

    public static void startActivity(Activity mContext, Team team) {
        Intent intent = new Intent(mContext, DeleteTeamSureActivity.class);
        intent.putExtra("team", team);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        team = (Team) getIntent().getSerializableExtra("team");
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_delete_team_sure);
        // Bound right after the layout is set, so the team details show at once.
        binding.setTeam(team);
        binding.getCode.setOnClickListener(v -> getCode());
        binding.delete.setOnClickListener(v -> deleteTeam());
    }

    private void deleteTeam() {
        mBlockDialog.setText("");
        mBlockDialog.show();
        // The typed code is sent as it is, with no empty check here; a rejected code comes back
        // through onError as a toast and the screen stays open.
        UserWebService.getInstance().delTeam(true, binding.codeEdit.getText().toString(), team.teamId, new MyAppServerCallBack<DelTeamTask.ResJO>() {
            @Override
            public void onSucceed(DelTeamTask.ResJO result) {
                mBlockDialog.dismiss();
                // Home opens only after the server confirms the deletion.
                ActivityNavHome.getInstance().startHomeActivity(mActivity);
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

    private void getCode() {
        mBlockDialog.setText("发送中");
        mBlockDialog.show();
        // The code always goes to team.managerTel; 6 is passed here, where the manager handover
        // screen passes 5.
        UserWebService.getInstance().getIdentifyingCode(true, team.managerTel, 6, new MyAppServerCallBack<GetIdentifyingCodeTask.ResJO>() {
            @Override
            public void onSucceed(GetIdentifyingCodeTask.ResJO result) {
                mBlockDialog.dismiss();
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
        // Null when no code was requested; cancelling stops ticks from touching the binding after
        // the activity is destroyed.
        if (vcCountTimer != null) {
            vcCountTimer.cancel();
        }
        super.onDestroy();
    }
}

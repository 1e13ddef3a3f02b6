/*
 * First step of deleting a team. It asks the server for the team's car and user counts and opens
 * the code confirmation screen only when there are no cars and exactly one user; otherwise a
 * one-button tip tells the user to remove the team's employees and vehicles first.
 */
package com.alretia.jidao.iov.app.team;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alretia.jidao.R;
import com.alretia.jidao.databinding.ActivityDeleteTeamBinding;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.task.DptViewTask;

public class DeleteTeamActivity extends BaseActivity {
    private ActivityDeleteTeamBinding binding;
    private Team team;


    public static void startActivity(Activity mActivity, Team team) {
        Intent intent = new Intent(mActivity, DeleteTeamActivity.class);
        intent.putExtra("team", team);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_delete_team);
        bindHeaderView();
        // Read from the "team" extra put by startActivity; delete() needs its teamId.
        team = (Team) getIntent().getSerializableExtra("team");
        binding.delete.setOnClickListener(v -> delete());
    }

    private void delete() {
        mBlockDialog.show();
        UserWebService.getInstance().dptView(true, team.teamId, new MyAppServerCallBack<DptViewTask.ResJO>() {
            @Override
            public void onSucceed(DptViewTask.ResJO result) {
                mBlockDialog.dismiss();
                // Example: carNum 0 and userNum 1 go on to confirmation; userNum 2, any car, or a
                // null result show the tip.
                if (result != null && result.carNum == 0 && result.userNum == 1) {
                    DeleteTeamSureActivity.startActivity(mActivity, team);
                } else {
                    // The dialog's single button only closes it, leaving the user on this screen.
                    DialogUtils.showOneBtn(mActivity, mActivity.getResources().getString(R.string.lovely_tip), "请删除团队下的员工及车辆，再进行操作！", "知道了", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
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
}

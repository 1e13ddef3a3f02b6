/*
 * Shows a team's management work table and header. The team id comes from the intent or, when that
 * is missing or empty, from the global team id. onCreate loads the grouped work items once.
 * onResume reloads the team info each time the screen comes to the front, so the name, icon and
 * the manager-only team control entry are refreshed whenever the screen is shown again.
 */
package com.alretia.jidao.iov.app.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.alretia.jidao.R;
import com.alretia.jidao.databinding.ActivityControlBinding;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.workitem.WorkItemView;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.result.one.WorkTable;

import java.util.ArrayList;

public class ControlActivity extends BaseActivity {
    private ActivityControlBinding binding;
    LinearLayout mItemData;
    private String teamId;

    /**
     * Without an id extra, onCreate falls back to the global team.
     */
    public static void startActivity(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, ControlActivity.class));
    }

    public static void startActivity(Activity mActivity, String teamId) {
        Intent intent = new Intent(mActivity, ControlActivity.class);
        IntentExtra.setTeamId(intent, teamId);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_control);
        bindHeaderView();
        binding.headerLayout.setHeaderTitle("管理", getColor(R.color.white));
        setStatusColor(mActivity, getTranslate(), false, R.color.blue_3642FF);
        mItemData = binding.itemData;
        teamId = IntentExtra.getTeamId(getIntent());
        // A missing or empty extra falls back to the app's global team id.
        if (MyTextUtils.isEmpty(teamId)) {
            teamId = AppHelper.getInstance().getGlobalTeamId();
        }
        UserWebService.getInstance().controlWorkTable(true, teamId, new MyAppServerCallBack<ArrayList<WorkTable>>() {
            @Override
            public void onSucceed(ArrayList<WorkTable> data) {
                // Old rows are removed before one WorkItemView is added per group, so a repeated
                // load does not duplicate them; a null or empty list leaves the container empty.
                mItemData.removeAllViews();
                if (data != null && !data.isEmpty()) {
                    for (WorkTable tableEntity : data) {
                        WorkItemView workItemView = new WorkItemView(mActivity, tableEntity.groupName, tableEntity.items);
                        mItemData.addView(workItemView);
                    }
                }
                mBlockDialog.dismiss();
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
        // Opens team control for the same resolved teamId.
        binding.teamControl.setOnClickListener(v -> {
            TeamControlActivity.startActivity(mActivity, teamId);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate; errors are ignored and the
        // last shown team stays on screen.
        UserWebService.getInstance().teamInfo(true, teamId, new MyAppServerCallBack<Team>() {
            @Override
            public void onSucceed(Team team) {
                if (team == null) {
                    return;
                }
                binding.teamIcon.setContent(team.teamHeader, team.teamName, 1);
                binding.setTeam(team);
                String userId = AppHelper.getInstance().getUserId();
                // The team control entry shows only when the logged-in user is the team's manager.
                if (userId.equals(team.managerId)) {
                    ViewUtils.visible(binding.teamControl);
                } else {
                    ViewUtils.gone(binding.teamControl);
                }
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }
}

/*
 * Shows the team management page for the team whose id arrives in the launching intent. Each
 * onResume fetches that team from the server and binds it to the header icon and the layout. Three
 * entries open the info editing, manager change and deletion pages, each passing the loaded Team.
 * Before the first successful fetch, those entries do nothing. Because the fetch repeats on every
 * resume, returning from a child page reloads the data.
 */
package com.alretia.jidao.iov.app.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alretia.jidao.R;
import com.alretia.jidao.databinding.ActivityTeamControlBinding;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;

/**
 * 团队管理业务流程相关的页面
 */

public class TeamControlActivity extends BaseActivity {
    private ActivityTeamControlBinding binding;
    private String teamId;
    /**
     * Last Team the server returned. It stays null until a fetch succeeds, and every click handler
     * checks it first.
     */
    private Team team;

    /**
     * Passes the id as the "teamId" extra, which onCreate reads back.
     */
    public static void startActivity(Activity activity, String teamId) {
        Intent intent = new Intent(activity, TeamControlActivity.class);
        intent.putExtra("teamId", teamId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_team_control);
        binding.setContext(mActivity);
        bindHeaderView();
        // Null if the extra is absent; the value is passed unchanged to teamInfo in onResume.
        teamId = getIntent().getStringExtra("teamId");

        setStatusColor(mActivity, getTranslate(), false, R.color.blue_3642FF);
        binding.headerLayout.setHeaderTitle("团队管理", getColor(R.color.white));

        binding.teamInfo.setOnClickListener(v -> {
            if (team != null) {
                TeamInfoControlActivity.startActivity(mActivity, team);
            }
        });

        binding.changeManager.setOnClickListener(v -> {
            if (team != null) {
                ChangeTeamManagerActivity.startActivity(mActivity, team);
            }
        });

        binding.deleteTeam.setOnClickListener(v -> {
            if (team != null) {
                DeleteTeamActivity.startActivity(mActivity, team);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than onCreate so that edits made on the pages opened below
        // appear after the user comes back.
        UserWebService.getInstance().teamInfo(true, teamId, new MyAppServerCallBack<Team>() {
            @Override
            public void onSucceed(Team data) {
                // A null result leaves the previous team and its views as they were.
                if (data != null) {
                    team = data;
                    binding.teamIcon.setContent(data.teamHeader, data.teamName, 1);
                    binding.setTeam(data);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
            }

            @Override
            public void onFailed(Throwable e) {
            }
        });
    }
}

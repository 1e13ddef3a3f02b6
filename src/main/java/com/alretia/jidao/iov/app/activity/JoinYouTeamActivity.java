/*
 * Shows the teams the caller's phone number already belongs to and lets the user enter one, join
 * another by code, or create a new team. The mobile number and team list both come from the
 * launching Intent and are read once in onCreate. Tapping a row stores that team's id globally,
 * then goes home if a login password is already set, or to password setup otherwise.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.YouTeamAdapter;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.webserver.result.one.Team;

import java.util.ArrayList;

public class JoinYouTeamActivity extends BaseActivity {


  // 你已加入
  @BindView(R.id.tip)
  TextView tip;

  // 团队列表
  @BindView(R.id.list)
  ListView mListView;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_join_you_team);
    ButterKnife.bind(this);
    bindHeaderView();

    // The number is used only in the tip text; a null extra would print as "null".
    String phone = IntentExtra.getMobile(getIntent());
    tip.setText(String.format("以下是+86 %s已加入的团队，可直接进入", phone));

    // Final so the click listener indexes the same list the adapter shows, making row position i
    // map directly to teams.get(i).
    final ArrayList<Team> teams = IntentExtra.getTeam(getIntent());
    mListView.setAdapter(new YouTeamAdapter(mActivity, teams));
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Saved before navigating so the next screen already sees the chosen team.
        AppHelper.getInstance().saveGlobalTeamId(teams.get(i).teamId);

        // Users without a password are sent to set one, with their login mobile passed along,
        // before they reach home.
        if (AppHelper.getInstance().getUserData().isUserSettingPsw()) {
          ActivityNav.home().startHomeActivity(mActivity);
        } else {
          String userMobile = AppHelper.getInstance().getUserData().getLoginUserData()
              .getUserMobile();
          ActivityNav.user().startSetLoginPswActivity(mActivity, userMobile);
        }
      }
    });
  }

  @OnClick(R.id.join_team)
  void joinTeam() {
    ActivityNav.user().startTeamCodeJoinActivity(mActivity);
  }

  @OnClick(R.id.create_team)
  void createTeam() {
    ActivityNav.user().startCreateTeamActivity(mActivity);
  }
}

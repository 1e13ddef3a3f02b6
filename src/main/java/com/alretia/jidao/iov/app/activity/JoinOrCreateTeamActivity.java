/*
 * Shows a user who belongs to no team two choices and passes each one to the user navigator. One
 * choice opens the team-code join screen and the other opens the create-team screen. The screen
 * keeps no state of its own.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.view.View;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;

/**
 * Shown to a user who is in no team: join one with its team code, or create one.
 */
public class JoinOrCreateTeamActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_or_create_team);
        bindHeaderView();

        findViewById(R.id.join_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mActivity comes from BaseActivity and is the context the navigator starts the
                // next screen from.
                ActivityNav.user().startTeamCodeJoinActivity(mActivity);
            }
        });
        findViewById(R.id.create_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNav.user().startCreateTeamActivity(mActivity);
            }
        });
    }
}

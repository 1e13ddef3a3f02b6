/*
 * Shows a fixed layout with the shared header; it reads nothing from the intent and binds no
 * views.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;

public class WhereTeamCodeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_where_team_code);
        bindHeaderView();
    }
}

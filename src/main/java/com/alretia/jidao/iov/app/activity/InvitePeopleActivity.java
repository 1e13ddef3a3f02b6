package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.view.View;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;

/**
 * Ways to invite people into the department passed in the intent (the team itself at the top):
 * the team's QR code page, or by phone number.
 */
public class InvitePeopleActivity extends BaseActivity {

    private String dptId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_people);
        bindHeaderView();

        dptId = IntentExtra.getDptId(getIntent());

        findViewById(R.id.code_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.CODE_INVITE + "?dptId=" + dptId, null);
            }
        });
        findViewById(R.id.phone_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNav.user().startPhoneInviteActivity(mActivity, dptId);
            }
        });
    }
}

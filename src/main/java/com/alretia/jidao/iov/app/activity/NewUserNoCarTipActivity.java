/*
 * Shows a welcome screen for a user without a car, after registration or a return login. The type
 * extra in the starting intent picks the header title and message. The screen offers two ways on:
 * adding a car, or going to the home screen.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.ZoomApplication;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;

public class NewUserNoCarTipActivity extends BaseActivity {

    //注册
    public static final int TYPE_REGISTER = 1;
    //其它
    public static final int TYPE_OTHER = 2;


    @BindView(R.id.tip)
    TextView mTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_user_register_tip);

        bindHeaderView();

        ButterKnife.bind(this);

        // When the type is neither TYPE_REGISTER nor TYPE_OTHER, no case matches, and the header
        // title and tip keep what the layout gives them.
        int type = IntentExtra.getType(getIntent());

        switch (type) {
            case TYPE_REGISTER:
                setHeaderTitle("用户注册");
                mTip.setText("账户注册成功");
                break;
            case TYPE_OTHER:
                setHeaderTitle("欢迎使用");
                mTip.setText("欢迎您回来");
                break;
        }


        // After onCreate the application-wide flag isLoginByCodeOrPsw is always true, whatever it
        // held before.
        if (!ZoomApplication.isLoginByCodeOrPsw) {
            ZoomApplication.isLoginByCodeOrPsw = true;
        }

    }


    @OnClick(R.id.add_car)
    void add_car() {
        // Starts car adding for the team id held by AppHelper, with REQUEST_ADD_CAR as the request
        // code.
        ActivityNav.car().startCarAddActivity(mActivity, AppHelper.getInstance().getGlobalTeamId(), ActivityRequestCode.REQUEST_ADD_CAR);
    }

    @OnClick(R.id.not_add_car)
    void not_add_car() {
        // Goes home without calling finish, so this screen stays on the back stack.
        ActivityNav.home().startHomeActivity(mActivity);
    }
}

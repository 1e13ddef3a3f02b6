/*
 * Screen for a user whose car device is not bound, offering either to bind it or to buy a service.
 * Either choice opens the next screen and closes this one. For one app flavor the buy option is
 * hidden.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.FlavorUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;

public class NoBindToBuyActivity extends BaseActivity {

    @BindView(R.id.to_buy)
    View toBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_bind_to_buy);

        bindHeaderView();

        ButterKnife.bind(this);

        // For the YoloKa flavor the buy button is gone, so binding is the only action left.
        if (FlavorUtils.isYoloKa()) {
            ViewUtils.gone(toBuy);
        }

        // The bind button is looked up directly rather than through ButterKnife, since toBuy is
        // the only bound field.
        findViewById(R.id.to_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //绑定车机设备
                ActivityNav.user().startYgCarControlActivityForResult(mActivity, 0, null, ActivityRequestCode.REQUEST_CODE_Y_G_CAR_CONTROL);
                // Finishing right after starting the next screen keeps back navigation from
                // returning here, and this activity does not stay to receive that screen's result.
                finish();
            }
        });

        toBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNav.user().startServiceAllActivity(mActivity);
                finish();
            }
        });
    }

}

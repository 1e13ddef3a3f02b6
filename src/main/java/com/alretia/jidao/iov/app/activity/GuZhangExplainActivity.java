package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.utils.WarnShowUtils;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;

/**
 * Explains a low-voltage (261) or fault (39321) warning: its picture, name and explanation (the
 * fault codes for a fault), the car and the time. The warning comes with the intent.
 */
public class GuZhangExplainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gu_zhang_explain);
        bindHeaderView();
        setHeaderTitle("故障说明");

        WarnEntity warn = IntentExtra.getWarnEntity(getIntent());
        if (warn == null) {
            return;
        }
        WarnShowUtils.tipShow(mActivity, warn, findViewById(R.id.warn_title),
                findViewById(R.id.warn_content), findViewById(R.id.warn_img), false);
        ((TextView) findViewById(R.id.warn_car)).setText(warn.lisence);
        ((TextView) findViewById(R.id.warn_time)).setText(TimeUtils.getDate(warn.sysTime, "yyyy-MM-dd HH:mm:ss"));
    }
}

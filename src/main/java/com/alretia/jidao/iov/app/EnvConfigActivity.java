/*
 * Lets the user pick which server environment the app talks to. Each of the six buttons passes one
 * EnvConfig value to complete(). complete() saves the value as a string in shared preferences,
 * re-initialises the endpoint holders EnvUrlManager, WebViewUrl and FileUrl, and closes the
 * screen. The click wiring comes from the ButterKnife binding class.
 */
package com.alretia.jidao.iov.app;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.config.EnvConfig;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.webserver.url.EnvUrlManager;
import com.alretia.jidao.iov.app.webserver.url.FileUrl;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;

public class EnvConfigActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_env_config);
        bindHeaderView();
        ButterKnife.bind(this);
        setHeaderTitle("环境切换");
        setLeftTitle();
    }

    @OnClick(R.id.config_dev)
    public void devClick() {
        complete(EnvConfig.DEV);
    }

    @OnClick(R.id.config_test_ip)
    public void testIPClick() {
        complete(EnvConfig.TEST_D_IP);
    }

    @OnClick(R.id.config_test_domain)
    public void testDomainClick() {
        complete(EnvConfig.TEST_D_DOMAIN);
    }

    @OnClick(R.id.config_pre_ip)
    public void preIPClick() {
        complete(EnvConfig.PRE_RELEASE);
    }

    @OnClick(R.id.config_pre_domain)
    public void preDomainClick() {
        complete(EnvConfig.PRE_RELEASE_DOMAIN);
    }

    @OnClick(R.id.config_release)
    public void releaseClick() {
        complete(EnvConfig.RELEASE);
    }

    /**
     * Stores the choice as String.valueOf(type) and then runs the three init calls, all within one
     * click. It then finishes without setting a result for the caller.
     */
    private void complete(EnvConfig type) {
        SharedPreferencesUtils.putEnvConfig(getApplicationContext(), "" + type);
        EnvUrlManager.init();
        WebViewUrl.initUrl();
        FileUrl.initUrl();
        finish();
    }
}

package com.alretia.jidao.iov.app.config;

import android.content.Context;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ZoomApplication;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The server environments the app can talk to. Each one's gate is a setting, a string array
 * resource: the backend's base address, then the H5 pages' host. The choice is stored by
 * SharedPreferencesUtils.putEnvConfig; DEV is the default.
 */
public enum EnvConfig {
    DEV(R.array.env_gate_dev),
    TEST_D_IP(R.array.env_gate_test_d_ip),
    TEST_D_DOMAIN(R.array.env_gate_test_d_domain),
    PRE_RELEASE(R.array.env_gate_pre_release),
    PRE_RELEASE_DOMAIN(R.array.env_gate_pre_release_domain),
    RELEASE(R.array.env_gate_release);

    private final int gateResId;

    EnvConfig(int gateResId) {
        this.gateResId = gateResId;
    }

    /**
     * The stored environment, DEV while none is stored or before the application starts.
     */
    public static EnvConfig getEnvType() {
        Context context = ZoomApplication.getInstance();
        if (context == null) {
            return DEV;
        }
        return SharedPreferencesUtils.getEnvConfig(context);
    }

    /**
     * The stored environment's gate: index 0 the backend's base address (ending in '/'), index 1
     * the H5 pages' host (ending in '/').
     */
    public static List<String> getGate() {
        Context context = ZoomApplication.getInstance();
        return Arrays.asList(context.getResources().getStringArray(getEnvType().gateResId));
    }
}

// Stand-in for the UnionPay payment SDK, a billing service that no registry serves: every payment answers unpaid, and no phone pay is available.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.unionpay.uppay.PayActivity;

public final class UPPayAssistEx {
    /** The request code under which the payment screen answers in onActivityResult. */
    public static final int REQUEST_CODE = 10;
    public static final int PLUGIN_VALID = 0;

    private UPPayAssistEx() {
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class)
                .putExtra(PayActivity.EXTRA_TN, tn).putExtra(PayActivity.EXTRA_MODE, mode), REQUEST_CODE);
        return PLUGIN_VALID;
    }

    public static int startSEPay(Activity activity, String spId, String sysProvider, String tn, String mode, String seType) {
        return startPay(activity, spId, sysProvider, tn, mode);
    }

    public static int getSEPayInfo(Activity activity, final UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(null, null, "01", "no phone pay is available on this device"));
        return PLUGIN_VALID;
    }
}

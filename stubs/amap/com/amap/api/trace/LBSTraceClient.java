// Stand-in for the AMap SDK trace correction (it calls the maker's servers): no trace service is available here, so every
// query fails through TraceListener.onRequestFailed on the main looper.
package com.amap.api.trace;

import android.content.Context;

import com.amap.api.standin.StandIn;

import java.util.List;

public class LBSTraceClient {
    private static LBSTraceClient sInstance;

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        StandIn.remember(context);
        if (sInstance == null) {
            sInstance = new LBSTraceClient();
        }
        return sInstance;
    }

    public void queryProcessedTrace(final int lineID, List<TraceLocation> locations, int type,
                                    final TraceListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFailed(lineID, "轨迹纠偏服务不可用");
            }
        }, 0);
    }
}

package com.alretia.jidao.iov.app.carvideo.carassist.adas;

import android.content.Context;
import android.view.View;

/**
 * Holds the latest ADAS result the dash cam sent and the calibration state, and redraws the view
 * that shows them over the preview (when one is set).
 */
public class ADAS {
    private static ADAS sInstance;

    private final Context mContext;
    private DrawInfo mDrawInfo;
    private boolean mAdasCalibration;
    private View mSVDrawView;

    private ADAS(Context context) {
        mContext = context;
    }

    public static synchronized ADAS getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ADAS(context.getApplicationContext());
        }
        return sInstance;
    }

    public synchronized void setDrawInfo(DrawInfo drawInfo) {
        mDrawInfo = drawInfo;
        if (mSVDrawView != null) {
            mSVDrawView.postInvalidate();
        }
    }

    public synchronized void setAdasCalibration(boolean enable) {
        mAdasCalibration = enable;
        if (mSVDrawView != null) {
            mSVDrawView.postInvalidate();
        }
    }

    /**
     * The view that draws the ADAS overlay; null detaches it.
     */
    public synchronized void setSVDrawView(View view) {
        mSVDrawView = view;
    }
}

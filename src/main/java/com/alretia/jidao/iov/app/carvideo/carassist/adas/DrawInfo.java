package com.alretia.jidao.iov.app.carvideo.carassist.adas;

import com.adasplus.data.AdasConfig;
import com.adasplus.data.FcwInfo;
import com.adasplus.data.LdwInfo;

/**
 * One ADAS result from the dash cam: the calibration, the lane departure (LDW) and the forward
 * collision (FCW) results.
 */
public class DrawInfo {
    private AdasConfig mConfig;
    private LdwInfo mLdwResults;
    private FcwInfo mFcwResults;

    public void setConfig(AdasConfig config) {
        mConfig = config;
    }

    public void setLdwResults(LdwInfo ldwResults) {
        mLdwResults = ldwResults;
    }

    public void setFcwResults(FcwInfo fcwResults) {
        mFcwResults = fcwResults;
    }

    @Override
    public String toString() {
        return "DrawInfo{config=" + mConfig + ", ldw=" + mLdwResults + ", fcw=" + mFcwResults + "}";
    }
}

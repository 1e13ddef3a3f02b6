/*
 * Runs a repeating task on a Handler: once started, the runnable posts itself again every 25000 ms
 * until the loop is stopped. stratControlGps stores the car ids only when no loop is running,
 * putting each id in its own single-entry map with the value 1, and then starts the loop.
 * stopControlGps clears the flag and removes pending posts. mIsRuning is static, so every instance
 * shares it.
 */
package com.alretia.jidao.iov.app.car;

import android.os.Handler;

import com.alretia.jidao.iov.app.util.MyTextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GpsController {
    private static final int CONTORL_GPS_ON = 1;
    private static final int CONTORL_GPS_INTERVAL = 25000;
    /**
     * Created on the thread that constructs the controller, which must have a Looper; the runnable
     * runs on that thread.
     */
    private Handler mUiHandler = new Handler();
    private ArrayList<Map<String, Integer>> mCarIdSetList;
    static volatile boolean mIsRuning;

    public GpsController() {
    }

    Runnable mViewPagerPlayRunnable = new Runnable() {
        @Override
        public void run() {
            controlGps();
        }
    };

    private void controlGps() {
        // Checking the flag before posting again ends the loop after stopControlGps, even if a run
        // was already executing.
        if (!mIsRuning) {
            return;
        }
        mUiHandler.postDelayed(mViewPagerPlayRunnable, CONTORL_GPS_INTERVAL);
    }

    /***
     * 开始循环开启gps
     */
    public void stratControlGps(ArrayList<String> allCarIdSet) {
        if (allCarIdSet == null) {
            return;
        }
        boolean isNeedUpdate = false;
        // While a loop is running, the stored id list is kept and the new one is ignored.
        if (!mIsRuning) {
            // carIds 是否更新
            isNeedUpdate = true;
        }
        if (isNeedUpdate) {
            updateCarIdList(allCarIdSet);
        }
        if (!mIsRuning) {
            // Clearing pending posts first leaves exactly one chain of runnable posts.
            stopControlGps();
            mIsRuning = true;
            mUiHandler.post(mViewPagerPlayRunnable);
        }
    }

    /***
     * 停止循环开启gps
     */
    public void stopControlGps() {
        mIsRuning = false;
        mUiHandler.removeCallbacks(mViewPagerPlayRunnable);
    }

    public void updateCarIdList(ArrayList<String> list) {
        mCarIdSetList = new ArrayList<>();
        for (String carId : list) {
            // Ids that MyTextUtils.isEmpty flags are skipped. For the ids a and b, the list holds
            // two separate maps, {a=1} and {b=1}, and duplicate ids produce duplicate maps.
            if (MyTextUtils.isEmpty(carId)) {
                continue;
            }
            Map<String, Integer> gpsMap = new HashMap<>();
            gpsMap.put(carId, CONTORL_GPS_ON);
            mCarIdSetList.add(gpsMap);
        }
    }
}

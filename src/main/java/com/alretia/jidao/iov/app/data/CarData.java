package com.alretia.jidao.iov.app.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.adapter.YJ;

/**
 * Icons and names of the driving events drawn on a trace. Holds only the application context.
 */
public final class CarData {

    private static volatile CarData sInstance;

    private final Context mContext;

    private CarData(Context context) {
        mContext = context;
    }

    public synchronized static CarData getInstance(final Context context) {
        if (sInstance == null) {
            sInstance = new CarData(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Answers, on the caller's thread, the event's icon (null for an event that has none, which
     * then gets no marker) and its name: alarmDes when given, else the name of the alarm id.
     */
    public void getCarAction(int alarmId, String alarmDes, CarActionListener listener) {
        String name = alarmDes != null && alarmDes.length() > 0 ? alarmDes : getActionName(alarmId);
        listener.getAction(getActionBitmap(alarmId), name);
    }

    /**
     * Answers, on the caller's thread, the event's icon; an event that has none gets no answer,
     * so no marker.
     */
    public void getCarAction(int alarmId, CarActionListener listener) {
        Bitmap bitmap = getActionBitmap(alarmId);
        if (bitmap != null) {
            listener.getAction(bitmap);
        }
    }

    private Bitmap getActionBitmap(int alarmId) {
        int res = getActionIcon(alarmId);
        if (res == 0) {
            return null;
        }
        return BitmapFactory.decodeResource(mContext.getResources(), res);
    }

    private int getActionIcon(int alarmId) {
        switch (alarmId) {
            case YJ.YuJingTypeDeviceCaixie:
                return R.drawable.icon_48px_zhongduanbeichai;
            case YJ.YuJingTypeDeviceJieru:
                return R.drawable.icon_48px_jieru;
            case YJ.YuJingTypeDeviceDianyadi:
                return R.drawable.icon_100px_dianya;
            case YJ.YuJingTypeEventChaoSu:
                return R.drawable.icon_48px_chaosujiashi;
            case YJ.YuJingTypeEventPilao:
                return R.drawable.icon_48px_pilaojiashi;
            case YJ.YuJingTypeEventJijia:
                return R.drawable.icon_48px_jijiasu;
            case YJ.YuJingTypeEventJijian:
                return R.drawable.icon_48px_jijiansu;
            case YJ.YuJingTypeEventJizhuan:
                return R.drawable.icon_48px_jizhuanwan;
            case YJ.YuJingTypeDeviceGuzhang:
                return R.drawable.icon_100px_cheliangguzhang;
            default:
                return 0;
        }
    }

    private String getActionName(int alarmId) {
        switch (alarmId) {
            case YJ.YuJingTypeCheQidong:
                return "车辆启动";
            case YJ.YuJingTypeCheXihuo:
                return "车辆熄火";
            case YJ.YuJingTypeDeviceCaixie:
                return "终端被拆";
            case YJ.YuJingTypeDeviceJieru:
                return "终端接入";
            case YJ.YuJingTypeDeviceDianyadi:
                return "电压低";
            case YJ.YuJingTypeEventChaoSu:
                return "超速";
            case YJ.YuJingTypeEventPilao:
                return "疲劳驾驶";
            case YJ.YuJingTypeEventJijia:
                return "急加速";
            case YJ.YuJingTypeEventJijian:
                return "急减速";
            case YJ.YuJingTypeEventJizhuan:
                return "急转弯";
            case YJ.YuJingTypeDeviceGuzhang:
                return "车辆故障";
            default:
                return "";
        }
    }

    /**
     * Both forms are answered through this one type; each caller overrides the form it asked for.
     */
    public static abstract class CarActionListener {
        public void getAction(Bitmap bitmap, String des) {
        }

        public void getAction(Bitmap bitmap) {
        }
    }
}

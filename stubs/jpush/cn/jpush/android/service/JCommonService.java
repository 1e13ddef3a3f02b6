// Stand-in for the JPush Android SDK, a push service that no registry serves: the SDK's long-lived service, which has nothing to do here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Reports the phone's position as a car's GPS every 6 s. onCreate takes a partial wake lock,
 * registers a network-provider listener that keeps a copy of the latest fix in mNativeLoc, and
 * starts a Timer. Each tick picks a location through getBestLocation and uploads it with carId,
 * which onStartCommand takes from the start Intent. onDestroy stops the listener and timer and
 * releases the lock.
 */
package com.alretia.jidao.iov.app.sensor;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.alretia.jidao.iov.app.location.LocationUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.PhoneCarGps;
import com.alretia.jidao.iov.app.webserver.task.PhoneCarGpsTask;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 手机当车采集gps并定时上传
 *
 */
public class PhoneCarService extends Service {
	private static final String TAG = "PhoneCarService";
	/**
	 * A partial wake lock keeps the CPU running for the timer while the screen is off; it is
	 * released only in onDestroy.
	 */
	PowerManager.WakeLock wakeLock;
	/**
	 * Set from the start Intent's "carId" extra and null until then.
	 */
	private String carId;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, PhoneCarService.class.getName());
		wakeLock.acquire();
		Log.e(TAG, "=========注册定位监听============");
		mLocationListener = LocationUtils.addLocationListener(getApplicationContext(), LocationManager.NETWORK_PROVIDER, new LocationUtils
				.ILocationListener() {
			@Override
			public void onSuccessLocation(Location location) {
				Log.e(TAG, "=========onSuccessLocation============" + location.getLongitude() + "   "
						+ location.getLatitude());
				// The location is copied, so later changes to the passed object cannot alter the
				// stored fix.
				mNativeLoc = new Location(location);
			}
		});
		startUp();
	}
	/**
	 * Fallback fix for getBestLocation. It is written by the listener callback and read on the
	 * timer thread.
	 */
	private Location mNativeLoc;
	private LocationListener mLocationListener;
	private static final long ONCE_TASK_TIME = 6000;//6s 的时间间隔
	private Timer mUpTimer;
	private TimerTask mUpTask;

	private void startUp() {
		Log.e(TAG, "=========开始上传============");
		mUpTimer = new Timer();
		mUpTask = new TimerTask() {
			@Override
			public void run() {
				//获取本地位置信息
				Location local = getBestLocation();
				// Nothing is uploaded until either source has produced a fix.
				if (local == null) {
					return;
				}

				PhoneCarGps phoneCarGps = new PhoneCarGps();
				phoneCarGps.carId = carId;
				phoneCarGps.latitude = local.getLatitude();
				phoneCarGps.longitude = local.getLongitude();
				// Location speed is in metres per second; times 3.6 gives km/h, truncated by the
				// cast, e.g. 13.9 m/s gives 50.04, stored as 50.
				phoneCarGps.gpsSpeed = (int) (local.getSpeed() * 3.6);
				// Bearing is in degrees; Location reports 0 when it has none.
				phoneCarGps.direction = local.getBearing();
				// Results are only logged; a failed upload is not retried, and the next tick sends
				// a fresh fix.
				CarWebService.getInstance().phoneCarUpGps(true, phoneCarGps, new
						MyAppServerCallBack<PhoneCarGpsTask.ResJO>() {
							@Override
							public void onSucceed(PhoneCarGpsTask.ResJO data) {
								Log.d(TAG, "onSucceed");
							}

							@Override
							public void onError(int code, String message) {
								Log.e(TAG, message);
							}

							@Override
							public void onFailed(Throwable t) {
								Log.e(TAG, "onFailed");
							}
						});
			}
		};
		// Runs first with no delay, then uses fixed-delay scheduling, so a slow run pushes later
		// runs back.
		mUpTimer.schedule(mUpTask, 0, ONCE_TASK_TIME);
	}

	/**
	 * Prefers the fix from LocationUtils.getBestLocation for a fine, low-power criteria and falls
	 * back to mNativeLoc. It returns null only when both are missing.
	 */
	private Location getBestLocation() {
		Criteria criteria = new Criteria();
		//设置定位精确度 Criteria.ACCURACY_COARSE比较粗略，Criteria.ACCURACY_FINE则比较精细
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		criteria.setAltitudeRequired(true);
		criteria.setBearingAccuracy(Criteria.ACCURACY_MEDIUM);
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		Location location = LocationUtils.getBestLocation(PhoneCarService.this, criteria);
		if (location == null) {
			Log.e(TAG, "best location is null");
			location = mNativeLoc;
			if (location != null) {
				Log.e(TAG, "native location: lat==" + location.getLatitude() + " lng==" + location.getLongitude());
			}
		} else {
			Log.e(TAG, "best location: lat==" + location.getLatitude() + " lng==" + location.getLongitude());
		}
		return location;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "onStartCommand");
		// The intent is redelivered when the system restarts the service, so carId comes back with
		// it; a null intent leaves carId unchanged.
		if (intent!=null){
			carId = intent.getStringExtra("carId");
		}
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");
		// The location listener is removed, and the task and timer are cancelled, so no update
		// reaches and no upload runs after the service is destroyed.
		if (mLocationListener != null) {
			((LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mLocationListener);
		}
		if (mUpTask!=null){
			mUpTask.cancel();
		}
		// Cancelling the timer also ends its background thread, which cancelling the task alone
		// does not.
		if (mUpTimer!=null){
			mUpTimer.cancel();
		}
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}
}

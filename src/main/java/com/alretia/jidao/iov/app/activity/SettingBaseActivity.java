/*
 * Base screen that subscribes itself to the car websocket client's callbacks for its lifetime and
 * answers every callback with an empty body. Subclasses override only the events they handle.
 * Registration happens in onCreate only when RemoteCameraConnectManager reports websocket support
 * and a client instance exists. onDestroy unregisters whenever an instance exists, without the
 * support check.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;

import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.carvideo.carassist.CarWebSocketClient;
import com.alretia.jidao.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.jidao.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.jidao.iov.app.carvideo.carassist.dvr.UserItem;
import org.java_websocket.handshake.ServerHandshake;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Subclasses that override onCreate or onDestroy must call super, or registration and removal are
 * skipped.
 */
public class SettingBaseActivity extends BaseActivity implements CarWebSocketClient.CarWebSocketClientCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both conditions must hold at creation time; a client instance that appears later does
		// not get this screen registered.
		if (RemoteCameraConnectManager.supportWebsocket()) {
			if (CarWebSocketClient.instance() != null) {
				CarWebSocketClient.instance().registerCallback(this);
			}
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs without the support check, so unregisterCallback can be reached for a screen that
		// was never registered.
		if (CarWebSocketClient.instance() != null) {
			CarWebSocketClient.instance().unregisterCallback(this);
		}
	}

	/**
	 * Connection open, close and error callbacks; all three are empty here.
	 */
	@Override
	public void onOpen(ServerHandshake handshakedata) {
		
	}
	
	@Override
	public void onClose(int code, String reason, boolean remote) {
		
	}
	
	@Override
	public void onError(Exception ex) {
		
	}
	
	/**
	 * From here on, each callback delivers one device report or setting value. Overriding it in a
	 * subclass is enough to receive it, because registration already happened here.
	 */
	@Override
	public void onAdas(String key, boolean value) {
		
	}
	
	@Override
	public void onTakePicture(boolean success) {
		
	}
	
	/**
	 * Receives a directory path, a type string and the matching file list.
	 */
	@Override
	public void onSyncFile(String path, String type, List<FileInfo> list) {
		
	}
	
	@Override
	public void onCpuInfo(double cpuTemp, double pmuTemp, int core, int freq, boolean isFull, boolean isAccOn) {
		
	}
	
	@Override
	public void onGsensor(int type, float x, float y, float z, boolean passed) {
		
	}
	
	@Override
	public void onRecordStatus(boolean start, int num, int time) {
		
	}
	
	@Override
	public void onBluetooth(boolean passed) {
		
	}
	
	@Override
	public void onSatellites(boolean enabled, int num, long timestamp, String nmea) {
		
	}
	
	@Override
	public void onDeleteDVRFile(boolean succes) {
		
	}

	/**
	 * Receives the listing as a raw JSONArray, so a subclass does its own parsing.
	 */
	@Override
	public void onDirDVRFiles(String path, JSONArray array) {
		
	}
	
	@Override
	public void onDvrSaveTime(int time) {
		
	}
	
	@Override
	public void onSoftApConfig(String ssid, String pwd) {
		
	}
	
	@Override
	public void onBtKbInvisible(boolean invisible) {
		
	}
	
	@Override
	public void onBtKbEnabled(int enabled) {
		
	}
	
	@Override
	public void onDvrMode(String mode) {
		
	}
	
	@Override
	public void onDvrGps(boolean show) {
		
	}
	
	@Override
	public void onSetDVRRecordStatus(boolean recording) {
		
	}
	
	@Override
	public void onDvrMute(boolean mute) {
		
	}
	
	@Override
	public void onSetDVRSDcardStatus(boolean mount) {
		
	}
	
	@Override
	public void onSdcardSize(long total, long left, long dvrdir) {
		
	}
	
	/**
	 * Receives a serial number, a cloud id and the parsed user entries together.
	 */
	@Override
	public void onUserList(String serialNum, int cloudID, ArrayList<UserItem> list) {
		
	}
	
	@Override
	public void onSetSerialNo(String serial) {
		
	}
	
	@Override
	public void onUpdate(int percent, String version) {
		
	}
	
	@Override
	public void onSetEDogMode(int mode) {
		
	}
	
	@Override
	public void onSetWakeUpStatue(int value) {
		
	}
	
	@Override
	public void onSetAbilityStatue(String ability) {
		
	}
	
	@Override
	public void onSetVoicePromptStatue(boolean enable) {
		
	}
	
	@Override
	public void onSetVolumeStatue(int min, int max, int current) {
		
	}
	
	@Override
	public void onSetBrightnessStatue(int min, int max, int current) {
		
	}
	
	@Override
	public void onSetAutoSleepTime(int time) {
		
	}
	
	@Override
	public void onSetDvrSlowTime(int time) {
		
	}
	
	/**
	 * Longest callback; an override must match all eleven parameters in this exact order and type.
	 */
	@Override
	public void onMobileStatus(String imei, String iccid, String sn, boolean ready, int dBm, boolean enable, boolean connected, int type, long usage, boolean registered, String flag) {
		
	}
	
	@Override
	public void onGsensorWakeup(int enable) {
		
	}
	
	@Override
	public void onGsensorLock(int enable) {
		
	}
	
	@Override
	public void onSetBrightnessPercent(int percent) {
		
	}
	
	@Override
	public void onGsensorSensity(int sensity) {
		
	}
}

/*
 * Wraps a CameraView inflated from jd_camera_view and forwards playback, status and activation
 * calls to it, passing the device id, video type and service end time from the three-argument
 * constructor into it during init. Wi-Fi playback and 4G playback each stop the current preview
 * before switching CameraView's connect type. The 4G path applies its channel only after the stop
 * listener fires. A successful photo sends a sync_file websocket request, and a file list passed
 * to onSyncFile is queued for download through HttpDownloadManager. mIsActive records activation,
 * and refresh reads it to either restart preview or re-query SD card and record status.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.jd;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.carvideo.carassist.Config;
import com.alretia.jidao.iov.app.carvideo.carassist.adas.ADAS;
import com.alretia.jidao.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.jidao.iov.app.carvideo.carassist.dvr.CameraView;
import com.alretia.jidao.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.jidao.iov.app.carvideo.carassist.dvr.UserItem;
import com.alretia.jidao.iov.app.carvideo.carassist.map.MapTrackView;
import com.alretia.jidao.iov.app.carvideo.carassist.util.DownloadTask;
import com.alretia.jidao.iov.app.carvideo.carassist.util.HttpDownloadManager;
import com.alretia.jidao.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.jidao.iov.app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车机远程摄像头预览
 */

public class JDCameraPreviewView extends RelativeLayout {

    private static final String TAG = "JDCameraView";
    private CameraView mCameraView;
    private WifiManager mWifiManager;
    /**
     * Written by setActivate, onActivate and onDeactivate; refresh reads it to choose between
     * restarting the preview and only querying status.
     */
    private boolean mIsActive = false;
    /**
     * Created in init with the no-argument constructor, so it is bound to the looper of the thread
     * that builds this view; onTakePicture posts its work here.
     */
    private Handler mHandler;
    /**
     * Optional; while null, setMobileStatus drops the update.
     */
    private ImeiCallback mImeiCallback;
    /**
     * Optional; while null, startPreview does nothing.
     */
    private ServerConnectCallback mServerConnectCallback;
    private MapTrackView mMapTrackView;
    /**
     * These three values are set only by the three-argument constructor; the XML constructors
     * leave them at null, 0 and 0 when init copies them into the CameraView.
     */
    private int mVideoType;
    private long mServiceEndTime;
    private String mDin;

    public interface ImeiCallback {
        void onMobileStatus(String imei, String nettype, String signal, boolean enable, int simState, boolean connected, boolean isAbroad, int gatewayStatue, long left_flow, boolean isStartOu, String workMode);
    }

    public interface ServerConnectCallback {
        void handlerPlay();
    }

    public JDCameraPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public JDCameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The fields are assigned before init() because init pushes them into the freshly inflated
     * CameraView.
     */
    public JDCameraPreviewView(Context context, String din, int videoType, long endTime) {
        super(context);
        mDin = din;
        mVideoType = videoType;
        mServiceEndTime = endTime;
        init();
    }

    public void setActivate(boolean isActive) {
        mIsActive = isActive;
        if (isActive)
            onActivate();
        else {
            onDeactivate();
        }
    }

    public CameraView getCameraView() {
        return mCameraView;
    }

    /**
     * Inflation must come before findViewById, and the CameraView starts with connect type 0 until
     * playWifi or play4g changes it.
     */
    private void init() {
        mHandler = new Handler();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.jd_camera_view, this);
        mCameraView = findViewById(R.id.camera_view);
        mCameraView.setDin(mDin);
        mCameraView.setVideoType(mVideoType);
        mCameraView.setServiceEndTime(mServiceEndTime);
        mCameraView.setConnectType(0);
        
        // 相机wifi切换初始化
        RemoteCameraConnectManager.create(getContext(), this);

        mWifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
    }

    /**
     * Switches to connect type 1, stops any running preview, re-creates the remote connect manager
     * for this view, then either starts the preview or shows the paused state.
     */
    public void playWifi(final boolean isPlaying) {
        mCameraView.setConnectType(1);
        mCameraView.stopPreviewPublic(true, null);
        RemoteCameraConnectManager.create(getContext(), this);
        if (isPlaying)
            mCameraView.startPreview();
        else {
            mCameraView.showPause();
        }
    }

    /**
     * Everything is deferred into stop4g so the channel, switch button and connect type 2 are
     * applied only after the old preview has stopped. The remote connect manager is then torn down
     * before the 4G source is set or the view is paused.
     */
    public void play4g(final boolean isPlaying, final boolean showButton, final int channelIndex) {
        mCameraView.stopPreviewPublic(false, new CameraView.StopListener() {
            @Override
            public void stop4g() {
                mCameraView.setM4gDefaultChannel(channelIndex);
                mCameraView.showSwitchCamera(showButton);
                mCameraView.setConnectType(2);
                onActivityDestroy();
                if (isPlaying)
                    mCameraView.setDataSource4g(channelIndex);
                else {
                    mCameraView.showPause();
                }
            }
        });
    }

    public void showDiscontect() {
        mCameraView.showDiscontect();
    }

    public void showContectting() {
        mCameraView.showContectting();
    }

    public void setAbilityStatue(String device) {

    }

    public void setVolumeStatue(final int enable, final int min, final int max) {

    }

    public void setBrightnessStatue(final int code, final int min, final int max) {

    }

    public void setWakeUpStatue(final int statue) {
        
    }

    public void setDVRSDcardStatus(boolean state) {
        mCameraView.setDVRSDcardStatus(state);
    }

    public void setRecordStatus(boolean enable, int status, int time) {

    }

    public void setRecordingButton(final boolean isRecording) {
        mCameraView.setRecordingButton(isRecording);
    }

    public void setGsensorSensity(int sensity) {

    }

    /**
     * Only the "adas_calibration" command has an effect; any other command string is ignored.
     */
    public void setAdas(String setAdasCmd, boolean enable) {
        if (setAdasCmd.equals("adas_calibration")) {
            ADAS.getInstance(getContext().getApplicationContext()).setAdasCalibration(enable);
        }
    }

    public void setSdcardSize(long totalSize, long leftSize, long dvrSize) {

    }

    public void setBrightnessPercent(int percent) {

    }

    public void setDvrGps(boolean enable) {

    }

    public void setDvrSaveTime(int time) {

    }

    public void setDvrSlowTime(int time) {

    }

    public void setDvrMute(boolean enable) {

    }

    public void setEDogMode(int stat) {

    }

    public void setAutoSleepTime(int sleepTime) {

    }

    public void setGsensorWakeup(int dorpWakeup) {

    }

    public void setGsensorLock(int isLock) {

    }

    public void setDvrMode(String mode) {

    }

    public void setSatellites(int count) {

    }

    /**
     * Forwards to mImeiCallback only when one has been set.
     */
    public void setMobileStatus(String nettype, String signal, final String imei, boolean enable, int simState, boolean connected, boolean isAbroad, int gatewayStatue, long left_flow, boolean isStartOu, String workMode) {
        if (mImeiCallback != null) {
            mImeiCallback.onMobileStatus(nettype, signal, imei, enable, simState, connected, isAbroad, gatewayStatue, left_flow, isStartOu, workMode);
        }
    }

    public void setBtKbEnabled(int enabled) {

    }

    public void setBtKbInvisible(boolean invisible) {

    }

    public void setUpdate(int status, String data) {

    }

    public void setUserList(ArrayList<UserItem> userList) {

    }

    public void onSyncFile(String path, String type, List<FileInfo> list) {
        setSyncFile(path, type, list);
    }

    /**
     * Posted to mHandler so the toast and the follow-up sync run on that handler's thread. A
     * successful photo triggers syncFile so the car unit reports its new file.
     */
    public void onTakePicture(final boolean success) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    ToastUtils.show(getContext(), getContext().getResources().getString(R.string.take_photo_success));
                    syncFile();
                } else {
                    ToastUtils.show(getContext(), getContext().getResources().getString(R.string.take_photo_fail));
                }
            }
        });
    }

    public void setSoftApConfig(String ssid, String password) {
        
    }

    /**
     * Only sends when the connect manager reports websocket support. The request body is
     * {"action":"sync_file"}, and a JSONException while building it is only printed.
     */
    public void syncFile() {
        if (RemoteCameraConnectManager.supportWebsocket()) {
            try {
                JSONObject jso = new JSONObject();
                jso.put("action", "sync_file");
                Log.i(TAG, "jso.toString() = " + jso.toString());
                HttpRequestManager.instance().requestWebSocket(jso.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For type "new", every non-directory entry is downloaded. For "all", only entries with no
     * local copy under Config.CARDVR_PATH are downloaded. Any other type does nothing.
     */
    public void setSyncFile(final String path, final String type, final List<FileInfo> list) {
        Log.i(TAG, "setSyncFile : path = " + path + ",list = " + list);
        PreferenceManager.getDefaultSharedPreferences(getContext());
        if (type.equals("new")) {
            for (FileInfo info : list) {
                if (!info.isDirectory) {
                    downloadFile(info);
                }
            }
        } else if (type.equals("all")) {
            for (FileInfo info : list) {
                String filePath = info.path + info.name;
                // Example: path "/DCIM/" and name "a.ts" map to CARDVR_PATH + "/DCIM/a.mp4", so a
                // .ts entry counts as present when its .mp4 copy exists.
                String fileName = Config.CARDVR_PATH + filePath;
                if (info.name.endsWith(".ts")) {
                    fileName = fileName.substring(0, fileName.lastIndexOf(".ts")) + ".mp4";
                }
                Log.i(TAG, "pathName = " + fileName);
                File download = new File(fileName);
                if (!download.exists()) {
                    if (!info.isDirectory) {
                        downloadFile(info);
                    }
                }
            }
        }
    }

    /**
     * Keeps at most one task per remote path: an existing task for the same path is cancelled and
     * replaced by a new one whose file is kept after download.
     */
    private void downloadFile(FileInfo info) {
        if (!info.isDirectory) {
            String path = info.path + info.name;
            DownloadTask task = HttpDownloadManager.instance().getDownloadTask(path);
            if (task != null) {
                HttpDownloadManager.instance().cancelDownload(task);
            }
            task = new DownloadTask(path, null);
            task.setDeleteAfterDownload(false);
            HttpDownloadManager.instance().requestDownload(task);
        }
    }

    public void onActivate() {
        mIsActive = true;
        Log.i(TAG, "onActivate()");
        mCameraView.refreshMiddleText();
    }

    /**
     * Besides stopping the preview, this clears the ADAS draw view so nothing keeps drawing onto
     * it while inactive.
     */
    public void onDeactivate() {
        Log.i(TAG, "onDeactivate()");
        mIsActive = false;
        mCameraView.stopPreview();
        ADAS.getInstance(getContext()).setSVDrawView(null);
    }

    /**
     * Runs only when a connect manager instance exists; play4g also calls it to drop that manager
     * before switching to 4G.
     */
    public void onActivityDestroy() {
        Log.i(TAG, "onActivityDestroy()");
        if (RemoteCameraConnectManager.instance() != null) {
            RemoteCameraConnectManager.destory();
            RemoteCameraConnectManager.instance().release();
        }
    }

    /**
     * When active, this does a full deactivate/activate cycle. When inactive, it only asks the
     * camera for SD card and record status.
     */
    public void refresh() {
        if (mIsActive) {
            onDeactivate();
            onActivate();
        } else {
            mCameraView.requestDVRSDcardStatus();
            mCameraView.requestDVRRecordStatus();
        }
    }

    /**
     * Playback start is delegated to the registered ServerConnectCallback; without one, this is a
     * no-op.
     */
    public void startPreview() {
        if (mServerConnectCallback != null) {
            mServerConnectCallback.handlerPlay();
        }
    }

    public void setImeiCallback(ImeiCallback imeiCallback) {
        mImeiCallback = imeiCallback;
    }

    public void setServerConnectCallback(ServerConnectCallback serverConnectCallback) {
        this.mServerConnectCallback = serverConnectCallback;
    }

}

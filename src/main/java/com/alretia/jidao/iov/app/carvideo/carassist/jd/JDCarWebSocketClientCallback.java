/*
 * Implements CarWebSocketClient.CarWebSocketClientCallback with an empty body for every event, so
 * an instance accepts all notifications from the car's websocket client and discards them. These
 * cover connection open, close and errors, recording and SD card state, sensors, network and
 * mobile status, settings replies, the user list and file sync. A subclass can override just the
 * events it cares about and inherits this no-op behaviour for the rest. Nothing here forwards
 * events to JDCameraPreviewView or keeps any state, so registering this class alone produces no
 * visible reaction to the car unit.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.jd;

import com.alretia.jidao.iov.app.carvideo.carassist.CarWebSocketClient;
import com.alretia.jidao.iov.app.carvideo.carassist.browser.FileInfo;
import com.alretia.jidao.iov.app.carvideo.carassist.dvr.UserItem;
import org.java_websocket.handshake.ServerHandshake;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 描述：车机回调
 */
public class JDCarWebSocketClientCallback implements CarWebSocketClient.CarWebSocketClientCallback {

    /**
     * Connection open is ignored; no request is sent when the socket connects.
     */
    @Override
    public void onOpen(ServerHandshake handshakedata) {

    }

    @Override
    public void onUpdate(int status, String data) {

    }

    @Override
    public void onRecordStatus(boolean recording, int numberOfSegs, int storageUsed) {

    }

    @Override
    public void onSetDVRRecordStatus(boolean success) {

    }

    @Override
    public void onSetDVRSDcardStatus(boolean mount) {

    }

    @Override
    public void onDeleteDVRFile(boolean isOK) {

    }

    @Override
    public void onDirDVRFiles(String path, JSONArray files) {

    }

    @Override
    public void onSetSerialNo(String serialNo) {

    }

    @Override
    public void onGsensor(int type, float x, float y, float z, boolean enable) {

    }

    @Override
    public void onSoftApConfig(String ssid, String passwd) {

    }

    @Override
    public void onAdas(String key, boolean enable) {

    }

    @Override
    public void onCpuInfo(double cpuTemp, double mcuTemp, int cpuUsage, int memUsage, boolean connected, boolean recording) {

    }

    @Override
    public void onTakePicture(boolean success) {

    }

    @Override
    public void onSatellites(boolean enable, int num, long timeStamp, String gsv) {

    }

    @Override
    public void onBtKbEnabled(int enabledCount) {

    }

    @Override
    public void onBtKbInvisible(boolean systemShown) {

    }

    /**
     * Errors reported by the client are swallowed here, neither logged nor rethrown.
     */
    @Override
    public void onError(Exception ex) {

    }

    @Override
    public void onSetAbilityStatue(String device) {

    }

    @Override
    public void onSetVolumeStatue(int enable, int min, int max) {

    }

    @Override
    public void onSetBrightnessStatue(int code, int min, int max) {

    }

    @Override
    public void onSetWakeUpStatue(int statue) {

    }

    @Override
    public void onSdcardSize(long totalSize, long leftSize, long dvrSize) {

    }

    @Override
    public void onDvrGps(boolean enable) {

    }

    @Override
    public void onSetBrightnessPercent(int percent) {

    }

    @Override
    public void onDvrSaveTime(int percent) {

    }

    @Override
    public void onSetDvrSlowTime(int mins) {

    }

    @Override
    public void onDvrMute(boolean enable) {

    }

    @Override
    public void onSetEDogMode(int stat) {

    }

    @Override
    public void onGsensorSensity(int sensity) {

    }

    @Override
    public void onSetAutoSleepTime(int minutes) {

    }

    @Override
    public void onGsensorWakeup(int enable) {

    }

    @Override
    public void onGsensorLock(int enable) {

    }

    @Override
    public void onDvrMode(String mode) {

    }

    /**
     * Closure, whether local or remote, triggers no reconnect or cleanup from this class.
     */
    @Override
    public void onClose(int code, String reason, boolean remote) {

    }

    @Override
    public void onMobileStatus(String tech, String operator, String signal, boolean enable, int simState, boolean connected, boolean isAbroad, int gatewayStatue, long left_flow, boolean isStartOu, String workMode) {

    }

    @Override
    public void onBluetooth(boolean enabled) {

    }

    @Override
    public void onSetVoicePromptStatue(boolean enable) {

    }

    /**
     * The user list received from the car unit is dropped; no UserItem is stored.
     */
    @Override
    public void onUserList(String ver, final int count, ArrayList<UserItem> userList) {

    }

    /**
     * File-sync results are dropped here and never reach any download logic.
     */
    @Override
    public void onSyncFile(String path, String count, List<FileInfo> fileList) {

    }
}

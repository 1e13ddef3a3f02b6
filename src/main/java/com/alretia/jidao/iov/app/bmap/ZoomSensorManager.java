/*
 * Listens to the orientation sensor and passes the azimuth (values[0], in degrees) to a listener.
 * A value is passed on only when it differs from the last passed value by more than 2. start
 * registers at normal delay, but only if the device has the sensor; stop unregisters.
 */
package com.alretia.jidao.iov.app.bmap;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ZoomSensorManager implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor oSensor;
    private float lastX;
    private float currX;
    private float[] orientValues = new float[3];

    private OnOrientationListener onOrientationListener;

    public ZoomSensorManager(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null when the device has no orientation sensor, and start then
        // registers nothing.
        oSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    /**
     * 开始
     */
    public void start() {
        if (oSensor != null) {
            sensorManager.registerListener(this, oSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 停止检测
     */
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        orientValues = event.values;
        currX = orientValues[0];
        // lastX changes only when a value is forwarded, so slow drift adds up. With lastX 0, a
        // reading of 1.5 is dropped and 3 is forwarded, making lastX 3. Going from 359 to 1 counts
        // as a change of 358, so it is forwarded.
        if (onOrientationListener != null && Math.abs(currX - lastX) > 2.0) {
            onOrientationListener.onOrientationChanged(currX);
            lastX = currX;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 设置转变监听
     *
     * @param listener
     */
    public void setOnOrientationListener(OnOrientationListener listener) {
        onOrientationListener = listener;
    }

    /**
     * 方向传感器变化监听器
     *
     */
    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}

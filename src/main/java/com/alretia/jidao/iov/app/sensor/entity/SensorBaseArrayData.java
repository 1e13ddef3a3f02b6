/*
 * Collects accelerometer and gyroscope samples in concurrent lists and turns each list into a
 * primitive array on request. Eight public CopyOnWriteArrayLists hold per-axis values and their
 * timestamps. Each getter reads the list's current size, copies the elements, puts 99 in place of
 * any null element and pads short results so that at least two values come back. None of the lists
 * is cleared here, so repeated calls return every sample added so far.
 */
package com.alretia.jidao.iov.app.sensor.entity;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

public class SensorBaseArrayData {

    /**
     * Used for a null element and as padding when a list holds fewer than two values.
     */
    private static final double DEFAULT_VALUE = 99;

    private static final String TAG = "DeviceSensorService";
    //加速度的x
    public CopyOnWriteArrayList<Double> accx = new CopyOnWriteArrayList();
    //加速度的y
    public CopyOnWriteArrayList<Double> accy = new CopyOnWriteArrayList();
    //加速度的z
    public CopyOnWriteArrayList<Double> accz = new CopyOnWriteArrayList();
    //加速度当前的时间戳
    public CopyOnWriteArrayList<Double> accts = new CopyOnWriteArrayList();
    // 陀螺仪 x轴角速度(rad/s)
    public CopyOnWriteArrayList<Double> gx= new CopyOnWriteArrayList();
    // 陀螺仪 y轴角速度(rad/s)
    public CopyOnWriteArrayList<Double>  gy= new CopyOnWriteArrayList();
    // 陀螺仪 z轴角速度(rad/s)
    public CopyOnWriteArrayList<Double>  gz= new CopyOnWriteArrayList();
    //陀螺仪当前的时间戳
    public CopyOnWriteArrayList<Double> gts= new CopyOnWriteArrayList();

    /**
     * The size is read once, so elements appended during the copy are not included in this result.
     */
    public double[] getAccx() {
        int size = accx.size();
        Log.e(TAG,"accx.size"+ accx.size());
        double[] temp =  new double[size];
        for(int i =0;i<size;i++){
            // get(i) is checked before unboxing, so a null element becomes 99 instead of throwing.
            temp[i] = accx.get(i)!=null?accx.get(i):DEFAULT_VALUE;
        }
        // The result always has at least two values: an empty list gives {99, 99}, a single 3.2
        // gives {3.2, 99}, and three elements come back as a three-value array.
        return size==0?new double[]{DEFAULT_VALUE, DEFAULT_VALUE}:size==1?new double[]{temp[0], DEFAULT_VALUE}:temp;
    }

    /**
     * Same copy, null substitution and padding as getAccx, applied to accy.
     */
    public double[] getAccy() {
        int size = accy.size();
        Log.e(TAG,"accy.size"+ accy.size());
        double[] temp =  new double[size];
        for(int i =0;i<size;i++){
            temp[i] = accy.get(i)!=null?accy.get(i):DEFAULT_VALUE;
        }
        return size==0?new double[]{DEFAULT_VALUE, DEFAULT_VALUE}:size==1?new double[]{temp[0], DEFAULT_VALUE}:temp;
    }

    /**
     * Same rules over accz; an empty list still yields {99, 99}.
     */
    public double[] getAccz() {
        int size = accz.size();
        Log.e(TAG,"accz.size"+ accz.size());
        double[] temp =  new double[size];
        for(int i =0;i<size;i++){
            temp[i] = accz.get(i)!=null?accz.get(i):DEFAULT_VALUE;
        }
        return size==0?new double[]{DEFAULT_VALUE, DEFAULT_VALUE}:size==1?new double[]{temp[0], DEFAULT_VALUE}:temp;
    }

    /**
     * Timestamps get the same 99 padding as values, so a one-sample list returns its time followed
     * by 99.
     */
    public double[] getAccts() {
        int size = accts.size();
        Log.e(TAG,"accts.size"+ accts.size());
        double[] temp =  new double[size];
        for(int i =0;i<size;i++){
            temp[i] = accts.get(i)!=null?accts.get(i):DEFAULT_VALUE;
        }
        return size==0?new double[]{DEFAULT_VALUE, DEFAULT_VALUE}:size==1?new double[]{temp[0], DEFAULT_VALUE}:temp;
    }

    /**
     * Same rules as getAccx, over the gyroscope x list.
     */
    public double[] getGx() {
        int size = gx.size();
        Log.e(TAG,"gx.size"+ gx.size());
        double[] temp =  new double[size];
        for(int i =0;i<size;i++){
            temp[i] = gx.get(i)!=null?gx.get(i):DEFAULT_VALUE;
        }
        return size==0?new double[]{DEFAULT_VALUE, DEFAULT_VALUE}:size==1?new double[]{temp[0], DEFAULT_VALUE}:temp;
    }

    /**
     * Same rules as getAccx, over the gyroscope y list.
     */
    public double[] getGy() {
        int size = gy.size();
        Log.e(TAG,"gy.size"+ gy.size());
        double[] temp =  new double[size];
        for(int i =0;i<size;i++){
            temp[i] = gy.get(i)!=null?gy.get(i):DEFAULT_VALUE;
        }
        return size==0?new double[]{DEFAULT_VALUE, DEFAULT_VALUE}:size==1?new double[]{temp[0], DEFAULT_VALUE}:temp;
    }

    /**
     * Same rules as getAccx, over the gyroscope z list.
     */
    public double[] getGz() {
        int size = gz.size();
        Log.e(TAG,"gz.size"+ gz.size());
        double[] temp =  new double[size];
        for(int i =0;i<size;i++){
            temp[i] = gz.get(i)!=null?gz.get(i):DEFAULT_VALUE;
        }
        return size==0?new double[]{DEFAULT_VALUE, DEFAULT_VALUE}:size==1?new double[]{temp[0], DEFAULT_VALUE}:temp;
    }

    /**
     * Gyroscope timestamps are padded like getAccts, so the lengths of gz and gts match only when
     * both lists hold the same number of samples, or fewer than two.
     */
    public double[] getGts() {
        int size = gts.size();
        Log.e(TAG,"gts.size"+ gts.size());
        double[] temp =  new double[size];
        for(int i =0;i<size;i++){
            temp[i] = gts.get(i)!=null?gts.get(i):DEFAULT_VALUE;
        }
        return size==0?new double[]{DEFAULT_VALUE, DEFAULT_VALUE}:size==1?new double[]{temp[0], DEFAULT_VALUE}:temp;
    }
}

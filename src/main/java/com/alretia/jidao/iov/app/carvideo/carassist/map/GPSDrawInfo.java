/*
 * Holds one track's drawable GPS points in two forms: a flat list of every valid point and an
 * ordered list of filtered segments, which onDrawInfoReady in GaoDeMapTrackView walks in order.
 */
package com.alretia.jidao.iov.app.carvideo.carassist.map;

import com.media.tool.GPSData;

import java.util.ArrayList;

/**
 * 绘制信息
 * */
final class GPSDrawInfo {

    /**
     * 能绘制的GPS，全部有效点
     */
    public final ArrayList<GPSData> avaliableGPS;
    /**
     * 经过分段过滤处理后的分段集合，有序
     */
    public final ArrayList<ArrayList<GPSData>> segements;

    public GPSDrawInfo() {
        avaliableGPS = new ArrayList<>();
        segements = new ArrayList<>();
    }

    @Override
    public String toString() {
        // Reports only the two sizes, for example "segs:3,total:120" for three segments holding
        // 120 points.
        return "segs:" + segements.size() + ",total:" + avaliableGPS.size();
    }

}

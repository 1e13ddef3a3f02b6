/*
 * Wraps a native library for GPS trace processing. Each public method copies LL points into
 * parallel primitive arrays, calls a native method, and maps the result back. kalman overwrites
 * each point's lat and lng in place and returns the same list. curve returns true only when the
 * native code returns 1. The library loads when the class is first initialized, and a missing
 * library fails there with UnsatisfiedLinkError.
 */
package com.alretia.jidao.iov.app.util;

import java.util.ArrayList;

public class TraceFilter {
    static {
        System.loadLibrary("native-lib");
    }

    /**
     * A single point: lat and lng in degrees plus a timestamp ts. Only kalman passes ts to native
     * code.
     */
    public static class LL {
        public double lat;
        public double lng;
        public long ts;
    }

    public ArrayList<LL> kalman(ArrayList<LL> trace) {
        // Null input returns null, and an empty list is returned as is without calling native
        // code.
        if (trace == null) {
            return null;
        }

        int size = trace.size();

        if (size == 0) {
            return trace;
        }

        double[] lats = new double[size];
        double[] lngs = new double[size];
        long[] times = new long[size];
        double[] outLats = new double[size];
        double[] outLngs = new double[size];
        for (int i = 0; i < size; i++) {
            LL point = trace.get(i);
            lats[i] = point.lat;
            lngs[i] = point.lng;
            times[i] = point.ts;
        }

        // The output arrays are allocated at the input size, and the native side fills outLats and
        // outLngs; length carries size.
        doKalman(lats, lngs, times, outLats, outLngs, size);

        // The caller's LL objects are changed in place. ts stays as it was, and the returned list
        // is the same instance.
        for (int i = 0; i < size; i++) {
            LL point = trace.get(i);
            point.lat = outLats[i];
            point.lng = outLngs[i];
        }
        return trace;
    }


    public boolean curve(ArrayList<LL> path, ArrayList<LL> trace) {
        // Unlike kalman, there are no null or empty checks here, so a null path or trace throws
        // NullPointerException.
        int pathSize = path.size();
        double[] pathLats = new double[pathSize];
        double[] pathLngs = new double[pathSize];
        for (int i = 0; i < pathSize; i++) {
            LL point = path.get(i);
            pathLats[i] = point.lat;
            pathLngs[i] = point.lng;
        }
        int traceSize = trace.size();
        double[] traceLats = new double[traceSize];
        double[] traceLngs = new double[traceSize];
        for (int i = 0; i < traceSize; i++) {
            LL point = trace.get(i);
            traceLats[i] = point.lat;
            traceLngs[i] = point.lng;
        }

        int ret =  curve(pathLats, pathLngs, pathSize, traceLats, traceLngs, traceSize);

        boolean success = false;

        // Any native result other than 1, such as 0 or -1, becomes false.
        if (ret == 1) {
            success = true;
        }

        return success;
    }

    private native int add(int a, int b);


    /**
     *
     * @param lats 纬度
     * @param lngs 经度
     * @param times 时间
     * @param outLats 返回纬度
     * @param outLngs 返回经度
     * @param length 点位长度
     */
    private native void doKalman(double[] lats, double[] lngs, long[] times, double[] outLats, double[] outLngs, long length);


    private native int curve(double[] pathLats, double[] pathLngs, int  pathSize, double[] traceLats, double[] traceLngs, int traceSize);
}

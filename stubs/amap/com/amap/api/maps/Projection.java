// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): a plain linear mapping between the map's
// screen pixels and coordinates around the camera target (256 px per 360 degrees of longitude at zoom 0, latitude
// scaled by 1/cos(target latitude)); tilt and bearing are not drawn.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f;
    private final CameraPosition mCamera;
    private final int mWidth, mHeight;

    Projection(CameraPosition camera, int width, int height) {
        mCamera = camera;
        mWidth = width;
        mHeight = height;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    static double zoomFor(double pixelsPerDegree) {
        return Math.log(pixelsPerDegree * 360 / 256) / Math.log(2);
    }

    /** Degrees of latitude per degree of longitude on screen, so that shapes keep their proportions. */
    static double latitudeFactor(double latitude) {
        return Math.max(0.01, Math.cos(Math.toRadians(latitude)));
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = pixelsPerDegree(mCamera.zoom);
        double x = mWidth / 2.0 + (latLng.longitude - mCamera.target.longitude) * scale;
        double y = mHeight / 2.0 - (latLng.latitude - mCamera.target.latitude) * scale
                / latitudeFactor(mCamera.target.latitude);
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = pixelsPerDegree(mCamera.zoom);
        double longitude = mCamera.target.longitude + (point.x - mWidth / 2.0) / scale;
        double latitude = mCamera.target.latitude - (point.y - mHeight / 2.0) / scale
                * latitudeFactor(mCamera.target.latitude);
        return new LatLng(latitude, longitude);
    }

    /** Metres on the ground per screen pixel at the camera target. */
    float metresPerPixel() {
        return (float) (111319.49 * latitudeFactor(mCamera.target.latitude) / pixelsPerDegree(mCamera.zoom));
    }
}

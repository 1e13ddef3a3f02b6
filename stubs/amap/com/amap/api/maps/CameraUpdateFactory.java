// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): camera changes, computed with the stand-in's linear Projection.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int width, int height) {
                return new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int width, int height) {
                return new CameraPosition(target, Projection.clampZoom(zoom), camera.tilt, camera.bearing);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int width, int height) {
                return new CameraPosition(camera.target, Projection.clampZoom(zoom), camera.tilt, camera.bearing);
            }
        };
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    private static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int width, int height) {
                return new CameraPosition(camera.target, Projection.clampZoom(camera.zoom + amount), camera.tilt,
                        camera.bearing);
            }
        };
    }

    /** Moves the centre by the given pixels. */
    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int width, int height) {
                Projection projection = new Projection(camera, width, height);
                LatLng target = projection.fromScreenLocation(
                        new android.graphics.Point(Math.round(width / 2f + xPixel), Math.round(height / 2f + yPixel)));
                return new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /** Fits the bounds into an area of width x height pixels with the padding inside it. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height,
                                               final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int mapWidth, int mapHeight) {
                return fit(camera, bounds, width, height, padding, padding, padding, padding);
            }
        };
    }

    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int paddingLeft,
                                                   final int paddingRight, final int paddingTop,
                                                   final int paddingBottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera, int width, int height) {
                return fit(camera, bounds, width, height, paddingLeft, paddingRight, paddingTop, paddingBottom);
            }
        };
    }

    /** The largest zoom that shows the bounds inside the padded area, centred in it. */
    private static CameraPosition fit(CameraPosition camera, LatLngBounds bounds, int width, int height, int left,
                                      int right, int top, int bottom) {
        double centerLat = (bounds.southwest.latitude + bounds.northeast.latitude) / 2;
        double centerLng = (bounds.southwest.longitude + bounds.northeast.longitude) / 2;
        double spanLng = bounds.northeast.longitude - bounds.southwest.longitude;
        double spanLat = (bounds.northeast.latitude - bounds.southwest.latitude) / Projection.latitudeFactor(centerLat);
        double availableWidth = Math.max(1, width - left - right);
        double availableHeight = Math.max(1, height - top - bottom);
        double pixelsPerDegree = Math.min(spanLng > 0 ? availableWidth / spanLng : Double.MAX_VALUE,
                spanLat > 0 ? availableHeight / spanLat : Double.MAX_VALUE);
        float zoom = Projection.clampZoom((float) Projection.zoomFor(pixelsPerDegree));
        double scale = Projection.pixelsPerDegree(zoom);
        // Shift the centre so that the bounds sit in the middle of the padded area.
        LatLng target = new LatLng(centerLat + (top - bottom) / 2.0 / scale * Projection.latitudeFactor(centerLat),
                centerLng - (left - right) / 2.0 / scale);
        return new CameraPosition(target, zoom, camera.tilt, camera.bearing);
    }
}

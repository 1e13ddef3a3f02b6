// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): the map of a MapView.
// It keeps the camera, markers, polylines, polygons, circles, listeners and the device location, draws them plainly
// on its view, hit-tests taps on markers and answers through the listeners on the main looper.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.standin.StandIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AMap {
    private static final int TAP_SLOP = 16, DEFAULT_ICON_SIZE = 48, FRAME_MILLIS = 16;
    private final View mView;
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.908722, 116.397499), 10f, 0f, 0f);
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final List<PolygonOptions> mPolygons = new ArrayList<>();
    private final List<Circle> mCircles = new ArrayList<>();
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapClickListener mMapClickListener;
    private OnMapTouchListener mMapTouchListener;
    private OnCameraChangeListener mCameraChangeListener;
    private OnMapLoadedListener mMapLoadedListener;
    private InfoWindowAdapter mInfoWindowAdapter;
    private CustomRenderer mCustomRenderer;
    private LocationSource mLocationSource;
    private MyLocationStyle mMyLocationStyle = new MyLocationStyle();
    private CustomMapStyleOptions mCustomMapStyle;
    private Location mMyLocation;
    private boolean mMyLocationEnabled, mTrafficEnabled, mMapTextShown = true, mLoaded, mDestroyed;
    private int mMyLocationType;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragged, mFramePending, mInFrame;

    AMap(View view) {
        mView = view;
        StandIn.remember(view.getContext());
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    // ---- overlays

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        overlayChanged();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        mPolylines.add(polyline);
        overlayChanged();
        return polyline;
    }

    /**
     * Returns nothing, where the AMap SDK returns a Polygon; since removeOverlay never touches the
     * polygon list, only clear removes polygons here.
     */
    public void addPolygon(PolygonOptions options) {
        mPolygons.add(options);
        overlayChanged();
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        mCircles.add(circle);
        overlayChanged();
        return circle;
    }

    /** The visible markers inside the map's view, in drawing order. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> result = new ArrayList<>();
        Projection projection = getProjection();
        for (Marker marker : sortedMarkers()) {
            if (marker.isVisible() && marker.getPosition() != null) {
                Point point = projection.toScreenLocation(marker.getPosition());
                if (point.x >= 0 && point.y >= 0 && point.x <= width() && point.y <= height()) {
                    result.add(marker);
                }
            }
        }
        return result;
    }

    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
        mPolygons.clear();
        mCircles.clear();
        overlayChanged();
    }

    /** Stand-in internal: called by an overlay when it is removed. */
    public void removeOverlay(Object overlay) {
        mMarkers.remove(overlay);
        mPolylines.remove(overlay);
        mCircles.remove(overlay);
        overlayChanged();
    }

    /**
     * Stand-in internal: an overlay changed, so the map draws a new frame (at most one per 16 ms) and the custom
     * renderer's onDrawFrame runs; changes made inside onDrawFrame ask for no further frame.
     */
    public void overlayChanged() {
        mView.invalidate();
        if (mCustomRenderer != null && !mDestroyed && !mFramePending && !mInFrame) {
            mFramePending = true;
            StandIn.post(mFrame, FRAME_MILLIS);
        }
    }

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            mFramePending = false;
            if (mCustomRenderer != null && !mDestroyed) {
                mInFrame = true;
                try {
                    // The renderer gets null for its GL10 and runs on the main looper after
                    // overlay changes, where the AMap SDK calls it on its own GL thread with a
                    // live GL context.
                    mCustomRenderer.onDrawFrame(null);
                } finally {
                    mInFrame = false;
                }
            }
        }
    };

    // ---- camera

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public Projection getProjection() {
        return new Projection(mCamera, width(), height());
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.apply(mCamera, width(), height());
        overlayChanged();
        final CameraPosition position = mCamera;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (mCameraChangeListener != null && !mDestroyed) {
                    // Both callbacks fire once for every move, so a drag reports a finished change
                    // on each move event, where the AMap SDK sends onCameraChangeFinish only when
                    // the camera comes to rest.
                    mCameraChangeListener.onCameraChange(position);
                    mCameraChangeListener.onCameraChangeFinish(position);
                }
            }
        }, 0);
    }

    /** No animation is drawn: the camera moves at once and the listener hears of it on the main looper. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private int width() {
        return mView.getWidth() > 0 ? mView.getWidth() : mView.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return mView.getHeight() > 0 ? mView.getHeight() : mView.getResources().getDisplayMetrics().heightPixels;
    }

    // ---- settings and listeners

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mMapTouchListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mMapLoadedListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public void setCustomRenderer(CustomRenderer renderer) {
        mCustomRenderer = renderer;
    }

    public void setTrafficEnabled(boolean enabled) {
        // Only stored; draw never reads it, whereas the AMap SDK shows its live traffic layer.
        mTrafficEnabled = enabled;
    }

    public void showMapText(boolean show) {
        // Only stored; no map labels are drawn here either way, while in the AMap SDK this hides
        // or shows the map's text.
        mMapTextShown = show;
    }

    /** Keeps the style; nothing here renders it. */
    public void setCustomMapStyle(CustomMapStyleOptions options) {
        mCustomMapStyle = options;
    }

    // ---- device location

    public void setLocationSource(LocationSource source) {
        mLocationSource = source;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
        overlayChanged();
    }

    public void setMyLocationType(int type) {
        // Only stored; the camera never follows the device here, while in the AMap SDK the type
        // sets whether the map just locates, follows or rotates with it.
        mMyLocationType = type;
    }

    /** Activates the location source, which then reports the device location to this map. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == mMyLocationEnabled) {
            return;
        }
        mMyLocationEnabled = enabled;
        if (mLocationSource == null) {
            return;
        }
        if (enabled) {
            mLocationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    mMyLocation = location;
                    overlayChanged();
                }
            });
        } else {
            mLocationSource.deactivate();
            mMyLocation = null;
        }
    }

    // ---- screen shot

    /** Draws the map into a bitmap and hands it to both callbacks (status 1: drawn completely). */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(width(), height(), Bitmap.Config.ARGB_8888);
                draw(new Canvas(bitmap), width(), height());
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, 1);
            }
        }, 0);
    }

    // ---- view hooks (called by MapView)

    void onSizeChanged() {
        if (!mLoaded && mView.getWidth() > 0) {
            mLoaded = true;
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (mMapLoadedListener != null && !mDestroyed) {
                        mMapLoadedListener.onMapLoaded();
                    }
                }
            }, 0);
        }
    }

    void saveState(Bundle outState) {
        outState.putDoubleArray("amap.standin.camera", new double[] {mCamera.target.latitude,
                mCamera.target.longitude, mCamera.zoom});
    }

    void restoreState(Bundle savedState) {
        double[] camera = savedState == null ? null : savedState.getDoubleArray("amap.standin.camera");
        if (camera != null) {
            mCamera = new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2], 0f, 0f);
        }
    }

    void destroy() {
        setMyLocationEnabled(false);
        mDestroyed = true;
        clear();
    }

    /** Stand-in internal: true after the map's view was destroyed. */
    public boolean isDestroyed() {
        return mDestroyed;
    }

    /** Taps hit the top visible clickable marker or else the map; drags scroll the camera. */
    boolean onTouch(MotionEvent event) {
        if (mMapTouchListener != null) {
            mMapTouchListener.onTouch(event);
        }
        // Only single-finger taps and drags are handled; pinch zoom, rotate and tilt gestures of
        // the AMap SDK have no effect here.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownX) > TAP_SLOP || Math.abs(event.getY() - mDownY) > TAP_SLOP) {
                    mDragged = true;
                }
                if (mDragged && mUiSettings.isScrollGesturesEnabled()) {
                    moveCamera(CameraUpdateFactory.scrollBy(mLastX - event.getX(), mLastY - event.getY()));
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    tap((int) event.getX(), (int) event.getY());
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void tap(int x, int y) {
        List<Marker> markers = sortedMarkers();
        Collections.reverse(markers);
        for (Marker marker : markers) {
            if (marker.isVisible() && marker.isClickable() && marker.getPosition() != null
                    && iconBounds(marker).contains(x, y)) {
                boolean consumed = mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker);
                if (!consumed && marker.getTitle() != null) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
        }
    }

    private List<Marker> sortedMarkers() {
        List<Marker> markers = new ArrayList<>(mMarkers);
        Collections.sort(markers, (a, b) -> a.getTopOrder() != b.getTopOrder()
                ? Long.compare(a.getTopOrder(), b.getTopOrder()) : Float.compare(a.getZIndex(), b.getZIndex()));
        return markers;
    }

    private android.graphics.Rect iconBounds(Marker marker) {
        Point point = getProjection().toScreenLocation(marker.getPosition());
        Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
        int w = icon == null ? DEFAULT_ICON_SIZE : icon.getWidth();
        int h = icon == null ? DEFAULT_ICON_SIZE : icon.getHeight();
        int left = Math.round(point.x - marker.getAnchorU() * w);
        int top = Math.round(point.y - marker.getAnchorV() * h);
        return new android.graphics.Rect(left, top, left + w, top + h);
    }

    // ---- drawing

    void draw(Canvas canvas, int width, int height) {
        Projection projection = new Projection(mCamera, width, height);
        float metresPerPixel = projection.metresPerPixel();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A flat colour stands in for the map tiles, so no roads, labels or buildings appear,
        // unlike in the AMap SDK.
        canvas.drawColor(Color.rgb(242, 239, 233));
        for (PolygonOptions polygon : mPolygons) {
            Path path = path(projection, polygon.getPoints(), true);
            fillAndStroke(canvas, paint, path, polygon.getFillColor(), polygon.getStrokeColor(),
                    polygon.getStrokeWidth());
        }
        for (Circle circle : mCircles) {
            if (circle.isVisible() && circle.getCenter() != null) {
                Path path = new Path();
                Point c = projection.toScreenLocation(circle.getCenter());
                path.addCircle(c.x, c.y, (float) (circle.getRadius() / metresPerPixel), Path.Direction.CW);
                fillAndStroke(canvas, paint, path, circle.getFillColor(), circle.getStrokeColor(),
                        circle.getStrokeWidth());
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline polyline : mPolylines) {
            if (polyline.isVisible()) {
                paint.setColor(polyline.getColor());
                paint.setStrokeWidth(polyline.getWidth());
                canvas.drawPath(path(projection, polyline.getPoints(), false), paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        if (mMyLocation != null && mMyLocationStyle.isMyLocationShowing()) {
            Point p = projection.toScreenLocation(new LatLng(mMyLocation.getLatitude(), mMyLocation.getLongitude()));
            paint.setColor(mMyLocationStyle.getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, mMyLocation.getAccuracy() / metresPerPixel, paint);
            drawIcon(canvas, paint, mMyLocationStyle.getMyLocationIcon(), p, 0.5f, 0.5f, mMyLocation.getBearing(), 1f);
        }
        for (Marker marker : sortedMarkers()) {
            if (marker.isVisible() && marker.getPosition() != null) {
                Point p = projection.toScreenLocation(marker.getPosition());
                drawIcon(canvas, paint, marker.getIcon(), p, marker.getAnchorU(), marker.getAnchorV(),
                        -marker.getRotateAngle(), marker.getAlpha());
                // Without an InfoWindowAdapter nothing is drawn, whereas the AMap SDK shows a
                // default window with the marker's title and snippet.
                if (marker.isInfoWindowShown() && mInfoWindowAdapter != null) {
                    drawInfoWindow(canvas, marker, p);
                }
            }
        }
    }

    private static Path path(Projection projection, List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        if (close) {
            path.close();
        }
        return path;
    }

    private static void fillAndStroke(Canvas canvas, Paint paint, Path path, int fill, int stroke, float width) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fill);
        canvas.drawPath(path, paint);
        if (width > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(stroke);
            paint.setStrokeWidth(width);
            canvas.drawPath(path, paint);
        }
    }

    private static void drawIcon(Canvas canvas, Paint paint, BitmapDescriptor descriptor, Point p, float anchorU,
                                 float anchorV, float rotation, float alpha) {
        Bitmap icon = descriptor == null ? null : descriptor.getBitmap();
        paint.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, alpha))));
        if (icon == null) {
            // A marker with no icon bitmap shows as a plain dot, not as the AMap SDK's default
            // pin.
            paint.setColor(Color.rgb(0, 120, 255));
            canvas.drawCircle(p.x, p.y, DEFAULT_ICON_SIZE / 4f, paint);
        } else {
            Matrix matrix = new Matrix();
            matrix.postTranslate(-anchorU * icon.getWidth(), -anchorV * icon.getHeight());
            matrix.postRotate(rotation);
            matrix.postTranslate(p.x, p.y);
            canvas.drawBitmap(icon, matrix, paint);
        }
        paint.setAlpha(255);
    }

    private void drawInfoWindow(Canvas canvas, Marker marker, Point p) {
        View window = mInfoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            window = mInfoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            return;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        window.measure(unspecified, unspecified);
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        android.graphics.Rect icon = iconBounds(marker);
        canvas.save();
        canvas.translate(p.x - window.getMeasuredWidth() / 2f, icon.top - window.getMeasuredHeight());
        window.draw(canvas);
        canvas.restore();
    }
}

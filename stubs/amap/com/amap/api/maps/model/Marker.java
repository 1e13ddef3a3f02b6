// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): a marker kept by the stand-in map, which draws it and hit-tests taps on it.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

import java.util.ArrayList;

public final class Marker {
    private static long sTopCount;
    private final AMap mMap;
    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private String mTitle;
    private float mAnchorU, mAnchorV, mZIndex, mRotateAngle, mAlpha = 1f;
    private boolean mVisible, mPerspective, mFlat, mClickable = true, mInfoWindowEnable = true, mInfoWindowShown;
    private long mTopOrder;
    private Object mObject;
    private Animation mAnimation;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        mMap = map;
        setMarkerOptions(options);
    }

    public void setMarkerOptions(MarkerOptions options) {
        mPosition = options.position;
        mIcon = options.icon;
        mTitle = options.title;
        mAnchorU = options.anchorU;
        mAnchorV = options.anchorV;
        mZIndex = options.zIndex;
        mRotateAngle = options.rotateAngle;
        mVisible = options.visible;
        mPerspective = options.perspective;
        mFlat = options.flat;
        changed();
    }

    private void changed() {
        if (mMap != null) {
            mMap.overlayChanged();
        }
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        changed();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    /**
     * The list holds at most the one icon, because this stub keeps a single icon, while the SDK's
     * marker can hold several icons for frame animation.
     */
    public ArrayList<BitmapDescriptor> getIcons() {
        ArrayList<BitmapDescriptor> icons = new ArrayList<>();
        if (mIcon != null) {
            icons.add(mIcon);
        }
        return icons;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
        changed();
    }

    public float getAnchorU() {
        return mAnchorU;
    }

    public float getAnchorV() {
        return mAnchorV;
    }

    public void setAnchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        changed();
    }

    public float getZIndex() {
        return mZIndex;
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
        changed();
    }

    /** Drawing and tap order: markers brought to the top last come first, then by z-index. */
    public long getTopOrder() {
        return mTopOrder;
    }

    public void setToTop() {
        mTopOrder = ++sTopCount;
        changed();
    }

    public float getRotateAngle() {
        return mRotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        mRotateAngle = rotateAngle;
        changed();
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
        changed();
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        changed();
    }

    public boolean isClickable() {
        return mClickable;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    /**
     * The value is stored but never read by this stub, so it changes nothing on the map, unlike
     * the SDK, which draws a flat marker lying on a tilted map.
     */
    public void setPerspective(boolean perspective) {
        mPerspective = perspective;
    }

    public void setFlat(boolean flat) {
        mFlat = flat;
    }

    public void setInfoWindowEnable(boolean enable) {
        mInfoWindowEnable = enable;
        if (!enable) {
            hideInfoWindow();
        }
    }

    public void showInfoWindow() {
        if (mInfoWindowEnable && mVisible) {
            mInfoWindowShown = true;
            changed();
        }
    }

    public void hideInfoWindow() {
        mInfoWindowShown = false;
        changed();
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    /** No renderer runs the animation here; the marker keeps it and is drawn as it stands. */
    public boolean startAnimation() {
        return mAnimation != null;
    }

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
        }
    }
}

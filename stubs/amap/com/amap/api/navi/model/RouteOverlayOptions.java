// Stand-in for the AMap SDK navigation (route planning and guidance call the maker's servers): how a route is drawn.
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class RouteOverlayOptions {
    private Bitmap mNormalRoute;
    private float mLineWidth = 20f;

    public void setNormalRoute(Bitmap normalRoute) {
        mNormalRoute = normalRoute;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getLineWidth() {
        return mLineWidth;
    }
}

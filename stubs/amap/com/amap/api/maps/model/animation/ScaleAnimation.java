// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): scales a marker.
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {
    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        super(new android.view.animation.ScaleAnimation(fromX, toX, fromY, toY));
    }
}

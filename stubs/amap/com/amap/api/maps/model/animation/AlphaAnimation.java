// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): fades a marker.
package com.amap.api.maps.model.animation;

public class AlphaAnimation extends Animation {
    public AlphaAnimation(float fromAlpha, float toAlpha) {
        super(new android.view.animation.AlphaAnimation(fromAlpha, toAlpha));
    }
}

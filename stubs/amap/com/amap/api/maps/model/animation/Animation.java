// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): a marker animation, kept as the matching Android view animation in glAnimation.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public final android.view.animation.Animation glAnimation;

    Animation(android.view.animation.Animation glAnimation) {
        this.glAnimation = glAnimation;
    }

    public void setDuration(long duration) {
        glAnimation.setDuration(duration);
    }

    public void setInterpolator(Interpolator interpolator) {
        glAnimation.setInterpolator(interpolator);
    }
}

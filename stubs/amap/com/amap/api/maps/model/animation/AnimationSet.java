// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): runs several marker animations together.
package com.amap.api.maps.model.animation;

public class AnimationSet extends Animation {
    public AnimationSet(boolean shareInterpolator) {
        super(new android.view.animation.AnimationSet(shareInterpolator));
    }

    public void addAnimation(Animation animation) {
        ((android.view.animation.AnimationSet) glAnimation).addAnimation(animation.glAnimation);
    }
}

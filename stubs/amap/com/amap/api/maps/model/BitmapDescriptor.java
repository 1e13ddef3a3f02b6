// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): an icon kept as a plain Bitmap.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.standin.StandIn;

public final class BitmapDescriptor {
    private Bitmap mBitmap;
    private final int mResourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        mBitmap = bitmap;
        mResourceId = resourceId;
    }

    /** The icon; a resource icon is decoded when first asked for, or null when it can't be. */
    public Bitmap getBitmap() {
        if (mBitmap == null && mResourceId != 0 && StandIn.context() != null) {
            try {
                mBitmap = BitmapFactory.decodeResource(StandIn.context().getResources(), mResourceId);
            } catch (RuntimeException e) {
                return null;
            }
        }
        return mBitmap;
    }
}

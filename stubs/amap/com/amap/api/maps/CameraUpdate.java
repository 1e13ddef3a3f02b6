// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): a change of the stand-in map's camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** The camera after this change, for a map of the given size in pixels. */
    abstract CameraPosition apply(CameraPosition camera, int width, int height);
}

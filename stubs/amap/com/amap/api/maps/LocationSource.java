// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): the source of the device location that the
// map shows; the map activates it when its location layer is switched on.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

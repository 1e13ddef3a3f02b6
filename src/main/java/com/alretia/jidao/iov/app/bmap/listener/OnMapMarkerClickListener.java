/*
 * Callback interface invoked with the ZoomMapMarker that was clicked.
 */
package com.alretia.jidao.iov.app.bmap.listener;

import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;

public interface OnMapMarkerClickListener {
    void onMapMarkerClick(ZoomMapMarker m);
}

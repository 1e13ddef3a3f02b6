package com.alretia.jidao.iov.app.bmap.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * One point that can be grouped into a Cluster.
 */
public interface ClusterItem {
    /**
     * The point's position in map (GCJ-02) coordinates.
     */
    LatLng getPosition();
}

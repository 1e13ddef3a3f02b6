package com.alretia.jidao.iov.app.bmap.cluster;

import android.graphics.drawable.Drawable;

/**
 * Supplies the background that ClusterOverlay draws behind a cluster's count.
 */
public interface ClusterRender {
    Drawable getDrawAble(int clusterNum);
}

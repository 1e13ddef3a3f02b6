// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): a renderer the map calls on each frame
// (the stand-in calls onDrawFrame with a null GL10 after overlays change).
package com.amap.api.maps;

import android.opengl.GLSurfaceView;

public interface CustomRenderer extends GLSurfaceView.Renderer {
    void OnMapReferencechanged();
}

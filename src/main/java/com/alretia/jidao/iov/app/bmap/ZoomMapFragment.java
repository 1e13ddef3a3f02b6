/*
 * Extends AMap's MapFragment so that lifecycle calls cannot crash the host. Any Throwable from
 * onDestroyView is swallowed silently, while onResume and onDestroy catch and log only
 * NullPointerException.
 */
package com.alretia.jidao.iov.app.bmap;

import com.amap.api.maps.MapFragment;
import com.alretia.jidao.iov.app.util.Log;

public class ZoomMapFragment extends MapFragment  {

    @Override
    public void onDestroyView() {
        // Errors from the superclass here are discarded without logging.
        try {
            super.onDestroyView();
        } catch (Throwable e) {

        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        }catch (NullPointerException e){
            Log.e("ZoomMapFragment","ZoomMapFragment onResume nullpoint error");
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        }catch (NullPointerException e){
            Log.e("ZoomMapFragment","ZoomMapFragment onDestroy nullpoint error");
        }
    }
}

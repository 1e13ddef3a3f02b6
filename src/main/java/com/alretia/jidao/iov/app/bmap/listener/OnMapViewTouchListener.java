/*
 * Callback interface that forwards a raw MotionEvent from the map view.
 */
package com.alretia.jidao.iov.app.bmap.listener;

import android.view.MotionEvent;

/**
 * on touch
 *
 */
public interface OnMapViewTouchListener {
    void onTouch(MotionEvent ev);
}

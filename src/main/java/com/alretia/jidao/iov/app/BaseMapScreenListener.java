/*
 * Receives the file name of each successfully saved map screenshot.
 */
package com.alretia.jidao.iov.app;

public interface BaseMapScreenListener {
    /**
     * 截图回调
     *
     * @param path
     */
    void onMapScreenShot(String path);
}

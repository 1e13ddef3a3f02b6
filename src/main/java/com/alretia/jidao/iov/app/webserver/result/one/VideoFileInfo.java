/*
 * Adds download state to FileInfo: a success flag, a progress value and the saved path.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

public class VideoFileInfo extends FileInfo {
    public boolean isPathSuccess;
    public int pathProgress;
    public String downloadPath;
}

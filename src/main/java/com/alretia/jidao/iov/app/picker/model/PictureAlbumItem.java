package com.alretia.jidao.iov.app.picker.model;

/**
 * One album of the album list: its directory path (or title), how many pictures it holds and the
 * path of the picture shown as its cover.
 */
public class PictureAlbumItem {
    private String pathName;
    private int fileCount;
    private String firstImagePath;

    public PictureAlbumItem(String pathName, int fileCount, String firstImagePath) {
        this.pathName = pathName;
        this.fileCount = fileCount;
        this.firstImagePath = firstImagePath;
    }

    public String getPathName() {
        return pathName;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }
}

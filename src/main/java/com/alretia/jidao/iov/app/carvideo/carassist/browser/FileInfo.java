package com.alretia.jidao.iov.app.carvideo.carassist.browser;

/**
 * A file on the dash cam's TF card, as the dash cam lists it: path is the folder (ending with a
 * separator) and name the file name inside it.
 */
public class FileInfo {
    public String path;
    public String name;
    public boolean isDirectory;
    public long size;
    public long time;

    public FileInfo(String path, String name, boolean isDirectory) {
        this.path = path;
        this.name = name;
        this.isDirectory = isDirectory;
    }

    @Override
    public String toString() {
        return path + name + (isDirectory ? "/" : "");
    }
}

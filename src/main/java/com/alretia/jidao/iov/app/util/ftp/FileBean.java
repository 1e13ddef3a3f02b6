package com.alretia.jidao.iov.app.util.ftp;

/**
 * One file of an FTP listing: its full remote path, name, size in bytes and modification time
 * (milliseconds).
 */
public class FileBean {
    public String name;
    public String path;
    public long size;
    public long time;

    public FileBean(String name, String path, long size, long time) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.time = time;
    }
}

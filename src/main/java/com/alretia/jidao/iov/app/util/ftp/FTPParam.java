/*
 * Holds FTP connection settings: host, port as text, credentials, a remote directory and a file
 * name. The fields are set once in the constructor and are only read through getters; FTPConnect
 * calls isValid before it connects and before it logs in.
 */
package com.alretia.jidao.iov.app.util.ftp;

import android.text.TextUtils;

public class FTPParam {
    private String hostName;
    private String serverPort;
    private String userName;
    private String password;
    private String dirpath;
    private String filename;

    public FTPParam(String hostName, String serverPort, String userName, String password, String dirpath, String filename) {
        this.hostName = hostName;
        this.serverPort = serverPort;
        this.userName = userName;
        this.password = password;
        this.dirpath = dirpath;
        this.filename = filename;
    }

    public String getHostName() {
        return hostName;
    }

    public String getServerPort() {
        return serverPort;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getDirpath() {
        return dirpath;
    }

    public String getFilename() {
        return filename;
    }

    /**
     * The port, directory and file name are not checked here; FTPConnect falls back to the default
     * port when the port is empty or cannot be parsed.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(hostName) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
    }

}

/*
 * Holds an app update check result; hasUpdate and isIgnorable start as true unless a response sets
 * them.
 */
package com.alretia.jidao.iov.app.webserver.result.launch;

public class VersionEntity {
    public boolean hasUpdate = true;
    public int versionCode;
    public String versionName;
    public String url;
    public long apkSize;
    public boolean isIgnorable = true;
    public String updateContent;
}

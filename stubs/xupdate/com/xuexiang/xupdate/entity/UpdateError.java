// Stand-in for XUpdate, which no registry serves (JitPack only).
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    /** The check found no new version. */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    public static final int DOWNLOAD_FAILED = 4000;
    public static final int DOWNLOAD_MD5_MISMATCH = 4001;
    public static final int INSTALL_FAILED = 5000;

    private final int code;

    public UpdateError(int code, String message, Throwable cause) {
        super("[" + code + "] " + message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

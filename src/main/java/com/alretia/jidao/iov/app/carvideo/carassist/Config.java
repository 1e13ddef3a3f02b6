package com.alretia.jidao.iov.app.carvideo.carassist;

import java.io.File;

/**
 * Local folders of the dash cam files: downloads under CARDVR_PATH, the phone's own recordings
 * and snapshots under CARDVR_CAPTURE_PATH.
 */
public final class Config {

    public static final String CARDVR_PATH = Custom.CARDVR_PATH;

    public static final String CARDVR_CAPTURE_PATH = CARDVR_PATH + "/capture";

    private Config() {
    }

    /**
     * Creates the local folders that are missing.
     */
    public static void mkDirs() {
        for (String path : new String[]{CARDVR_PATH, CARDVR_CAPTURE_PATH}) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }
}

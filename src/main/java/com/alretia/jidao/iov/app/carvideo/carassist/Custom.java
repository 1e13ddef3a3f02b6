/*
 * Final settings class that adds a jd_eye_file folder path under the external storage root and OSS
 * key constants to BaseCustom's defaults.
 */
package com.alretia.jidao.iov.app.carvideo.carassist;

import android.os.Environment;

public final class Custom extends BaseCustom {
    public static final String CARDVR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jd_eye_file";

    public static final String OSS_KEY_ID = "xxxxxxx";
    public static final String OSS_KEY_SECRET = "xxxxxxxx";
}

/*
 * Appends timestamped debug entries to text files on external storage, one folder per service name
 * and one file per ten-minute window. writeServicesLog does nothing in the release environment or
 * when either argument is null or empty. Otherwise it builds the folder path, file name and entry
 * text and passes them to writeStringToFile. That method creates any missing folder and file, then
 * writes at the end of the file. Every failure there is swallowed, so logging never throws to the
 * caller.
 */
package com.alretia.jidao.com.zoom.android.util;

import android.os.Environment;

import com.alretia.jidao.iov.app.config.EnvConfig;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {

    /**
     * 记录服务执行状况的log
     */
    public static void writeServicesLog(String serviceName, String msg) {
        if (EnvConfig.getEnvType() == EnvConfig.RELEASE) {
            return;
        }

        if (serviceName == null || serviceName.isEmpty() || msg == null || msg.isEmpty()) {
            return;
        }

        String folderPath = Environment.getExternalStorageDirectory().getPath()
                + "/a_carter_service_log"
                + "/"
                + serviceName;

        // Formatting "MM-dd HH-mm" gives 11 characters, and substring(0, 10) drops the last minute
        // digit. Minutes 30 to 39 therefore share one file name ending in "-3", so a new file
        // starts every ten minutes.
        String simTime1 = new SimpleDateFormat("MM-dd HH-mm", Locale.CHINA).format(new Date()).substring(0, 10);

        String fileName = simTime1 + "x.txt";

        String simTime = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());

        // Each entry is two lines: "*TIME*:" with the clock time, then "*MSG*:" with the message.
        String result = "*TIME*:" + simTime + "\n*MSG*:" + msg + "\n";

        writeStringToFile(folderPath, fileName, result, true);
    }

    public static void writeStringToFile(String folderPath, String fileName, String context, boolean append) {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return;
            }
        }

        File file = new File(folderPath + File.separator + fileName);
        if (!file.exists()) {
            try {
                if (!file.createNewFile()) {
                    return;
                }
            } catch (IOException e) {
                return;
            }
        }

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            // Seeking to the current length places the new bytes after any existing content.
            raf.seek(file.length());
            raf.write(context.getBytes());
        } catch (Exception e) {
            // write failures are ignored
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    // close failures are ignored
                }
            }
        }
    }
}

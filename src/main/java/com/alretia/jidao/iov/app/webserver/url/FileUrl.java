package com.alretia.jidao.iov.app.webserver.url;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ZoomApplication;
import com.alretia.jidao.iov.app.config.EnvConfig;

public class FileUrl {
    // 文件服务器地址,公有文件

    public static String UPLOAD_FILE;
    // 文件服务器地址,私有文件
    public static String UPLOAD_FILE_PRIVATE;

    /**
     * RELEASE uploads to its own file server, the setting file_server_release; every other
     * environment type falls to default and uses the server that its gate setting names. Both
     * fields stay null until this runs.
     */
    public static void initUrl() {
        // 根据环境不同，开始进行初始化
        switch (EnvConfig.getEnvType()) {
            case RELEASE:
                String releaseServer = ZoomApplication.getInstance().getString(R.string.file_server_release);
                UPLOAD_FILE = releaseServer + "fileserver/upload";
                UPLOAD_FILE_PRIVATE = releaseServer + "awsfileserver/upload";
                break;
            default:
                String fileServer = EnvConfig.getGate().get(0);
                UPLOAD_FILE = fileServer + "fileserver/upload";
                UPLOAD_FILE_PRIVATE = fileServer + "awsfileserver/upload";
                break;
        }
    }
}

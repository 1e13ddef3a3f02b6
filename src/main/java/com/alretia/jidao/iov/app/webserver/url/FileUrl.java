package com.alretia.jidao.iov.app.webserver.url;

import com.alretia.jidao.iov.app.config.EnvConfig;

public class FileUrl {
    // 文件服务器地址,公有文件

    public static String UPLOAD_FILE;
    // 文件服务器地址,私有文件
    public static String UPLOAD_FILE_PRIVATE;

    /**
     * Only RELEASE gets the production upload hosts, and every other environment type falls to
     * default and uses the server that its gate setting names. Both fields stay null until this
     * runs.
     */
    public static void initUrl() {
        // 根据环境不同，开始进行初始化
        switch (EnvConfig.getEnvType()) {
            case RELEASE:
                UPLOAD_FILE = "https://file.fleetfiles.example/fileserver/upload";
                UPLOAD_FILE_PRIVATE = "https://file.fleetfiles.example/awsfileserver/upload";
                break;
            default:
                String fileServer = EnvConfig.getGate().get(0);
                UPLOAD_FILE = fileServer + "fileserver/upload";
                UPLOAD_FILE_PRIVATE = fileServer + "awsfileserver/upload";
                break;
        }
    }
}

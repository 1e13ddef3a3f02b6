/*
 * Shared photo-upload options. Defaults are server_type QI_NIU (0), face FRONT (0) and crop_image
 * 1, so an object left unset targets the first server, shows the front face and asks for cropping.
 */
package com.alretia.jidao.iov.app.webview.data;

public class PicComData {

    // 正反面
    public static final int FRONT = 0;
    public static final int BACK = 1;

    // 图片在哪里
    public static final int QI_NIU = 0;
    public static final int PRI_SEVER = 1;

    // 上传至于哪个Server 0 七牛 ， 1 私服务器
    public int server_type = QI_NIU;

    // 正反面
    public int face;

    // 是否需要裁剪
    public int crop_image = 1;

    public String fileName;

    public long fileSize;
}

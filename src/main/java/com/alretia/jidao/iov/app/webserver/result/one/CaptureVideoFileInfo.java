package com.alretia.jidao.iov.app.webserver.result.one;

/**
 * 设备抓拍视频文件列表
 */
public class CaptureVideoFileInfo extends FileInfo {
    /**
     * These extra fields take no part in FileInfo equality, which compares only base fields.
     */
    public String thumbnailUrl;//缩略图地址
    public int eventCode;//事件编码
    public String eventName;//事件名称
    public String lat;//抓拍纬度
    public String lng;//抓拍经度
    public int mediaType;//图片类型
    public int rsType;//资源类型，0：视频 1：图片
}

/*
 * Holds a device's settings as private fields behind getters and setters. Every getter replaces a
 * null with a fixed default, so callers can unbox the Integer and Long values without a null
 * check. The fields themselves stay nullable.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

public class YunYanSetting {
    private String reportInterval;
    private String imei;
    private String iccId;

    private String version;

    private String wifiName;
    private String wifiPwd;
    private Integer diskFormat;
    private Long diskTotalSpace;
    private Long diskUsedSpace;
    private Long diskFreeSpace;

    private Integer volume;
    private Integer sensitivity;
    private Integer resolution;
    private Integer videotape;
    private Integer videoSilenceEnable;
    private Integer watermarkEnable;

    private String eDogEnable;
    private Integer gsensorEnabled;

    private Integer videoLock;

    /**
     * Text getters return "" when the field is null; the setters store null unchanged, so the
     * default appears only when a value is read.
     */
    public String getReportInterval() {
        return reportInterval == null ? "" : reportInterval;
    }

    public void setReportInterval(String reportInterval) {
        this.reportInterval = reportInterval;
    }

    public String getImei() {
        return imei == null ? "" : imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIccId() {
        return iccId == null ? "" : iccId;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public String getWifiName() {
        return wifiName == null ? "" : wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiPwd() {
        return wifiPwd == null ? "" : wifiPwd;
    }

    public void setWifiPwd(String wifiPwd) {
        this.wifiPwd = wifiPwd;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * diskFormat and the three disk sizes read 0 when null. Each one defaults on its own, so one
     * size can hold a real value while another reads 0.
     */
    public Integer getDiskFormat() {
        return diskFormat == null ? 0 : diskFormat;
    }

    public void setDiskFormat(Integer diskFormat) {
        this.diskFormat = diskFormat;
    }

    public Long getDiskTotalSpace() {
        return diskTotalSpace == null ? 0l : diskTotalSpace;
    }

    public void setDiskTotalSpace(Long diskTotalSpace) {
        this.diskTotalSpace = diskTotalSpace;
    }

    public Long getDiskUsedSpace() {
        return diskUsedSpace == null ? 0l : diskUsedSpace;
    }

    public void setDiskUsedSpace(Long diskUsedSpace) {
        this.diskUsedSpace = diskUsedSpace;
    }

    public Long getDiskFreeSpace() {
        return diskFreeSpace == null ? 0l : diskFreeSpace;
    }

    public void setDiskFreeSpace(Long diskFreeSpace) {
        this.diskFreeSpace = diskFreeSpace;
    }

    /**
     * volume defaults to 0, but sensitivity, resolution and videotape below default to -1.
     */
    public Integer getVolume() {
        return volume == null ? 0 : volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    /**
     * A null sensitivity reads -1, so a caller cannot tell it from a stored -1; the next two
     * getters behave the same way.
     */
    public Integer getSensitivity() {
        return sensitivity == null ? -1 : sensitivity;
    }

    public void setSensitivity(Integer sensitivity) {
        this.sensitivity = sensitivity;
    }

    public Integer getResolution() {
        return resolution == null ? -1 : resolution;
    }

    public void setResolution(Integer resolution) {
        this.resolution = resolution;
    }

    public Integer getVideotape() {
        return videotape == null ? -1 : videotape;
    }

    public void setVideotape(Integer videotape) {
        this.videotape = videotape;
    }

    /**
     * videoSilenceEnable defaults to 0, while watermarkEnable below defaults to 1, so an unset
     * watermark flag reads as 1.
     */
    public Integer getVideoSilenceEnable() {
        return videoSilenceEnable == null ? 0 : videoSilenceEnable;
    }

    public void setVideoSilenceEnable(Integer videoSilenceEnable) {
        this.videoSilenceEnable = videoSilenceEnable;
    }

    public Integer getWatermarkEnable() {
        return watermarkEnable == null ? 1 : watermarkEnable;
    }

    public void setWatermarkEnable(Integer watermarkEnable) {
        this.watermarkEnable = watermarkEnable;
    }

    /**
     * eDogEnable is a String, unlike the Integer flags, and reads "" when null.
     */
    public String geteDogEnable() {
        return eDogEnable == null ? "" : eDogEnable;
    }

    public void seteDogEnable(String eDogEnable) {
        this.eDogEnable = eDogEnable;
    }

    /**
     * gsensorEnabled and videoLock also read 1 when null.
     */
    public Integer getGsensorEnabled() {
        return gsensorEnabled == null ? 1 : gsensorEnabled;
    }

    public void setGsensorEnabled(Integer gsensorEnabled) {
        this.gsensorEnabled = gsensorEnabled;
    }

    public Integer getVideoLock() {
        return videoLock == null ? 1 : videoLock;
    }

    /**
     * Unlike the other setters, this one takes a primitive int, so videoLock cannot be reset to
     * null through it, and passing a null Integer here fails on unboxing.
     */
    public void setVideoLock(int videoLock) {
        this.videoLock = videoLock;
    }
}

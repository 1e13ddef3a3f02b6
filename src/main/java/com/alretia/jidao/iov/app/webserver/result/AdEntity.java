/*
 * Advertisement record with timing, link, content and position fields. It also holds constants for
 * the two ad positions and a cap on home-page appearances.
 */
package com.alretia.jidao.iov.app.webserver.result;

public class AdEntity {

    public static final int POSITION_LAUNCH = 1; // 开屏页

    public static final int POSITION_HOME = 2; // 首页

    public static final int HOME_MAX_TIMES = 2; // 首页启动时出现的最大次数

    public long updateTimestamp;// 更新时间戳
    public long showTime;// 显示时间
    public String detailUrl;// 点击后的跳转
    public String keyId;// 主键
    public String url;
    public int position; // 广告位置
    public String faceUrl;
    public String html;
    public int radio;
}

/*
 * Pairs a setting type code with a content string. The type is meant to be one of the four TYPE
 * constants, but nothing checks it.
 */
package com.alretia.jidao.iov.app.event;

public class CloudSettingEvent {
    public static final int TYPE_DURATION = 1;
    public static final int TYPE_VIDEO_QUALITY = 2;
    public static final int TYPE_CGQ_SENSITIVITY = 3;
    public static final int TYPE_SD = 4;

    public String content;
    public int type;

    public CloudSettingEvent(int type, String content) {
        this.type = type;
        this.content = content;
    }
}

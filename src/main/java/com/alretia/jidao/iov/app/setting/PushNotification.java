/*
 * Holds three notification switches, each on by default, plus int constants for new, voice and
 * vibrate notifications.
 */
package com.alretia.jidao.iov.app.setting;

public class PushNotification {
    public boolean voiceNotify = true;
    public boolean vibrateNotify = true;
    public boolean newNotify = true;

    public static final int NOTIFICATION_NEW = 0;
    public static final int NOTIFICATION_VOICE = 1;
    public static final int NOTIFICATION_VIBRATE = 2;
}

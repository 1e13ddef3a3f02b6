// Stand-in for Huawei HMS Push, a push service that no registry serves: a message, read from the extras of the intent that delivers it.
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_NOTIFICATION_BODY = "notification_body";

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras != null ? extras : new Bundle();
    }

    /** The data payload, "" when there is none. */
    public String getData() {
        String data = extras.getString(EXTRA_DATA);
        return data != null ? data : "";
    }

    /** The notification payload, null when there is none. */
    public Notification getNotification() {
        String body = extras.getString(EXTRA_NOTIFICATION_BODY);
        return body != null ? new Notification(body) : null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}

package com.prisatro.app.social.notifications;

import android.content.Intent;
import android.os.Bundle;

/**
 * Empty marker extra that is written to and read back from an intent.
 */
public class NotificationMarkerExtras {

    private static final String EXTRA_KEY = NotificationMarkerExtras.class.getCanonicalName();

    /**
     * Only the presence of the key carries meaning, so the bundle stays empty.
     */
    public void writeToIntent(Intent intent) {
        Bundle extras = new Bundle();
        intent.putExtra(EXTRA_KEY, extras);
    }

    /**
     * Returns null when the intent lacks the marker, so null means not marked.
     */
    public static NotificationMarkerExtras readFromIntent(Intent intent) {
        Bundle extras = intent.getBundleExtra(EXTRA_KEY);
        if (extras == null) {
            return null;
        }
        return new NotificationMarkerExtras();
    }
}

/*
 * Carries a liker id inside an Intent as one Bundle keyed by the class's canonical name.
 * readFromIntent returns null when that Bundle is absent, and otherwise a new instance with the id
 * copied.
 */
package com.prisatro.app.social.notifications;

import android.content.Intent;
import android.os.Bundle;

/**
 * Common parameters object for all like notifications.
 */
public class LikeNotificationExtras {

    private static final String EXTRA_KEY = LikeNotificationExtras.class.getCanonicalName();

    private String likerId;

    public void writeToIntent(Intent intent) {
        Bundle extras = new Bundle();
        extras.putString("m_likerId", likerId);
        intent.putExtra(EXTRA_KEY, extras);
    }

    public static LikeNotificationExtras readFromIntent(Intent intent) {
        Bundle extras = intent.getBundleExtra(EXTRA_KEY);
        if (extras == null) {
            return null;
        }
        LikeNotificationExtras e = new LikeNotificationExtras();
        // A missing key gives a null liker id.
        e.setLikerId(extras.getString("m_likerId"));
        return e;
    }

    public String getLikerId() {
        return likerId;
    }

    public void setLikerId(String likerId) {
        this.likerId = likerId;
    }
}

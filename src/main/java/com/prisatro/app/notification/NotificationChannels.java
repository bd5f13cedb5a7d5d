/*
 * Maps a notification purpose to a channel id. On Android O and later it creates that channel the
 * first time the id is asked for. Every public getter ends in ensure, which returns the id on
 * every API level, so the same id can always be passed to a builder.
 */
package com.prisatro.app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.support.annotation.NonNull;

/**
 * The app's notification channels. Each getter makes sure its channel exists (Android O and up)
 * and returns its id for NotificationCompat.Builder.
 * Kinds: 0 = message while the app is in front, 1 = message with sound, 2 = silent.
 */
public final class NotificationChannels {

    private static final String DEFAULT = "default";
    /**
     * These three arrays are indexed together by kind: index i holds the id, name and importance
     * of kind i.
     */
    private static final String[] KIND_IDS = {"messages_foreground", "messages", "silent"};
    private static final String[] KIND_NAMES = {"Messages (app open)", "Messages", "Silent"};
    private static final int[] KIND_IMPORTANCE = {
            NotificationManager.IMPORTANCE_DEFAULT, NotificationManager.IMPORTANCE_HIGH, NotificationManager.IMPORTANCE_LOW};
    private static final String CALLS = "calls";

    private NotificationChannels() {
    }

    @NonNull
    public static String getChannelId(NotificationManager nm) {
        return getDefaultChannelId(nm);
    }

    @NonNull
    public static String getChannelId(NotificationManager nm, int kind) {
        // A kind outside 0..2 throws ArrayIndexOutOfBoundsException. For example, kind 2 gives
        // "silent" with IMPORTANCE_LOW.
        return ensure(nm, KIND_IDS[kind], KIND_NAMES[kind], KIND_IMPORTANCE[kind]);
    }

    @NonNull
    public static String getChannelIdFor(NotificationManager nm, int kind) {
        return getChannelId(nm, kind);
    }

    @NonNull
    public static String getDefaultChannel(NotificationManager nm) {
        return getDefaultChannelId(nm);
    }

    @NonNull
    public static String getDefaultChannelId(NotificationManager nm) {
        return ensure(nm, DEFAULT, "General", NotificationManager.IMPORTANCE_DEFAULT);
    }

    @NonNull
    public static String getCallChannelId(NotificationManager nm) {
        return ensure(nm, CALLS, "Calls", NotificationManager.IMPORTANCE_HIGH);
    }

    private static String ensure(NotificationManager nm, String id, String name, int importance) {
        // A channel that already exists is left as it is, so a changed name or importance does not
        // reach it. A null manager or an older API level only returns the id.
        if (nm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm.getNotificationChannel(id) == null) {
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            // Only the low-importance kind (kind 2, "silent") falls below default, so its sound is
            // cleared.
            if (importance < NotificationManager.IMPORTANCE_DEFAULT) {
                channel.setSound(null, null);
            }
            nm.createNotificationChannel(channel);
        }
        return id;
    }
}

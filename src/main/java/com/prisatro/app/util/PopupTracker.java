/*
 * Tracks which popups are showing by string tag. A nested provider interface supplies a tracker,
 * and fromProvider simply fetches it from that provider.
 */
package com.prisatro.app.util;

import android.support.annotation.NonNull;

public interface PopupTracker {
    boolean hasNoPopups();
    void removePopup(String popupTag);
    void addPopup(String popupTag);

    public interface PopupTrackerProvider {
        @NonNull
        PopupTracker getTracker();
    }

    abstract class PopupTrackers {
        public static PopupTracker fromProvider(PopupTrackerProvider provider) {
            return provider.getTracker();
        }
    }
}

package com.prisatro.util;

/**
 * Told by AppStatus when the app switches between foreground and background, and when the screen
 * goes off.
 */
public interface AppStatusObserver {
    void updateAppStatus(boolean isForeground);

    void notifyScreenOff();
}

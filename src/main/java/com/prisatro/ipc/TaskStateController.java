package com.prisatro.ipc;

/**
 * Brings the app's task to the front when the native core asks for it through CommunicatorToService
 * (for an SDK request that needs the app on screen).
 */
public interface TaskStateController {
    void bringToForeground();
}

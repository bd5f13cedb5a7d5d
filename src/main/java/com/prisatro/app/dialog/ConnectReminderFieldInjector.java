/*
 * Sets the injected PopupTracker on the package-visible field of ConnectReminderDialogFragment.
 */
package com.prisatro.app.dialog;

import com.prisatro.app.util.PopupTracker;

public final class ConnectReminderFieldInjector {
    public static void injectVisibilityTracker(ConnectReminderDialogFragment target, PopupTracker visibilityTracker) {
        target.visibilityTracker = visibilityTracker;
    }
}

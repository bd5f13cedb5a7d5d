/*
 * Sets the callback field of a MuteDialogFragment directly, with no null check.
 */
package com.prisatro.app.mute;

public final class MuteStateInjector {

    public static void injectListener(MuteDialogFragment fragment, MuteDialogFragment.Callback callback) {
        fragment.callback = callback;
    }
}

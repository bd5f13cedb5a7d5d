/*
 * Injects a SelectPrivateSessionWatcherDialog. The profile getter and the dialog presenter are
 * assigned to fields, while the Presenter goes through setPresenter.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.call_base.social.profile.ProfileRequestFactory;

/**
 * Holds methods for injecting members of SelectPrivateSessionWatcherDialog.
 */
public final class SelectPrivateWatcherDialogInjector {
    public static void injectProfileGetter(SelectPrivateSessionWatcherDialog instance, ProfileRequestFactory profileGetter) {
        instance.profileGetter = profileGetter;
    }

    public static void injectDialogPresenter(SelectPrivateSessionWatcherDialog instance,
            SelectPrivateSessionWatcherDialog.DialogPresenter dialogPresenter) {
        instance.dialogPresenter = dialogPresenter;
    }

    public static void injectPresenter(SelectPrivateSessionWatcherDialog instance,
            SelectPrivateSessionWatcherDialog.Presenter presenter) {
        // Goes through a method rather than a field, so setPresenter runs during injection.
        instance.setPresenter(presenter);
    }
}

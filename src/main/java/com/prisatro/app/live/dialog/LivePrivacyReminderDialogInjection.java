/*
 * Declares a Dagger Android injector and its builder for LivePrivacyReminderDialog, whose onCreate
 * calls AndroidSupportInjection.inject.
 */
package com.prisatro.app.live.dialog;

public abstract class LivePrivacyReminderDialogInjection {

    public interface Component extends dagger.android.AndroidInjector<LivePrivacyReminderDialog> {
        abstract class ComponentBuilder extends dagger.android.AndroidInjector.Builder<LivePrivacyReminderDialog> {}
    }
}

/*
 * Declares the AndroidInjector subcomponent for StartPrivateLiveDialog. Its nested builder takes
 * the dialog instance to inject.
 */
package com.prisatro.app.live.broadcast;

import dagger.android.AndroidInjector;

/**
 * Holder for the StartPrivateLiveDialog subcomponent.
 */
public abstract class StartPrivateLiveDialogModule {
    /**
     * Subcomponent for StartPrivateLiveDialog dialog.
     */
    public interface StartPrivateLiveDialogSubcomponent extends AndroidInjector<StartPrivateLiveDialog> {
        abstract class StartPrivateLiveDialogSubcomponentBuilder extends AndroidInjector.Builder<StartPrivateLiveDialog> {
        }
    }
}

/*
 * Declares the AndroidInjector subcomponent for SelectPrivateSessionWatcherDialog. The nested
 * builder receives the dialog instance to inject.
 */
package com.prisatro.app.live.broadcast;

import dagger.android.AndroidInjector;

/**
 * Holder for the SelectPrivateSessionWatcherDialog subcomponent.
 */
public abstract class SelectPrivateWatcherModule {
    /**
     * Subcomponent for SelectPrivateSessionWatcherDialog dialog.
     */
    public interface SelectPrivateWatcherSubcomponent extends AndroidInjector<SelectPrivateSessionWatcherDialog> {
        abstract class SelectPrivateWatcherSubcomponentBuilder extends AndroidInjector.Builder<SelectPrivateSessionWatcherDialog> {
        }
    }
}

/*
 * Declares the AndroidInjector subcomponent for EnterPrivateSessionForFeeDialog. Its nested
 * builder receives the dialog instance to inject.
 */
package com.prisatro.app.live.broadcast;

import dagger.android.AndroidInjector;

/**
 * Holder for the EnterPrivateSessionForFeeDialog subcomponent.
 */
public abstract class PrivateSessionWatcherModule {
    /**
     * Subcomponent for EnterPrivateSessionForFeeDialog dialog.
     */
    public interface PrivateSessionWatcherSubcomponent extends AndroidInjector<EnterPrivateSessionForFeeDialog> {
        abstract class PrivateSessionWatcherSubcomponentBuilder extends AndroidInjector.Builder<EnterPrivateSessionForFeeDialog> {
        }
    }
}

package com.prisatro.app.live.broadcast;

import dagger.android.AndroidInjector;

/**
 * Holder for the SessionWatchersDialog subcomponent.
 */
public abstract class SessionWatchersModule {
    /**
     * Subcomponent for SessionWatchersDialog dialog.
     */
    public interface SessionWatchersSubcomponent extends AndroidInjector<SessionWatchersDialog> {
        /**
         * Dagger builder for the subcomponent that injects SessionWatchersDialog.
         */
        abstract class SessionWatchersSubcomponentBuilder extends AndroidInjector.Builder<SessionWatchersDialog> {
        }
    }
}

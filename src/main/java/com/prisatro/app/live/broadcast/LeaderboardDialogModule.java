/*
 * Declares the AndroidInjector subcomponent that injects SessionTopLeaderboardDialog members.
 */
package com.prisatro.app.live.broadcast;

import dagger.android.AndroidInjector;

/**
 * Holder for the SessionTopLeaderboardDialog subcomponent.
 */
public abstract class LeaderboardDialogModule {
    /**
     * Subcomponent for SessionTopLeaderboardDialog dialog.
     */
    public interface LeaderboardDialogSubcomponent extends AndroidInjector<SessionTopLeaderboardDialog> {
        /**
         * Builder through which AndroidInjector receives the dialog instance before injecting it.
         */
        abstract class LeaderboardDialogSubcomponentBuilder extends AndroidInjector.Builder<SessionTopLeaderboardDialog> {
        }
    }
}

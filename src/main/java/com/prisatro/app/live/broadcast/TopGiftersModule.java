package com.prisatro.app.live.broadcast;

import dagger.android.AndroidInjector;

/**
 * Holder for the TopGiftersDialog subcomponent.
 */
public abstract class TopGiftersModule {
    /**
     * Subcomponent for TopGiftersDialog dialog.
     */
    public interface TopGiftersSubcomponent extends AndroidInjector<TopGiftersDialog> {
        /**
         * Dagger builder for the subcomponent that injects TopGiftersDialog.
         */
        abstract class TopGiftersSubcomponentBuilder extends AndroidInjector.Builder<TopGiftersDialog> {
        }
    }
}

package com.prisatro.app.live;

import dagger.android.AndroidInjector;

public abstract class LiveStreamSubcomponentModule {
    /**
     * Dagger subcomponent that injects LiveMessagingPanel; its Builder creates the injector.
     */
    public interface LiveStreamSubcomponentBuilder extends AndroidInjector<com.prisatro.app.live.LiveMessagingPanel> {
        public abstract class Builder extends AndroidInjector.Builder<com.prisatro.app.live.LiveMessagingPanel> {
        }
    }
}

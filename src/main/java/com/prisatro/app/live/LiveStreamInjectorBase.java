/*
 * Declares the Dagger AndroidInjector type for LiveBroadcastingPanel and an abstract builder for
 * creating it.
 */
package com.prisatro.app.live;

public abstract class LiveStreamInjectorBase {

    public interface Builder extends dagger.android.AndroidInjector<LiveBroadcastingPanel> {
        public static abstract class BuilderImpl extends dagger.android.AndroidInjector.Builder<LiveBroadcastingPanel> {

        }
    }
}

/*
 * Dagger Android injector contract, with its builder, for BaseDiscoverActivity.
 */
package com.prisatro.app.social.discover;

import dagger.android.AndroidInjector;

public abstract class DiscoverActivityInjector {
    public interface Injector extends AndroidInjector<BaseDiscoverActivity> {
        public static abstract class BaseInjector extends AndroidInjector.Builder<BaseDiscoverActivity> {}
    }
}

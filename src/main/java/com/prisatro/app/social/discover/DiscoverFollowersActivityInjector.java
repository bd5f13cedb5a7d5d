/*
 * Dagger Android injector contract, with its builder, for DiscoverFollowersActivity.
 */
package com.prisatro.app.social.discover;

import dagger.android.AndroidInjector;

public abstract class DiscoverFollowersActivityInjector {
    public interface Injector extends AndroidInjector<DiscoverFollowersActivity> {
        public static abstract class BaseInjector extends AndroidInjector.Builder<DiscoverFollowersActivity> {}
    }
}

/*
 * Dagger Android injector contract, with its builder, for DiscoverFollowingActivity.
 */
package com.prisatro.app.social.discover;

import dagger.android.AndroidInjector;

public abstract class DiscoverFollowingActivityInjector {
    public interface Injector extends AndroidInjector<DiscoverFollowingActivity> {
        public static abstract class BaseInjector extends AndroidInjector.Builder<DiscoverFollowingActivity> {}
    }
}

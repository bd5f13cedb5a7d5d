/*
 * Declares the Dagger Android injector type for OfflineGiftingFragment, with an abstract builder
 * base nested in its Builder interface.
 */
package com.prisatro.app.social.feeds.gift;

public abstract class OfflineGiftingFragmentSubcomponent {
    public static abstract interface Builder extends dagger.android.AndroidInjector<OfflineGiftingFragment> {
        public abstract static class BaseBuilder extends dagger.android.AndroidInjector.Builder<OfflineGiftingFragment> {
        }
    }
}

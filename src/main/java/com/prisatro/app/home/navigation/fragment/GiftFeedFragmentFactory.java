/*
 * Dagger factory that supplies an OfflineGiftingCallback. get() and provideGiftFeedFragment() take
 * a SocialFeedFragment from the injected provider, pass it to the fragment's gift drawer factory
 * and return the result.
 */
package com.prisatro.app.home.navigation.fragment;

import com.prisatro.app.social.feeds.gift.OfflineGiftingCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GiftFeedFragmentFactory implements Factory {
    private Provider<SocialFeedFragment> fragmentProvider;

    public GiftFeedFragmentFactory(Provider<SocialFeedFragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Object get() {
        return provideGiftFeedFragment();
    }

    public OfflineGiftingCallback provideGiftFeedFragment() {
        return provideFromProvider(fragmentProvider);
    }

    public static OfflineGiftingCallback provideFromProvider(final Provider<SocialFeedFragment> fragmentProvider) {
        return provideFromInstance(fragmentProvider.get());
    }

    public static OfflineGiftingCallback provideFromInstance(final SocialFeedFragment fragment) {
        // Preconditions.checkNotNull throws a NullPointerException with this message when
        // createGiftDrawer returns null, so callers of this factory never receive null.
        return Preconditions.checkNotNull(SocialFeedFragment.GiftDrawerFactory.createGiftDrawer(fragment),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

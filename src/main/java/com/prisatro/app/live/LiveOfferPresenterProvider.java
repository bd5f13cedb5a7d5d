/*
 * Factory that produces a GiftOffersPresenter from LiveOfferModule on each get call, first
 * unwrapping the injected javax.inject provider to the app's own gift-service Provider. Each call
 * builds a new presenter and nothing is cached.
 */
package com.prisatro.app.live;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.gift.GiftService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveOfferPresenterProvider implements Factory {
    private LiveOfferFragment.LiveOfferModule module;

    private javax.inject.Provider<Provider<GiftService>> giftServiceProvider;

    public LiveOfferPresenterProvider(LiveOfferFragment.LiveOfferModule module, javax.inject.Provider<Provider<GiftService>> giftServiceProvider) {
        this.module = module;
        this.giftServiceProvider = giftServiceProvider;
    }

    @Override
    public Object get() {
        return getPresenter();
    }

    public GiftOffersPresenter getPresenter() {
        return providePresenterFromProvider(module, giftServiceProvider);
    }

    public static GiftOffersPresenter providePresenterFromProvider(LiveOfferFragment.LiveOfferModule module,
                                                                   javax.inject.Provider<Provider<GiftService>> giftServiceProvider) {
        // giftServiceProvider.get() is evaluated on every call, so the outer provider alone
        // decides whether presenters share one inner Provider.
        return providePresenter(module, giftServiceProvider.get());
    }

    /**
     * A null presenter from the module is rejected with NullPointerException carrying the given
     * message.
     */
    public static GiftOffersPresenter providePresenter(LiveOfferFragment.LiveOfferModule module,
                                                       Provider<GiftService> giftService) {
        return Preconditions.checkNotNull(module.createOfferPresenter(giftService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

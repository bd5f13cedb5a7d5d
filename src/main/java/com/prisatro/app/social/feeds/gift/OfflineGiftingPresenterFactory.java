/*
 * Dagger factory that builds a ViewStateHolder by passing the fragment to the Bindings module's
 * provideViewState. The fragment is fetched from the stored provider on each get call, not at
 * construction, so every call sees whatever the provider returns at that moment. A null from
 * provideViewState makes checkNotNull throw with the @Provides message.
 */
package com.prisatro.app.social.feeds.gift;

import com.prisatro.app.util.input.ViewStateHolder;

public final class OfflineGiftingPresenterFactory implements dagger.internal.Factory {
    private javax.inject.Provider<OfflineGiftingFragment> fragmentProvider;
    private OfflineGiftingFragment.Bindings fragmentModule;

    public OfflineGiftingPresenterFactory(OfflineGiftingFragment.Bindings fragmentModule, javax.inject.Provider<OfflineGiftingFragment> fragmentProvider) {
        this.fragmentModule = fragmentModule;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public Object get() {
        return provideFragmentHelper();
    }

    public ViewStateHolder provideFragmentHelper() {
        return provideFragmentHelper(fragmentModule, fragmentProvider);
    }

    public static ViewStateHolder provideFragmentHelper(OfflineGiftingFragment.Bindings instance, javax.inject.Provider<OfflineGiftingFragment> fragmentProvider) {
        return provideFragmentHelperChecked(instance, fragmentProvider.get());
    }

    /**
     * Takes an already resolved fragment, so a caller that holds one can skip the provider.
     */
    public static ViewStateHolder provideFragmentHelperChecked(OfflineGiftingFragment.Bindings instance, OfflineGiftingFragment fragment) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideViewState(fragment), "Cannot return null from a non-@Nullable @Provides method");
    }
}

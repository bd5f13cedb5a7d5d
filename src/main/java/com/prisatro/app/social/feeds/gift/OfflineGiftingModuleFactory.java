/*
 * Dagger factory that obtains a TaggedSoundAccessor from the fragment's Bindings module through
 * provideNopAnimatedGiftSounds. get delegates to the instance method, which passes the stored
 * module to the static overload, which calls the checked variant. A null from the module makes
 * checkNotNull throw rather than return.
 */
package com.prisatro.app.social.feeds.gift;

import me.tango.audio.TaggedSoundAccessor;

public final class OfflineGiftingModuleFactory implements dagger.internal.Factory {
    private OfflineGiftingFragment.Bindings fragmentModule;

    public OfflineGiftingModuleFactory(OfflineGiftingFragment.Bindings fragmentModule) {
        this.fragmentModule = fragmentModule;
    }

    @Override
    public Object get() {
        return provideFragmentPresenter();
    }

    public TaggedSoundAccessor provideFragmentPresenter() {
        return provideFragmentPresenter(fragmentModule);
    }

    /**
     * The static form lets a caller that holds only a module get the value without building a
     * factory.
     */
    public static TaggedSoundAccessor provideFragmentPresenter(OfflineGiftingFragment.Bindings instance) {
        return provideFragmentPresenterChecked(instance);
    }

    public static TaggedSoundAccessor provideFragmentPresenterChecked(OfflineGiftingFragment.Bindings instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideNopAnimatedGiftSounds(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

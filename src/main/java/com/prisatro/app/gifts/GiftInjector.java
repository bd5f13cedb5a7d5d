/*
 * Static setters that hand collaborators to a GiftFragment by writing straight into its fields,
 * one field per method, with no null check or copying, so whatever value is passed, including
 * null, is what the fragment later reads. The calls do not depend on each other and can run in any
 * order, but all should have run before the fragment uses these fields.
 */
package com.prisatro.app.gifts;

import com.prisatro.app.live.gift.presentation.GiftDataViewModelFactory;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.util.Provider;
import com.prisatro.app.util.input.ViewStateHolder;
import com.prisatro.corefacade.gift.GiftService;

import me.tango.audio.TaggedSoundAccessor;
import me.tango.android.danimations.presentation.DownloadableAnimationViewModelFactory;

public final class GiftInjector {
    public static void injectGiftService(GiftFragment fragment, Provider<GiftService> giftService) {
        fragment.giftService = giftService;
    }

    public static void injectVipService(GiftFragment fragment, VipService2 vipService) {
        fragment.vipService = vipService;
    }

    public static void injectAnimationFactory(GiftFragment fragment, DownloadableAnimationViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    /**
     * Writes the TaggedSoundAccessor into the fragment's animatedGiftsSoundAccessor field; the
     * method name matches neither the parameter's type nor the field it sets.
     */
    public static void injectTangoService(GiftFragment fragment, TaggedSoundAccessor soundAccessor) {
        fragment.animatedGiftsSoundAccessor = soundAccessor;
    }

    /**
     * Assigns the fragment's ViewStateHolder, whatever the method name says.
     */
    public static void injectEventBus(GiftFragment fragment, ViewStateHolder viewState) {
        fragment.viewState = viewState;
    }

    public static void injectLivePresenter(GiftFragment fragment, GiftDataViewModelFactory giftDataViewModelFactory) {
        fragment.giftDataViewModelFactory = giftDataViewModelFactory;
    }

    public static void injectCollections(GiftFragment fragment, UserCollectedItemsRepository collectionsRepo) {
        fragment.userCollectedItemsRepo = collectionsRepo;
    }
}

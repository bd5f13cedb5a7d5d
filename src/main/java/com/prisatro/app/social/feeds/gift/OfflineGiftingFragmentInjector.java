/*
 * Static setters that write dependencies into an OfflineGiftingFragment: four assign
 * package-visible fields directly, and the callback goes through the fragment's own injectCallback
 * method. Each method stands alone, needs no call order, and the field setters store whatever
 * value is passed, null included.
 */
package com.prisatro.app.social.feeds.gift;

import com.prisatro.app.gifts.service.GiftServiceObserver;
import com.prisatro.app.live.LiveBiLogger;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.gift.GiftService;

public final class OfflineGiftingFragmentInjector {
    public static void injectGiftService(OfflineGiftingFragment instance, Provider<GiftService> giftService) {
        instance.giftServiceProvider = giftService;
    }

    public static void injectGiftServiceObserver(OfflineGiftingFragment instance, GiftServiceObserver giftServiceObserver) {
        instance.giftServiceObserver = giftServiceObserver;
    }

    public static void injectUserCollectedItemsRepository(OfflineGiftingFragment instance, UserCollectedItemsRepository userCollectedItemsRepository) {
        instance.userCollectedItemsRepository = userCollectedItemsRepository;
    }

    public static void injectBiLogger(OfflineGiftingFragment instance, LiveBiLogger biLogger) {
        instance.biLogger = biLogger;
    }

    /**
     * Unlike the other setters, this one hands the callback to the fragment instead of assigning a
     * field, so any work that injectCallback does happens during injection.
     */
    public static void injectPresenter(OfflineGiftingFragment instance, OfflineGiftingCallback callback) {
        instance.injectCallback(callback);
    }
}

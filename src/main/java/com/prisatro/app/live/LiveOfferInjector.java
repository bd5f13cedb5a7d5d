/*
 * Static setters that write each dependency straight into LiveOfferFragment's package-private
 * fields, which is why those fields cannot be private.
 */
package com.prisatro.app.live;

import com.prisatro.app.profile.PurchaseAdapter;
import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.gift.GiftService;

public final class LiveOfferInjector {
    public static void injectGiftService(com.prisatro.app.live.LiveOfferFragment instance,
                                         Provider<GiftService> giftService) {
        instance.giftService = giftService;
    }

    /**
     * The presenter arrives as Object and is cast, so anything other than a GiftOffersPresenter
     * fails here with ClassCastException.
     */
    public static void injectOfferPresenter(com.prisatro.app.live.LiveOfferFragment instance,
                                            Object offerPresenter) {
        instance.offerPresenter = (GiftOffersPresenter) offerPresenter;
    }

    public static void injectVipService(com.prisatro.app.live.LiveOfferFragment instance,
                                        VipService2 vipService) {
        instance.vipService = vipService;
    }

    public static void injectPurchaseAdapter(com.prisatro.app.live.LiveOfferFragment instance,
                                             PurchaseAdapter purchaseAdapter) {
        instance.purchaseAdapter = purchaseAdapter;
    }
}

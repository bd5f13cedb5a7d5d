package com.prisatro.app.social.feeds.gift;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.util.input.ViewState;
import com.prisatro.corefacade.gift.GiftData;

/**
 * The host of the offline gift drawer: told when a gift went to a post or a profile, when a gift
 * is picked, and when the drawer's state changes.
 */
public interface OfflineGiftingCallback {

    void onGiftSentToPost(@NonNull GiftData giftData, @Nullable View giftView, int giftedAmount,
                          @NonNull SocialListItem post, @Nullable String topGifter);

    /**
     * A gift to a profile; hosts that only gift posts have nothing to do.
     */
    default void onGiftSent(@NonNull GiftData giftData, @Nullable View giftView, int giftedAmount) {
    }

    void onGiftSelected(@NonNull GiftData giftData, @Nullable View giftView, int position);

    void onViewStateChanged(@NonNull ViewState viewState);
}

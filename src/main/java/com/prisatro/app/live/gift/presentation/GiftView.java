/*
 * Callback contract for a gift screen; the page and list hooks default to doing nothing, so
 * implementers may skip them.
 */
package com.prisatro.app.live.gift.presentation;

import com.prisatro.corefacade.gift.GiftData;

public interface GiftView {
    void showGift(@android.support.annotation.NonNull GiftData giftData);
    void showEmpty();
    void hideProgress();

    default void onPageSelected(int position) {}
    default void onGiftListShown() {}
}

/*
 * Callback contract for gift operations. Every method has an empty default body, so an implementer
 * overrides only the results it cares about and ignores the rest. Gifting and collected-gift
 * filtering identify requests with a long id, while lookup of a gift by id uses a String id.
 */
package com.prisatro.app.gifts.domain;

import com.prisatro.corefacade.gift.GiftDataPointerWrapper;
import com.prisatro.corefacade.gift.GiftIdsVectorPointerWrapper;
import com.prisatro.corefacade.gift.GiftingFailureReason;

public interface GiftListener {
    default void onGiftingSucceeded(long requestId, int code, String message) {
    }

    default void onGiftingFailed(long requestId, GiftingFailureReason reason) {
    }

    default void onFilteredCollectedGiftsOfUser(long requestId, String userId, GiftIdsVectorPointerWrapper vectorMapWrapper) {
    }

    default void onFailedToFilterCollectedGiftsOfUser(long requestId, String userId) {
    }

    default void onRequestGiftByIdSuccess(String requestId, GiftDataPointerWrapper gift, int code) {
    }

    default void onRequestGiftByIdFailed(String requestId) {
    }
}

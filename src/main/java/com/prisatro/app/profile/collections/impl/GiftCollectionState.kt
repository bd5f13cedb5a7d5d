/*
 * Maps a collection and the user's collected-items info to an integer state code by branching on
 * the info's subtype.
 */
package com.prisatro.app.profile.collections.impl

import com.prisatro.app.profile.collections.domain.CollectedCountInfo
import com.prisatro.app.profile.collections.domain.CompleteCollectedItemsInfo
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo

// Returns 3 for a complete collection, 1 when every gift is collected, 2 otherwise
fun completionStateFromCollectedItems(giftCollection: GiftCollectionData, collectedItems: UserCollectedItemsInfo): Int = when (collectedItems) {
    is CompleteCollectedItemsInfo -> 3
    is CollectedCountInfo -> if (collectedItems.collectedCount == giftCollection.gifts.size) {
        // The check is equality only: with 5 gifts, a count of 5 gives 1, while a count of 4 or 6
        // gives 2.
        1
    } else {
        2
    }
}

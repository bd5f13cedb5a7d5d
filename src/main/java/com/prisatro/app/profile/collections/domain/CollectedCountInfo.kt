package com.prisatro.app.profile.collections.domain

/**
 * The ids of the items a user has collected so far.
 */
class CollectedCountInfo(val collectedIds: MutableSet<String>) : UserCollectedItemsInfo() {

    val collectedCount: Int
        get() = collectedIds.size

    override fun isCollected(itemId: String): Boolean = collectedIds.contains(itemId)
}

package com.prisatro.app.profile.collections.domain

/**
 * The whole collection is collected: every item counts as collected.
 */
class CompleteCollectedItemsInfo : UserCollectedItemsInfo() {

    override fun isCollected(itemId: String): Boolean = true
}

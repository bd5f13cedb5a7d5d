/*
 * Contract answering whether a single item, identified by its id, is collected.
 */
package com.prisatro.app.profile.collections.domain

interface UserCollectedItemChecker {
    fun isCollected(itemId: String): Boolean
}

/*
 * Navigation contract for opening the about information of one gift collection.
 */
package com.prisatro.app.profile.collections.presentation

import com.prisatro.app.profile.collections.domain.GiftCollectionData

interface CollectionAboutRouter {
    fun showCollectionAboutInfo(collectionData: GiftCollectionData)
}

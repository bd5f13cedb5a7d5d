package com.prisatro.app.home.navigation.fragment.sociallive

/**
 * The last row of the live feed grid while more pages exist, a page loads or loading failed.
 */
data class LoadMoreViewModel(val state: State) : FeedItem {
    override val id: Long get() = Long.MIN_VALUE
    override val spanMode: ContactSelection get() = ContactSelection.ROW

    enum class State { MORE, LOADING, ERROR }
}

package com.prisatro.app.home.navigation.fragment.sociallive

import com.prisatro.app.adapter.ViewModel

/**
 * One entry of the live feed grid: a ROW entry spans every column, a COLUMN entry one cell.
 */
interface FeedItem : ViewModel {
    val spanMode: ContactSelection
}

enum class ContactSelection { ROW, COLUMN }

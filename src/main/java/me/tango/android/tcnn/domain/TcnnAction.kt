/*
 * Calls to action a TCNN message can carry; parse defaults to MESSAGE.
 */
package me.tango.android.tcnn.domain

enum class TcnnAction {
    MESSAGE, SEND_SELECTED_GIFT, SEND_ANY_GIFT, UPDATE_APPLICATION, BUY_VIP, FOLLOW
}

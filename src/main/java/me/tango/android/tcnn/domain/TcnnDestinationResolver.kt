/*
 * Maps a TCNN message to where it may be shown, or null.
 */
package me.tango.android.tcnn.domain

interface TcnnDestinationResolver {
    fun resolveDestinationForTcnnMessage(message: TcnnMessage): TcnnDestination?
}

package me.tango.android.tcnn.domain

/**
 * Where a message may be shown: in any live session, or in one.
 */
sealed class TcnnDestination

object AnyLiveTcnnDestination : TcnnDestination()

data class LiveSessionTcnnDestination(val liveSessionId: String) : TcnnDestination()

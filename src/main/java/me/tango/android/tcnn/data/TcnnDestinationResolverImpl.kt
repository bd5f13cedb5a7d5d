/*
 * Chooses where an incoming message goes: a specific live session when the message carries a
 * non-empty session id, otherwise any live destination.
 */
package me.tango.android.tcnn.data

import me.tango.android.tcnn.domain.AnyLiveTcnnDestination
import me.tango.android.tcnn.domain.LiveSessionTcnnDestination
import me.tango.android.tcnn.domain.TcnnDestination
import me.tango.android.tcnn.domain.TcnnDestinationResolver
import me.tango.android.tcnn.domain.TcnnMessage

class TcnnDestinationResolverImpl : TcnnDestinationResolver {
    override fun resolveDestinationForTcnnMessage(message: TcnnMessage): TcnnDestination? {
        // The check is true for both a null and an empty id; for null, null?.isEmpty() gives null,
        // and null != false is true.
        return if (message.liveSessionId?.isEmpty() != false) {
            AnyLiveTcnnDestination
        } else {
            LiveSessionTcnnDestination(message.liveSessionId)
        }

    }
}

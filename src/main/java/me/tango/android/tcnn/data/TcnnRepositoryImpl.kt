/*
 * Routes incoming messages to per-destination streams so each subscriber receives only the
 * destinations it asked for. Receivers get one merged Observable over the streams for their
 * destinations, creating a stream for each destination that lacks one. Delivery logs the message,
 * resolves its destination and pushes it into that destination's subject. A message therefore
 * reaches only destinations whose stream was registered before delivery. Consumption separately
 * records runtime ids, so each message is handled once.
 */
package me.tango.android.tcnn.data

import com.prisatro.util.Log
import io.reactivex.Observable
import io.reactivex.subjects.Subject
import me.tango.android.tcnn.domain.TcnnBiLogger
import me.tango.android.tcnn.domain.TcnnDestination
import me.tango.android.tcnn.domain.TcnnDestinationResolver
import me.tango.android.tcnn.domain.TcnnMessage
import me.tango.android.tcnn.domain.TcnnRepository

internal class TcnnRepositoryImpl(
    private val destinationResolver: TcnnDestinationResolver,
    private val tcnnBiLogger: TcnnBiLogger
) : TcnnRepository {

    private companion object {
        private const val logTag = "TCNN"
    }

    private val consumedMessageIds = mutableSetOf<Int>() // TODO: potential memory leak?
    private val lock = Any()
    private val subjectStreamByDestination = mutableMapOf<TcnnDestination, SubjectStream<TcnnMessage>>()

    /**
     * With destinations A and B this returns streamA.mergeWith(streamB); the empty case returns
     * early, so result is non-null at the !! below.
     */
    override fun receiveTcnnMessages(vararg destinations: TcnnDestination): Observable<TcnnMessage> {
        if (destinations.isEmpty()) {
            return Observable.empty()
        }

        var result: Observable<TcnnMessage>? = null

        destinations.forEach {
            val singeObservable = getOrCreateStreamForDestination(it)
            result = result?.run { mergeWith(singeObservable) } ?: singeObservable
        }

        return result!!
    }

    override fun deliverTcnnMessage(incomingMessage: TcnnMessage) {
        Log.d(
            logTag,
            "deliverTcnnMessage: %s",
            incomingMessage
        )

        tcnnBiLogger.logTcnnMessageReceived(incomingMessage)

        val destination = destinationResolver.resolveDestinationForTcnnMessage(incomingMessage)
        Log.d(
            logTag,
            "deliverTcnnMessage: destination of message #%s -> %s",
            incomingMessage.id,
            destination
        )

        // A message is dropped when it resolves to null or to a destination with no registered
        // stream; this lookup never creates one.
        destination?.let { getSubjectForDestination(destination) }
            ?.onNext(incomingMessage)
    }

    /**
     * Returns true only the first time a given runtimeUuid is added; later calls with the same id
     * return false.
     */
    override fun consumeTcnnMessage(message: TcnnMessage) = synchronized(consumedMessageIds) {
        return@synchronized consumedMessageIds.add(message.runtimeUuid)
    }

    /**
     * Lookup and insert run under one lock, so concurrent callers for the same destination share a
     * single stream.
     */
    private fun getOrCreateStreamForDestination(destination: TcnnDestination): Observable<TcnnMessage> = synchronized(lock) {
        subjectStreamByDestination[destination]
            ?: run {
                SubjectStream<TcnnMessage> {
                    // The clean-up callback takes the same lock, so a removal cannot interleave
                    // with a lookup-and-insert.
                    synchronized(lock) {
                        // clean-up not used subject/stream
                        subjectStreamByDestination.remove(destination)
                    }
                }.also {
                    subjectStreamByDestination[destination] = it
                }
            }
    }.stream

    internal fun getSubjectForDestination(destination: TcnnDestination): Subject<TcnnMessage>? = subjectStreamByDestination[destination]?.subject

}

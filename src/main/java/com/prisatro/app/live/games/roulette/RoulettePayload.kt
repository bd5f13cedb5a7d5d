/*
 * Copies a roulette event record's id, game info and event list into a plain payload object. The
 * record's vector of game events becomes a Kotlin list.
 */
package com.prisatro.app.live.games.roulette

import com.prisatro.corefacade.live.GameRouletteEvent
import com.prisatro.corefacade.live.GameRouletteEventRecord
import com.prisatro.corefacade.live.GameRouletteInfo

class RoulettePayload(private val id: Long, val gameInfo: GameRouletteInfo, val eventsList: List< GameRouletteEvent>) {
    companion object {
        fun create(eventRecord: GameRouletteEventRecord): RoulettePayload {
            val id = eventRecord.id()
            val gameInfo = eventRecord.gameRouletteInfo()
            // Throws if the record has no game events, or if any element does not cast to
            // GameRouletteEvent; an empty vector gives an empty list.
            val eventsList = eventRecord.gameEvents()!!.let { vector ->
                (0 until vector.size()).asSequence()
                    // each element is read from a freshly fetched event vector
                    .map { index -> GameRouletteEvent.cast(eventRecord.gameEvents()!![index.toInt()])!! }
                    .toList()
            }
            return RoulettePayload(id, gameInfo, eventsList)
        }
    }
}

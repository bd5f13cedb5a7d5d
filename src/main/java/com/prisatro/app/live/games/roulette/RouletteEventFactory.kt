/*
 * Wraps a roulette event record as a live game event tagged with the roulette game type.
 */
package com.prisatro.app.live.games.roulette

import com.prisatro.app.live.LiveEventProvider
import com.prisatro.app.live.games.GameType
import com.prisatro.corefacade.live.GameRouletteEventRecord

object RouletteEventFactory {
    /**
     * Payload building, including its null checks, is left to RoulettePayload.create.
     */
    fun create(eventRecord: GameRouletteEventRecord): LiveEventProvider.LiveEvent.GameEvent {
        return LiveEventProvider.LiveEvent.GameEvent(
            GameType.Roulette,
            RoulettePayload.create(eventRecord = eventRecord)
        )
    }
}

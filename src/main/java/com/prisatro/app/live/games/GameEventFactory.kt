package com.prisatro.app.live.games

import com.prisatro.app.live.LiveEventProvider
import com.prisatro.app.live.games.roulette.RouletteEventFactory
import com.prisatro.corefacade.live.GameEventRecord
import com.prisatro.corefacade.live.GameRouletteEventRecord
import com.prisatro.corefacade.live.GameType

object GameEventFactory {

    @JvmStatic
    fun fromXpEvent(event: GameEventRecord): LiveEventProvider.LiveEvent.GameEvent {
        // Only roulette events get a typed payload. Every other game type gives a GameEvent with
        // GameType.Unknown and a bare Any() payload.
        val impl = when (event.gameInfo().gameType()) {
            GameType.ROULETTE -> {
                val originalEvent = GameRouletteEventRecord.cast(event)
                RouletteEventFactory.create(originalEvent)
            }
            else -> LiveEventProvider.LiveEvent.GameEvent(com.prisatro.app.live.games.GameType.Unknown, Any())
        }
        return impl
    }
}

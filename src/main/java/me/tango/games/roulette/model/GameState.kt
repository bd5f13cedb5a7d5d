package me.tango.games.roulette.model

/**
 * The wheel: players by id, the slot each holds and the number of bets each made.
 */
data class GameState(
        val slotsCount: Int = 0,
        val players: Map<String, Player> = emptyMap(),
        val spots: Map<String, Int> = emptyMap(),
        val bets: Map<String, Int> = emptyMap()
) {
    /** All bets made, one bid each. */
    val playerCount: Int
        get() = bets.values.sum()

    /**
     * One more bet of [player]. A player keeps his slot; a new one takes the first free slot other
     * than [reservedSpot]; with no free slot the state stays as it is.
     */
    fun addBet(player: Player, reservedSpot: Int = -1): GameState {
        val spot = spots[player.id]
                ?: (0 until slotsCount).firstOrNull { it != reservedSpot && !spots.containsValue(it) }
                ?: return this
        return copy(players = players + (player.id to (players[player.id] ?: player)),
                spots = spots + (player.id to spot),
                bets = bets + (player.id to (bets[player.id] ?: 0) + 1))
    }

    fun removePlayer(id: String): GameState = copy(players = players - id, spots = spots - id, bets = bets - id)

    companion object {
        @JvmStatic
        fun empty() = GameState()

        @JvmStatic
        fun defaultState() = GameState()
    }
}

package me.tango.games.roulette.model

/**
 * What changed on the wheel between two states: players that took a slot, further bets on a held
 * slot (markers) and slots left free.
 */
class StateDiff(val addedPlayers: List<Added>, val markers: List<Marker>, val removals: List<Removal>) {

    class Added(val player: Player, val position: Int)

    class Marker(val avatar: String?, val position: Int, val displayName: String?)

    class Removal(val position: Int)

    companion object {
        fun calculate(old: GameState, new: GameState): StateDiff {
            val added = mutableListOf<Added>()
            val markers = mutableListOf<Marker>()
            for ((id, position) in new.spots) {
                val player = new.players[id] ?: continue
                if (old.spots[id] != position) {
                    added.add(Added(player, position))
                } else if ((new.bets[id] ?: 0) > (old.bets[id] ?: 0)) {
                    markers.add(Marker(player.avatar, position, player.displayName))
                }
            }
            val removals = old.spots.filter { (id, position) -> new.spots[id] != position && !new.spots.containsValue(position) }
                    .map { Removal(it.value) }
            return StateDiff(added, markers, removals)
        }
    }
}

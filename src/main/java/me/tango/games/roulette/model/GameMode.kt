package me.tango.games.roulette.model

/**
 * Who plays on this device: the host of the stream, or a guest (the user's id and avatar, and the
 * host's name and avatar for the end of the game).
 */
sealed class GameMode {
    class Host(val userImage: String) : GameMode()
    class Guest(val id: String, val avatar: String?, val hostName: String?, val hostAvatar: String?) : GameMode()
}

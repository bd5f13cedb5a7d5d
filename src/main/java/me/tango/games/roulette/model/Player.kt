package me.tango.games.roulette.model

/**
 * A user in the game: account id, avatar uri and display name (null where the name is not shown).
 */
data class Player(val id: String, val avatar: String?, val displayName: String?)

package com.prisatro.app.live.games

/**
 * What a live game needs from its stream: whether this user hosts the game, and the stream's
 * session id and publisher account id, read each time they are asked for.
 */
class LiveGameConfig(
        val isHost: Boolean,
        val sessionIdProvider: () -> String,
        val accountIdProvider: () -> String
)

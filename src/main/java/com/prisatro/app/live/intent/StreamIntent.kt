package com.prisatro.app.live.intent

/**
 * What a part of a live stream screen, such as a game, asks the screen to do.
 */
sealed class StreamIntent {
    class ShowProfile(val accountId: String) : StreamIntent()
}

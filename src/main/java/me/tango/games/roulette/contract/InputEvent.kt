package me.tango.games.roulette.contract

import me.tango.games.roulette.model.GameState
import me.tango.games.roulette.model.Player

/**
 * What the host of the game (the live stream) tells the game.
 */
sealed class InputEvent {
    /** The game view is attached: show the wheel (or the first-time info). */
    object Reset : InputEvent()

    class Started(val timeSeconds: Int) : InputEvent()

    class Bet(val amount: Int, val accountId: String, val avatarUrl: String?, val displayName: String?) : InputEvent()

    object BetFailed : InputEvent()

    class Cancelled(val message: Int) : InputEvent()

    object Dismiss : InputEvent()

    class KickedOut(val accountId: String) : InputEvent()

    /** [allBets]: the number of bets of each player. */
    class Completed(val winner: Player, val winnerBet: Int, val hostBet: Int, val allBets: Map<Player, Int>) : InputEvent()

    class Offset(val offset: Int) : InputEvent()

    class GameStateChanged(val state: GameState) : InputEvent()
}

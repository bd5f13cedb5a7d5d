package me.tango.games.roulette.contract

/**
 * What the game tells its host.
 */
sealed class OutputEvent {
    /** The game view was attached. */
    object Reset : OutputEvent()

    /** The wheel is shown. */
    object Ready : OutputEvent()

    object PlaceBet : OutputEvent()

    class ProfileClicked(val id: String) : OutputEvent()

    /** The user cancelled the game. */
    object Cancel : OutputEvent()

    /** The end of the game was dismissed. */
    object Close : OutputEvent()
}

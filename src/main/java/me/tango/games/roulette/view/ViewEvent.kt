/*
 * Sealed set of commands for the roulette view: the objects carry no data, and the classes carry
 * what the view needs, such as a winner, a game state or a timer value.
 */
package me.tango.games.roulette.view

import me.tango.games.roulette.model.GameState

sealed class ViewEvent {

    object ShowRoulette : ViewEvent()

    object Dismiss : ViewEvent()

    object ShowInfoDialog : ViewEvent()

    object HideTimer : ViewEvent()

    object DismissEndGameAnimation : ViewEvent()

    object PlayWinningSound : ViewEvent()

    object ShowCancelDialog : ViewEvent()

    class ShowYouLooseText(val config: EndGameAnimationConfig.LooserEndGameAnimation) : ViewEvent()

    /**
     * Carries the winner together with its end-game animation config in a single event.
     */
    class StartSpin(val winner: Int, val endGameAnimationConfig: EndGameAnimationConfig): ViewEvent()

    class NewGameState(val state: GameState) : ViewEvent()

    class ShowMotivationText(val textId: Int) : ViewEvent()

    /**
     * animate defaults to false, so callers that omit it request a timer without animation.
     */
    class ShowTimer(
            val valueInSeconds: Long,
            val animate: Boolean = false
    ) : ViewEvent()

    class SetPaddingBottom(
            val amount: Int
    ) : ViewEvent()
}

package com.prisatro.app.live.games

/**
 * Events reported by the game UI. The objects carry no data. The classes carry a container offset
 * or a message resource id.
 */
sealed class GameUiEvent {
    object GameDismissed : GameUiEvent()
    object GameShown : GameUiEvent()
    /**
     * @param offsetValue offset of the game container.
     */
    class GameContainerOffset(val offsetValue: Int) : GameUiEvent()

    /**
     * @param resId resource id of the error message.
     */
    class GameErrorMessage(val resId: Int) : GameUiEvent()
    object InsufficientFunds : GameUiEvent()
}

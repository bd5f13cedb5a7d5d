/*
 * Game settings, with defaults for the countdown, slot count and bid.
 */
package me.tango.games.roulette.contract

import me.tango.games.roulette.model.GameMode
import me.tango.games.roulette.model.GameState

/**
 * The default initialState reuses slotsCount, so slotsCount = 8 gives a state with 8 slots unless
 * initialState is passed explicitly.
 */
class GameConfig constructor(
        val countDownValue: Long = 60,
        val mode: GameMode,
        val slotsCount: Int = 12,
        val bidValue: Int = 100,
        val initialState: GameState = GameState.defaultState().copy(slotsCount = slotsCount)
)

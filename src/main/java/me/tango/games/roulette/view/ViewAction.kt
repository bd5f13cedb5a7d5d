/*
 * Taps a view reports: an empty profile slot by its index, the roulette wheel, or a player's
 * profile.
 */
package me.tango.games.roulette.view

import me.tango.games.roulette.model.Player

/**
 * All action view may fire.
 */
sealed class ViewAction {

    class EmptyProfileClick(val index: Int) : ViewAction()

    object RouletteWheelClick : ViewAction()

    class PlayerProfileClick(val player: Player) : ViewAction()
}

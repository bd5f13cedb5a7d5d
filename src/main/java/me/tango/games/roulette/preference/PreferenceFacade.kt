package me.tango.games.roulette.preference

/**
 * Where the game keeps its flags (the info dialogs already shown).
 */
interface PreferenceFacade {
    fun getBoolean(name: String, defaultValue: Boolean): Boolean
    fun putBoolean(name: String, value: Boolean)
}

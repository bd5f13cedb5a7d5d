/*
 * Contract that every mode's behavior meets: it builds both dialog configs and exposes a
 * Disposable.
 */
package me.tango.games.roulette.behavior

import io.reactivex.disposables.Disposable
import me.tango.games.roulette.inject.CancelDialog
import me.tango.games.roulette.inject.InfoDialog

interface GameBehavior {
    fun createCancelDialogViewConfig(): CancelDialog.ViewConfig
    fun createInfoDialogViewConfig(): InfoDialog.ViewConfig
    fun disposable(): Disposable
}

/*
 * Chooses and builds the GameBehavior for the current GameMode, wiring in view events,
 * preferences, the input and output streams, config and view actions. The cancel and info dialog
 * configs are then taken from whichever behavior was built.
 */
package me.tango.games.roulette.behavior

import io.reactivex.Observable
import io.reactivex.subjects.Subject
import me.tango.games.roulette.behavior.impl.HostBehavior
import me.tango.games.roulette.behavior.impl.PlayerBehavior
import me.tango.games.roulette.contract.GameConfig
import me.tango.games.roulette.contract.GameInput
import me.tango.games.roulette.contract.GameOutput
import me.tango.games.roulette.inject.CancelDialog
import me.tango.games.roulette.inject.InfoDialog
import me.tango.games.roulette.model.GameMode
import me.tango.games.roulette.preference.PreferenceFacade
import me.tango.games.roulette.view.ViewAction
import me.tango.games.roulette.view.ViewEvent

object BehaviorModule {

    /**
     * Delegates to the behavior so each mode can supply its own dialog settings. JvmStatic lets
     * Java call this without the object instance.
     */
    @JvmStatic
    fun provideCancelViewConfig(behavior: GameBehavior): CancelDialog.ViewConfig {
        return behavior.createCancelDialogViewConfig()
    }

    /**
     * The info dialog config is delegated in the same way.
     */
    @JvmStatic
    fun provideInfoViewConfig(behavior: GameBehavior): InfoDialog.ViewConfig {
        return behavior.createInfoDialogViewConfig()
    }


    /**
     * Each behavior gets the output Subject and input Observable unwrapped from their holders.
     * Host gets only the user image, while Guest gets the whole GameMode.Guest.
     */
    @JvmStatic
    fun provideBehavior(
            mode: GameMode,
            viewEventSubject: Subject<ViewEvent>,
            input: GameInput,
            output: GameOutput,
            config: GameConfig,
            viewActionsSource: Observable<ViewAction>,
            preferenceFacade: PreferenceFacade): GameBehavior {
        // There is no else branch, so a new GameMode subtype fails to compile here until it gets
        // its own branch.
        return when (mode) {
            is GameMode.Host -> {
                // Host takes mode.userImage; its argument order differs from GuestBehavior's, so
                // check positions when editing.
                HostBehavior(viewEventSubject,
                        preferenceFacade,
                        output.outputChannel,
                        input.inputSource,
                        config,
                        viewActionsSource,
                        mode.userImage)
            }
            is GameMode.Guest -> {
                PlayerBehavior(viewEventSubject,
                        preferenceFacade,
                        mode,
                        output.outputChannel,
                        viewActionsSource,
                        input.inputSource,
                        config)
            }
        }
    }
}

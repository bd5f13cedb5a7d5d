/*
 * Drives the host side of a roulette game: it subscribes to input events and view actions, keeps
 * the current GameState, and turns both into ViewEvents on viewEventSubject and OutputEvents on
 * outputChannel. A one-second interval, started by the first Started event, emits countdown,
 * motivation and hide-timer events. When that interval is disposed it succeeds
 * timerFinishedSingle, and a Completed event waits on that single before the spin is shown. A
 * Cancelled event replaces the host's cancel dialog config.
 */
package me.tango.games.roulette.behavior.impl

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.SingleSubject
import io.reactivex.subjects.Subject
import me.tango.android.games.roulette.R
import me.tango.games.roulette.behavior.GameBehavior
import me.tango.games.roulette.contract.GameConfig
import me.tango.games.roulette.contract.InputEvent
import me.tango.games.roulette.contract.OutputEvent
import me.tango.games.roulette.preference.PreferenceFacade
import me.tango.games.roulette.inject.CancelDialog
import me.tango.games.roulette.inject.InfoDialog
import me.tango.games.roulette.model.GameState
import me.tango.games.roulette.model.Player
import me.tango.games.roulette.view.EndGameAnimationConfig
import me.tango.games.roulette.view.ViewAction
import me.tango.games.roulette.view.ViewEvent
import java.util.concurrent.TimeUnit

class HostBehavior(private val viewEventSubject: Subject<ViewEvent>, private val preferenceFacade: PreferenceFacade, private val outputChannel: Subject<OutputEvent>, input: Observable<InputEvent>, private val config: GameConfig, actionsSource: Observable<ViewAction>, private val avatarUri: String) : GameBehavior {

    /**
     * Set by the first Started event and never reset to null, so later Started events do not start
     * a second timer.
     */
    private var intervalDisposable: Disposable? = null
    private var gameState: GameState = config.initialState
    private val disposable = CompositeDisposable()
    /**
     * Succeeds when the interval is disposed. A SingleSubject keeps its result, so a StartSpin
     * subscription made after the timer ended still fires at once.
     */
    private val timerFinishedSingle = SingleSubject.create<Boolean>()
    /**
     * Starts as the host's end-game prompt, whose CTA dismisses the view and sends
     * OutputEvent.Cancel. A Cancelled input swaps it for a variant whose buttons only dismiss.
     */
    private var cancelDialogViewConfig: CancelDialog.ViewConfig

    init {
        // Both subscriptions are held in the composite, so disposing it stops input and
        // view-action handling.
        disposable.add(input.subscribe { onInputEvent(it) })
        disposable.add(actionsSource.subscribe { onViewAction(it) })
        cancelDialogViewConfig = CancelDialog.ViewConfig(R.string.host_cancellation_message, R.string.end_game, R.string.host_game_cancelled_title, object : CancelDialog.CancelDialogListener {
            override fun onDismissed() {

            }

            override fun onCtaClicked() {
                viewEventSubject.onNext(ViewEvent.Dismiss)
                outputChannel.onNext(OutputEvent.Cancel)
            }

        })
    }

    override fun disposable(): Disposable = disposable

    override fun createCancelDialogViewConfig(): CancelDialog.ViewConfig {
        return cancelDialogViewConfig
    }

    override fun createInfoDialogViewConfig(): InfoDialog.ViewConfig {
        val cta = R.string.roulette_play
        val infoText = R.string.roulette_first_time_info_host
        // A new SingleSubject on each call. Its subscription stays in the composite until the
        // dialog reports one event.
        val dialogEvents = SingleSubject.create<InfoDialog.DialogEvent>()
        disposable.add(dialogEvents.subscribeBy(onSuccess = { event ->
            when (event) {
                InfoDialog.DialogEvent.Dismissed -> {
                    viewEventSubject.onNext(ViewEvent.Dismiss)
                }
                InfoDialog.DialogEvent.CtaClicked -> {
                    // Same two events as a Reset after the info dialog has already been shown
                    // once.
                    viewEventSubject.onNext(ViewEvent.ShowRoulette)
                    viewEventSubject.onNext(ViewEvent.ShowMotivationText(R.string.host_motivation_text1))
                }
            }
        }))
        return InfoDialog.ViewConfig(true, cta, infoText, dialogEvents)
    }

    /**
     * l counts ticks from 0, and divider splits the countdown into five phases. With
     * countDownValue 10, divider is 2: ticks 0-1 show the timer, 2-3 text1, 4-5 the timer, 6-7
     * text2, and 8-9 the timer with the flag true. Tick 10 lands in phase 5 and only hides the
     * timer. Below 5, divider is 0 and each tick is its own phase.
     */
    private fun onTimerUpdate(l: Long) {
        if (config.countDownValue != 0L) {
            val divider = config.countDownValue / 5
            val secondsPassed = if (divider != 0L) l / divider else l
            when {
                secondsPassed % 2 == 0L -> {
                    viewEventSubject.onNext(ViewEvent.ShowTimer(config.countDownValue - l, secondsPassed == 4L))
                }
                secondsPassed == 1L -> viewEventSubject.onNext(ViewEvent.ShowMotivationText(R.string.host_motivation_text1))
                secondsPassed == 3L -> {
                    viewEventSubject.onNext(ViewEvent.ShowMotivationText(R.string.host_motivation_text2))
                }
            }

        }

        // With countDownValue 0 the first tick disposes at once, which also succeeds
        // timerFinishedSingle.
        if (l == config.countDownValue || config.countDownValue == 0L) {
            intervalDisposable?.dispose()
            viewEventSubject.onNext(ViewEvent.HideTimer)
        }
    }

    private fun onViewAction(action: ViewAction) {
        // Only profile clicks are forwarded, as the player's id. Other actions are ignored.
        when (action) {
            is ViewAction.PlayerProfileClick -> outputChannel.onNext(OutputEvent.ProfileClicked(action.player.id))
            else -> { //NOOP.
            }
        }
    }

    private fun onInputEvent(event: InputEvent) {
        when (event) {
            InputEvent.Reset -> {
                // The first Reset ever stores the flag and shows the info dialog. Later Resets go
                // straight to the roulette.
                if (preferenceFacade.getBoolean(hostInfoShown, false)) {
                    viewEventSubject.onNext(ViewEvent.ShowRoulette)
                    viewEventSubject.onNext(ViewEvent.ShowMotivationText(R.string.host_motivation_text1))
                } else {
                    preferenceFacade.putBoolean(hostInfoShown, true)
                    viewEventSubject.onNext(ViewEvent.ShowInfoDialog)
                }
            }
            is InputEvent.Bet -> {
                // Each Bet event adds exactly one bet for that player.
                gameState = gameState.addBet(Player(event.accountId, event.avatarUrl, event.displayName))
                viewEventSubject.onNext(ViewEvent.NewGameState(gameState))
            }
            is InputEvent.Started -> {
                if (intervalDisposable == null) {
                    intervalDisposable = Observable.interval(1, TimeUnit.SECONDS).doOnDispose {
                        timerFinishedSingle.onSuccess(true)
                    }.subscribe { onTimerUpdate(it) }
                    disposable.add(intervalDisposable!!)
                    // The first display uses event.timeSeconds, while later ticks count down from
                    // config.countDownValue.
                    viewEventSubject.onNext(ViewEvent.ShowTimer(event.timeSeconds.toLong()))
                }
            }
            is InputEvent.KickedOut -> {
                gameState = gameState.removePlayer(event.accountId)
                viewEventSubject.onNext(ViewEvent.NewGameState(gameState))
            }
            is InputEvent.Completed -> {
                //We need to remove users first.
                var newState: GameState = gameState
                // A null allBets leaves the players unchanged: nothing is removed and nothing
                // is added.
                val newPlayerIds = event.allBets?.keys?.map { it.id }?.toSet()
                // Players whose id is missing from allBets are removed, by their map key, before
                // any bets are added.
                val toBeRemoved = newState.players.entries.filter { newPlayerIds != null && !newPlayerIds.contains(it.value.id) }
                toBeRemoved.forEach {
                    newState = newState.removePlayer(it.key)
                }
                event.allBets?.forEach { entry ->
                    var toAdd = entry.value
                    // Only the shortfall is added. A reported 3 against 1 held gives 2 addBet
                    // calls. If more are held than reported, toAdd is negative, the range is empty
                    // and nothing is removed. The !! expects a bets entry for every listed player.
                    if (newState.players.containsKey(entry.key.id)) {
                        toAdd -= newState.bets[entry.key.id]!!
                    }
                    (0 until toAdd).forEach {
                        newState = newState.addBet(entry.key)
                    }
                }
                // Compared with equals, so an unchanged state emits nothing.
                if (newState != gameState) {
                    viewEventSubject.onNext(ViewEvent.NewGameState(newState))
                    gameState = newState
                }
                //Update winner
                val index = gameState.spots[event.winner.id]!!
                val startSpin = ViewEvent.StartSpin(index, EndGameAnimationConfig.Default(avatarUri, event.hostBet, event.winner, event.winnerBet))
                // The spin is deferred until the timer has been disposed.
                disposable.add(timerFinishedSingle.subscribe({ _ -> viewEventSubject.onNext(startSpin) }))
            }
            is InputEvent.Offset -> viewEventSubject.onNext(ViewEvent.SetPaddingBottom(event.offset))
            is InputEvent.Dismiss -> viewEventSubject.onNext(ViewEvent.ShowCancelDialog)
            InputEvent.BetFailed -> { //NOOP: the host does not bet.
            }
            is InputEvent.Cancelled -> {
                // Uses the server's message, and both buttons only dismiss, so the host no longer
                // sends OutputEvent.Cancel.
                cancelDialogViewConfig = CancelDialog.ViewConfig(event.message, android.R.string.ok, R.string.player_game_cancelled_title, object : CancelDialog.CancelDialogListener {
                    override fun onCtaClicked() {
                        viewEventSubject.onNext(ViewEvent.Dismiss)
                    }

                    override fun onDismissed() {
                        viewEventSubject.onNext(ViewEvent.Dismiss)
                    }

                })
                viewEventSubject.onNext(ViewEvent.ShowCancelDialog)
            }
            is InputEvent.GameStateChanged -> {
                // The reported state replaces the local one wholesale, with no merging.
                viewEventSubject.onNext(ViewEvent.NewGameState(event.state))
                gameState = event.state
            }
        }
    }

    companion object {
        /**
         * Preference key that records whether the host info dialog has been shown.
         */
        private const val hostInfoShown = "me.tango.games.roulette.behavior.impl.HostBehavior.hostInfoShown"
    }

}

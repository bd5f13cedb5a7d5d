/*
 * Drives the roulette screen for a guest by turning InputEvent messages and ViewAction clicks into
 * ViewEvent updates on viewEventSubject and bet requests on outputChannel. Game state lives in
 * gameState, which is replaced rather than changed in place on every bet, removal or server
 * snapshot. A Started event runs a one-second countdown; when it ends, betting closes and
 * timerFinishedSingle succeeds. A Completed event queues the spin on that signal, so the wheel
 * turns only after the countdown is over. The two subscriptions made at construction and the timer
 * are all held in one CompositeDisposable, which disposable() exposes.
 */
package me.tango.games.roulette.behavior.impl

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.SingleSubject
import io.reactivex.subjects.Subject
import me.tango.android.games.roulette.R
import me.tango.games.roulette.behavior.GameBehavior
import me.tango.games.roulette.contract.GameConfig
import me.tango.games.roulette.contract.InputEvent
import me.tango.games.roulette.contract.OutputEvent
import me.tango.games.roulette.inject.CancelDialog
import me.tango.games.roulette.inject.InfoDialog
import me.tango.games.roulette.model.GameMode
import me.tango.games.roulette.model.GameState
import me.tango.games.roulette.model.Player
import me.tango.games.roulette.preference.PreferenceFacade
import me.tango.games.roulette.view.EndGameAnimationConfig
import me.tango.games.roulette.view.ViewAction
import me.tango.games.roulette.view.ViewEvent
import java.util.concurrent.TimeUnit

class PlayerBehavior(
    private val viewEventSubject: Subject<ViewEvent>,
    private val preferenceFacade: PreferenceFacade,
    private val player: GameMode.Guest,
    private val outputChannel: Subject<OutputEvent>,
    actionsSource: Observable<ViewAction>,
    inputSource: Observable<InputEvent>,
    private val config: GameConfig
) : GameBehavior {

    private val disposable = CompositeDisposable()
    private var gameState: GameState = config.initialState
    /**
     * Spot index picked by tapping an empty profile, or -1 when none is reserved; it is cleared
     * once the guest's first bet uses it.
     */
    private var reservedSpot = -1
    /**
     * Succeeds when the countdown timer is disposed, and as a SingleSubject it also delivers that
     * result at once to anything that subscribes later.
     */
    private val timerFinishedSingle: SingleSubject<Boolean> = SingleSubject.create()
    private var timerDisposable: Disposable? = null
    private var betMade = false
    /**
     * Set when the countdown ends; after that, placeBid sends nothing.
     */
    private var betsAreOff = false
    private var cancelDialogConfig: CancelDialog.ViewConfig? = null

    init {
        disposable.add(inputSource.subscribe(::onInputEvent))
        disposable.add(actionsSource.subscribe(::onViewAction))
    }

    override fun disposable(): Disposable = disposable

    override fun createInfoDialogViewConfig(): InfoDialog.ViewConfig {
        return InfoDialog.ViewConfig(
            false,
            R.string.roulette_ok,
            R.string.roulette_first_time_info_player,
            SingleSubject.create<InfoDialog.DialogEvent>()
        )
    }

    override fun createCancelDialogViewConfig(): CancelDialog.ViewConfig {
        // Holds a value only after an InputEvent.Cancelled has arrived; calling this earlier makes
        // the !! throw a NullPointerException.
        return cancelDialogConfig!!
    }

    private fun onInputEvent(input: InputEvent) {
        when (input) {
            InputEvent.Reset -> showRoulette()
            is InputEvent.Bet -> onNewBid(input)
            is InputEvent.Completed -> {
                // A null allBets map makes every player count as active, so nobody is removed; only
                // players absent from a non-null map are dropped.
                val activePlayers = input.allBets?.keys?.map { it.id }?.toSet()

                // Drop players missing from the update, then add the bets each player is still missing
                var newGameState = gameState.players
                    .filter { (activePlayers?.contains(it.value.id) ?: true).not() }
                    .entries.fold(gameState) { state, entry ->
                        state.removePlayer(entry.key)
                    }

                input.allBets?.forEach { entry ->
                    var betsToAdd = entry.value

                    if (newGameState.players.containsKey(entry.key.id)) {
                        // Bet counts are totals, so only the difference is added. A server count
                        // of 3 against a local 1 adds 2. A local count at or above the server's
                        // adds none, because repeat with zero or less runs nothing.
                        betsToAdd -= newGameState.bets[entry.key.id]!!
                    }

                    repeat(betsToAdd) {
                        newGameState = newGameState.addBet(entry.key, reservedSpot)
                    }
                }

                // Only a real change is pushed to the view.
                if (newGameState != gameState) {
                    viewEventSubject.onNext(ViewEvent.NewGameState(newGameState))
                    gameState = newGameState
                }

                // The winner must already hold a spot in the merged state, or the !! throws.
                val spot = gameState.spots[input.winner.id]!!
                // Picks the end animation: Default when the guest is not in the game, Winner when
                // the guest won, and otherwise the loser variant, which also gets the host name.
                val bonus = when {
                    gameState.players[player.id] == null -> EndGameAnimationConfig.Default(player.hostAvatar, input.hostBet, input.winner, input.winnerBet)
                    input.winner.id == player.id -> EndGameAnimationConfig.Winner(player.hostAvatar, input.hostBet, input.winner, input.winnerBet)
                    else -> EndGameAnimationConfig.LooserEndGameAnimation(player.hostAvatar, input.hostBet, input.winner, input.winnerBet, player.hostName)
                }

                val event = ViewEvent.StartSpin(spot, bonus)

                // The spin waits for timerFinishedSingle. A result that arrives before the
                // countdown ends is shown only when the timer is disposed, and one that arrives
                // after is shown at once.
                disposable.add(timerFinishedSingle.subscribe { _ ->
                    viewEventSubject.onNext(event)
                })
            }
            is InputEvent.Started -> {
                // Guards against a second Started event starting another timer, so each instance
                // runs at most one countdown.
                if (timerDisposable == null) {
                    // doOnDispose turns disposal into the end signal. It fires when onTimerUpdate
                    // disposes the timer at the end of the countdown, and also when the whole
                    // composite is disposed.
                    timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                        .doOnDispose { timerFinishedSingle.onSuccess(true) }
                        .subscribe(::onTimerUpdate)
                        .also { disposable.add(it) }
                }
            }
            InputEvent.BetFailed, InputEvent.Dismiss -> { //NOOP.
            }
            is InputEvent.KickedOut -> {
                gameState = gameState.removePlayer(input.accountId)
                viewEventSubject.onNext(ViewEvent.NewGameState(gameState))
            }
            is InputEvent.Offset -> {
                viewEventSubject.onNext(ViewEvent.SetPaddingBottom(input.offset))
            }

            is InputEvent.GameStateChanged -> {
                val newState = input.state
                viewEventSubject.onNext(ViewEvent.NewGameState(newState))
                this.gameState = newState
            }

            is InputEvent.Cancelled -> {
                // The config is stored before the show request so that
                // createCancelDialogViewConfig has it when the view asks; both dialog callbacks
                // just dismiss.
                this.cancelDialogConfig = CancelDialog.ViewConfig(
                    reason = input.message,
                    button = android.R.string.ok,
                    title = R.string.player_game_cancelled_title,
                    listener = object : CancelDialog.CancelDialogListener {
                        override fun onCtaClicked() {
                            viewEventSubject.onNext(ViewEvent.Dismiss)
                        }

                        override fun onDismissed() {
                            viewEventSubject.onNext(ViewEvent.Dismiss)
                        }
                    }
                )
                viewEventSubject.onNext(ViewEvent.ShowCancelDialog)
            }
        }
    }

    private fun onNewBid(bid: InputEvent.Bet) {
        // The guest's own first bet goes through placeMyFirstBet so that a reserved spot can be
        // applied. Later bets by the guest, and all bets by others, go straight to addBet with the
        // current reservedSpot.
        if (bid.accountId == player.id && gameState.players[player.id] == null) {
            placeMyFirstBet()
        } else {
            gameState = gameState
                .addBet(Player(bid.accountId, bid.avatarUrl, null), reservedSpot)
            viewEventSubject.onNext(ViewEvent.NewGameState(gameState))
        }
    }

    private fun onTimerUpdate(value: Long) {
        // A countdown of 0 skips the display, and the check below ends the timer on its first
        // tick.
        if (config.countDownValue != 0L) {
            // Splits the countdown into five phases that alternate the timer and the motivation
            // texts. With countDownValue 10, tickValue is 2: values 0–1 show the timer, 2–3 the
            // first text, 4–5 the timer, 6–7 the second text, and 8–9 the timer with the final
            // flag. Value 10 gives tick 5, which matches no branch. Below 5 the division gives 0,
            // and each value becomes its own phase.
            val tickValue = config.countDownValue / 5

            val tick = if (tickValue != 0L) {
                value / tickValue
            } else {
                value
            }

            when {
                tick % 2 == 0L -> viewEventSubject.onNext(ViewEvent.ShowTimer(config.countDownValue - value, tick == 4L))
                tick == 1L -> viewEventSubject.onNext(ViewEvent.ShowMotivationText(R.string.player_motivation_text1))
                tick == 3L -> viewEventSubject.onNext(ViewEvent.ShowMotivationText(R.string.player_motivation_text2))
            }

        }

        // Disposing the timer also makes timerFinishedSingle succeed through doOnDispose, which
        // releases any queued spin.
        if (value == config.countDownValue || config.countDownValue == 0L) {
            timerDisposable?.dispose()
            betsAreOff = true
            viewEventSubject.onNext(ViewEvent.HideTimer)
        }
    }

    private fun placeMyFirstBet() {
        // With a reserved spot, the player and the spot are written into the state by hand before
        // addBet, so the guest sits at the chosen index when the bet is added.
        if (reservedSpot >= 0) {
            val newState = gameState.players.toMutableMap().also {
                it[player.id] = Player(player.id, player.avatar, null)
            }
            val spots = gameState.spots.toMutableMap().also {
                it[player.id] = reservedSpot
            }
            gameState = gameState.copy(players = newState, spots = spots)
                .addBet(Player(player.id, player.avatar, null))
            // The reservation is used only once.
            reservedSpot = -1
        } else {
            gameState = gameState.addBet(Player(player.id, player.avatar, null))
        }
        viewEventSubject.onNext(ViewEvent.NewGameState(gameState))
    }

    private fun onViewAction(viewAction: ViewAction) {
        when (viewAction) {
            is ViewAction.EmptyProfileClick -> onEmptyProfileClick(viewAction)
            is ViewAction.PlayerProfileClick -> {
                if (viewAction.player.id == player.id) {
                    placeBid()
                } else {
                    outputChannel.onNext(OutputEvent.ProfileClicked(viewAction.player.id))
                }
            }
            is ViewAction.RouletteWheelClick -> placeBid()
        }
    }

    private fun onEmptyProfileClick(viewAction: ViewAction.EmptyProfileClick) {
        // A tap on an empty profile moves the reservation only while betMade is false; the bet
        // request goes out either way.
        if (betMade.not()) {
            reservedSpot = viewAction.index
        }
        placeBid()
    }

    private fun placeBid() {
        if (betsAreOff.not()) {
            // A bet is requested only while a slot is free or the guest already holds one, so a
            // full table blocks only newcomers.
            if (gameState.spots.size < config.slotsCount || gameState.spots[player.id] != null) {
                outputChannel.onNext(OutputEvent.PlaceBet)
            }
        }
    }

    private fun showRoulette() {
        viewEventSubject.onNext(ViewEvent.ShowRoulette)
        viewEventSubject.onNext(ViewEvent.ShowMotivationText(R.string.player_motivation_initial))
        // Shows the first-time info dialog once: the flag is written right after the first
        // showing, so later resets skip it.
        if (!preferenceFacade.getBoolean(PLAYER_INFO_PREF, false)) {
            viewEventSubject.onNext(ViewEvent.ShowInfoDialog)
            preferenceFacade.putBoolean(PLAYER_INFO_PREF, true)
        }
    }

    companion object {
        private const val PLAYER_INFO_PREF: String = "me.tango.games.roulette.behavior.impl.PlayerBehavior.playerInfoShown"
    }
}

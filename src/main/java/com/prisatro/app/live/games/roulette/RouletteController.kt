/*
 * Connects a live-session roulette game to its UI through two RxJava subjects, which rouletteInput
 * and rouletteOutput expose. Core-facade game events come in through onEvent and become InputEvent
 * values pushed on inputSubject. OutputEvent values from the UI come back through outputSubject
 * and are handled on the main thread. Bet, cancel and init requests each register a listener
 * wrapper before being sent and are tracked by a shared request id. The fields currentGameId,
 * config, pendingInputs, pendingRequests and cancelledIds are shared by these paths: createGame
 * fills them before adding the fragment, and the Ready output flushes the inputs queued at
 * creation.
 */
package com.prisatro.app.live.games.roulette

import com.prisatro.app.R
import com.prisatro.app.live.LiveEventProvider
import com.prisatro.app.live.games.GameDirector
import com.prisatro.app.live.games.GameUiEvent
import com.prisatro.app.live.games.LiveGameConfig
import com.prisatro.app.uieventlistener.CoreFacadeListenerWrapper
import com.prisatro.app.uieventlistener.UIEventListenerWrapper
import com.prisatro.app.util.Loggable
import com.prisatro.app.util.Provider
import com.prisatro.call_base.ProfileManager
import com.prisatro.call_base.social2.ListenerHolder
import com.prisatro.corefacade.gift.GiftService
import com.prisatro.corefacade.live.GameRouletteBetEventRecord
import com.prisatro.corefacade.live.GameRouletteBetRequest
import com.prisatro.corefacade.live.GameRouletteCancelReason
import com.prisatro.corefacade.live.GameRouletteCancelRequest
import com.prisatro.corefacade.live.GameRouletteCancelledEventRecord
import com.prisatro.corefacade.live.GameRouletteCompletedEventRecord
import com.prisatro.corefacade.live.GameRouletteEvent
import com.prisatro.corefacade.live.GameRouletteEventType
import com.prisatro.corefacade.live.GameRouletteInfo
import com.prisatro.corefacade.live.GameRouletteInitRequest
import com.prisatro.corefacade.live.GameRoulettePlayer
import com.prisatro.corefacade.live.GameRoulettePlayerVector
import com.prisatro.corefacade.live.GameRouletteState
import com.prisatro.corefacade.live.GameRouletteUserKickedOutEventRecord
import com.prisatro.corefacade.social.GetFlag
import com.prisatro.corefacade.social.Profile
import com.prisatro.call_base.social.profile.ProfileNames
import com.prisatro.call_base.social.profile.ProfileRequestBuilder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import me.tango.games.roulette.RouletteFragment
import me.tango.games.roulette.contract.GameConfig
import me.tango.games.roulette.contract.GameInput
import me.tango.games.roulette.contract.InputEvent
import me.tango.games.roulette.contract.GameOutput
import me.tango.games.roulette.contract.OutputEvent
import me.tango.games.roulette.model.GameMode
import me.tango.games.roulette.model.GameState
import me.tango.games.roulette.model.Player
import java.util.concurrent.atomic.AtomicLong

/**
 * Owns one game at a time: currentGameId is set by createGame and cleared by removeFragment or
 * stopGame, and most entry points check it before acting.
 */
class RouletteController(private val liveGameConfig: LiveGameConfig,
                         private val gameDirector: GameDirector,
                         private val giftServiceProvider: Provider<GiftService>) :
        Loggable {
    override val logTag = "RouletteController"

    /**
     * Shared by every controller instance; listenerHolder tags all profile requests, and
     * requestIdGenerator keeps request ids unique across instances, the first id being 1 because
     * incrementAndGet is used.
     */
    companion object {
        private val listenerHolder = ListenerHolder()
        private val requestIdGenerator = AtomicLong(0)
    }

    /**
     * A PublishSubject replays nothing, so inputs emitted before the UI subscribes are lost;
     * pendingInputs exists to hold such inputs until Ready.
     */
    private val inputSubject: Subject<InputEvent> = PublishSubject.create<InputEvent>()
    private val outputSubject: Subject<OutputEvent> = PublishSubject.create<OutputEvent>()

    /**
     * Stays null until createGame builds it; config() then falls back to a host-mode config, and
     * setOffset does nothing.
     */
    private var config: GameConfig? = null

    /**
     * Non-null while a game is shown; dismissGame and onCompleted require it, and createGame
     * refuses to start a second game while it is set.
     */
    private var currentGameId: Long? = null

    /**
     * Non-null while an init request is in flight, which makes repeated startGame calls no-ops
     * until the response arrives.
     */
    private var initRequest: UIEventListenerWrapper? = null

    /**
     * Inputs that must reach the UI only after it reports Ready; set by createPendingEvents.
     */
    private var pendingInputs: List<InputEvent>? = null

    // TODO: Consider unregistering those requests after some while
    private var pendingRequests = mutableMapOf<Long, UIEventListenerWrapper>()

    /**
     * Game ids this host cancelled; createGame rejects them so a later CREATED or STARTED event
     * for the same game does not reopen it.
     */
    private val cancelledIds = mutableSetOf<Long>()

    /**
     * Per-account count of bet events received from other players; cleared whenever a new game is
     * created.
     */
    private var observedBets = mutableMapOf<String, Int>()

    /**
     * Handles UI output on the main thread; the subscription is given to gameDirector, which holds
     * its disposal.
     */
    init {
        outputSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOutputEvent)
                .let { gameDirector.addDisposable(it) }
    }

    /**
     * Close and Cancel both lead to the same dismissal path, while Reset is echoed back to the UI
     * as an input.
     */
    private fun onOutputEvent(output: OutputEvent) {
        when (output) {
            is OutputEvent.Reset -> inputSubject.onNext(InputEvent.Reset)
            is OutputEvent.Close -> onGameDismissed()
            is OutputEvent.ProfileClicked -> gameDirector.showMiniProfile(output.id)
            is OutputEvent.PlaceBet -> onPlaceBid()
            is OutputEvent.Ready -> {
                // Flushes the queued inputs only now, because the subject would have dropped them
                // earlier; nulling the list stops a second Ready from replaying them.
                pendingInputs?.forEach { inputSubject.onNext(it) }
                pendingInputs = null
                gameDirector.sendGameUiEvent(GameUiEvent.GameShown)
            }
            is OutputEvent.Cancel -> onGameDismissed()
        }
    }

    /**
     * Each call wraps the same subject, so every returned GameInput sees the same event stream.
     */
    fun rouletteInput() = GameInput(inputSubject)

    fun rouletteOutput() = GameOutput(outputSubject)

    fun config(): GameConfig = config ?: GameConfig(mode = GameMode.Host(userImage = ""))

    /**
     * The payload is cast without a check, so a non-roulette payload throws. An empty event list
     * is treated as a plain snapshot and goes to createGame; otherwise every event is handled in
     * order against the same gameInfo.
     */
    fun onEvent(gameEvent: LiveEventProvider.LiveEvent.GameEvent) {
        val payload = gameEvent.payload as RoulettePayload
        logDebug { "onEvent payload=$payload" }
        if (payload.eventsList.isEmpty()) {
            createGame(payload.gameInfo)
        } else {
            payload.eventsList.forEach { onGameRouletteEvent(it, payload.gameInfo) }
        }
    }

    /**
     * Shows the bet in the UI right away, then sends it to the server. A failure reported later
     * turns into BetFailed plus an error message.
     */
    private fun onPlaceBid() {
        val profileProvider = ProfileManager.getInstance()
        // Each in-flight request counts as one credit already spent; for example, 10 credits with
        // 3 pending requests gives 7, and a bidValue of 8 is then refused.
        val credits = giftServiceProvider.get().currentCredits - pendingRequests.size
        // Requires a created game: config!! and currentGameId!! below throw if no game exists.
        if (credits < config!!.bidValue) {
            gameDirector.sendGameUiEvent(GameUiEvent.InsufficientFunds)
            return
        }
        val profile = profileProvider.getProfile()
        // Optimistic local bet; onNewBet skips server echoes for this account, so the bet is not
        // drawn twice.
        inputSubject.onNext(InputEvent.Bet(amount = config!!.bidValue,
                                           accountId = profileProvider.getAccountId(),
                                           avatarUrl = profile.avatarUrl(),
                                           displayName = ProfileNames.getDisplayName(profile)))
        val betRequest = GameRouletteBetRequest.create(liveGameConfig.sessionIdProvider(), currentGameId!!, config!!.bidValue)
        val requestId = requestIdGenerator.incrementAndGet()
        logDebug {
            "Setting up callback for new bet requestId=$requestId"
        }
        // The notifier completes the core request, and the listener runs once the response is
        // ready.
        val providedListener = CoreFacadeListenerWrapper.Builder().uiEventNotifier(CoreFacadeListenerWrapper.EventNotifier { betRequest.OnComplete() })
                                                         .eventListener(object : CoreFacadeListenerWrapper.EventListener {
            override fun onEvent() {
                // Removing the entry releases the credit reserved in the balance check above and
                // unregisters the wrapper.
                pendingRequests.remove(requestId)?.unregisterListener()
                logDebug {
                    "Got callback for requestId=$requestId"
                }

                val responseCode = betRequest.responseCode
                // OK needs no action because the bet is already shown; any other code retracts it
                // with BetFailed, then shows a message matched to the code, with a generic message
                // for unknown codes.
                when (responseCode) {
                    GameRouletteBetRequest.RequestResponseCode.OK -> {
                    }
                    else -> {
                        inputSubject.onNext(InputEvent.BetFailed)
                        when (responseCode) {
                            GameRouletteBetRequest.RequestResponseCode.FAILED_UNSUFFICIENT_BALANCE -> gameDirector.sendGameUiEvent(GameUiEvent.GameErrorMessage(R.string.bet_failed_no_coins))
                            GameRouletteBetRequest.RequestResponseCode.FAILED_EXCEED_GAME_LIMIT -> gameDirector.sendGameUiEvent(GameUiEvent.GameErrorMessage(R.string.bet_failed_no_place))
                            GameRouletteBetRequest.RequestResponseCode.FAILED_WRONG_GAME_STATE -> {
                                gameDirector.sendGameUiEvent(GameUiEvent.GameErrorMessage(R.string.bet_failed_wrong_state))
                            }
                            else -> gameDirector.sendGameUiEvent(GameUiEvent.GameErrorMessage(R.string.bet_failed_other))
                        }
                    }
                }
            }
        }).build()
        // Registered and stored before send, so the completion callback cannot arrive before the
        // listener is in place.
        providedListener.register()
        pendingRequests[requestId] = providedListener
        betRequest.send()
    }

    /**
     * Fetches every player's profile in parallel on the io scheduler and blocks the caller until
     * all arrive, keyed by Player.id. Any exception yields an empty map, so callers then skip
     * every player.
     */
    private fun mapProfiles(vector: GameRoulettePlayerVector): Map<String, Player> =
            try {
                Observable.fromIterable(0.until(vector.size()))
                        .map { vector[it.toInt()] }
                        .flatMapSingle { playerSingle(it).subscribeOn(Schedulers.io()) }
                        .toMap { it.id }
                        .blockingGet()
            } catch (e: Exception) {
                logError({ "Failed to map accountId to session account id" }, e)
                emptyMap<String, Player>().toMutableMap()
            }

    private fun playerSingle(player: GameRoulettePlayer): Single<Player> = playerSingle(player.accountId())

    /**
     * Always asks the network for the profile; an RxJava Single emitter ignores any onSuccess
     * after the first, so only the first profile callback counts.
     */
    private fun playerSingle(accountId: String): Single<Player> =
            Single.create<Player> { emitter ->
                ProfileRequestBuilder.forAccountId(accountId)
                        .withRequestTag(com.prisatro.app.live.games.roulette.RouletteController.Companion.listenerHolder)
                        .setFlag(GetFlag.Request)
                        .setProfileListener(object : com.prisatro.call_base.social.profile.ProfileRequestBuilder.ProfileListener {
                            override fun onProfileRetrieved(profile: Profile, isComplete: Boolean) {
                                logDebug {
                                    "Profile[id=${accountId}, avatarUrl=${profile.avatarUrl()}, avatarPath=${profile.avatarPath()} fro]"
                                }
                                emitter.onSuccess(Player(accountId, profile.avatarUrl(), ProfileNames.getDisplayName(profile)))
                            }
                        })
                        .executeNetworkOnly()
            }

    /**
     * Same as playerSingle but local-first, with the caller's mapper choosing what to emit from
     * the profile.
     */
    private fun <T : Any> singleFromProfile(accountId: String, mapper: (Profile) -> T): Single<T> =
            Single.create<T> { emitter ->
                ProfileRequestBuilder.forAccountId(accountId)
                        .withRequestTag(com.prisatro.app.live.games.roulette.RouletteController.Companion.listenerHolder)
                        .setFlag(GetFlag.Request)
                        .setProfileListener(object : com.prisatro.call_base.social.profile.ProfileRequestBuilder.ProfileListener {
                            override fun onProfileRetrieved(profile: Profile, isComplete: Boolean) {
                                emitter.onSuccess(mapper.invoke(profile))
                            }
                        })
                        .executeLocalFirst()
            }

    /**
     * A null type returns at once, and types not listed are ignored; each record is cast to the
     * class matching its type.
     */
    private fun onGameRouletteEvent(event: GameRouletteEvent, info: GameRouletteInfo) {
        logDebug { "onGameRouletteEvent event=$event" }
        when (event.type() ?: return) {
            GameRouletteEventType.CREATED -> onCreated(info)
            GameRouletteEventType.STARTED -> inputSubject.onNext(InputEvent.Started(timeSeconds = info.countdownSeconds()))
            GameRouletteEventType.COMPLETED -> onCompleted(GameRouletteCompletedEventRecord.cast(event), info)
            GameRouletteEventType.BET -> onNewBet(GameRouletteBetEventRecord.cast(event), info)
            GameRouletteEventType.CANCELLED -> onGameCancelled(GameRouletteCancelledEventRecord.cast(event))
            GameRouletteEventType.KICKOUT -> onKickout(GameRouletteUserKickedOutEventRecord.cast(event))
            else -> {
            }
        }
    }

    /**
     * NO_PLAYERS gets a different message for the host; the host is shown a cancellation only for
     * NO_PLAYERS, while guests see every cancellation.
     */
    private fun onGameCancelled(record: GameRouletteCancelledEventRecord) {
        val cancelReason = record.reason()
        val messageId = when (cancelReason) {
            GameRouletteCancelReason.NO_PLAYERS -> {
                if (liveGameConfig.isHost) {
                    R.string.game_cancelled_not_enough_players_host
                } else {
                    R.string.game_cancelled_not_enough_players
                }
            }
            else -> R.string.game_cancelled_default_message
        }
        when {
            liveGameConfig.isHost ->
                if (cancelReason == GameRouletteCancelReason.NO_PLAYERS) {
                    inputSubject.onNext(InputEvent.Cancelled(message = messageId))
                }
            else -> inputSubject.onNext(InputEvent.Cancelled(message = messageId))
        }
    }

    /**
     * Asks the UI to dismiss only when a game is active; otherwise nothing happens.
     */
    fun dismissGame() {
        if (currentGameId != null) {
            inputSubject.onNext(InputEvent.Dismiss)
        }
    }

    /**
     * The host also cancels the game on the server and records its id in cancelledIds; host or
     * guest, the fragment is then removed and currentGameId cleared.
     */
    private fun onGameDismissed() {
        if (liveGameConfig.isHost) {
            // Inside run, this is the current game id.
            currentGameId?.run {
                val request = GameRouletteCancelRequest.create(liveGameConfig.sessionIdProvider(), currentGameId!!)
                val requestId = requestIdGenerator.incrementAndGet()
                val providedListener = CoreFacadeListenerWrapper.Builder().uiEventNotifier(CoreFacadeListenerWrapper.EventNotifier { request.OnComplete() })
                                                                 .eventListener(object : CoreFacadeListenerWrapper.EventListener {
                    override fun onEvent() {
                        // The response is only used to unregister the listener; success and
                        // failure are treated the same.
                        pendingRequests[requestId]?.unregisterListener()
                        when (request.responseCode) {
                            GameRouletteCancelRequest.RequestResponseCode.OK -> {
                            }
                            // TODO: Handle errors
                            else -> {
                            }
                        }
                    }
                }).build()
                cancelledIds.add(this)
                pendingRequests[requestId] = providedListener
                providedListener.register()
                request.send()
                cancelledIds.add(this)
            }
        }
        removeFragment()
    }

    /**
     * Clears currentGameId last, after which createGame accepts a new game.
     */
    private fun removeFragment() {
        gameDirector.sendGameUiEvent(GameUiEvent.GameDismissed)
        gameDirector.removeGameFragment("me.tango.games.roulette.RouletteFragment")
        currentGameId = null
    }

    private fun onKickout(record: GameRouletteUserKickedOutEventRecord) {
        inputSubject.onNext(InputEvent.KickedOut(accountId = record.kickedOutAccountId()))
    }

    /**
     * CREATED and STARTED games are shown to everyone, while a STOPPED game is shown only to the
     * host; any other state is rejected.
     */
    private fun shouldCreateGame(state: GameRouletteState): Boolean {
        return when (state) {
            GameRouletteState.CREATED -> true
            GameRouletteState.STARTED -> true
            GameRouletteState.STOPPED -> liveGameConfig.isHost
            else -> false
        }
    }

    /**
     * Ignores this user's own bets, which onPlaceBid already showed. It blocks on the network
     * profile fetch before emitting anything.
     */
    private fun onNewBet(record: GameRouletteBetEventRecord, info: GameRouletteInfo) {
        val player = record.player()
        if (player.accountId() == ProfileManager.getInstance().accountId) return

        try {
            val playerState = playerSingle(player).blockingGet()
            logDebug { " onNewBet[accountId=${player.accountId()} amount=${player.amount()} observedBets=${observedBets[player.accountId()]}" }
            observedBets[player.accountId()] = (observedBets[player.accountId()] ?: 0) + 1
            // One Bet input per bet unit, by integer division: an amount of 30 with betAmount 10
            // emits 3 Bet inputs, and an amount of 25 emits 2.
            for (i in 0.until(record.player().amount() / info.gameRouletteOptions().betAmount())) {
                // displayName!! throws if the fetched player has no display name.
                inputSubject.onNext(InputEvent.Bet(amount = info.gameRouletteOptions().betAmount(),
                                                   accountId = playerState.id,
                                                   avatarUrl = playerState.avatar,
                                                   displayName = playerState.displayName!!))
            }
        } catch (e: InterruptedException) {
            // Suppress
        }
    }

    /**
     * Runs only while a game is active. It fetches the winner's profile, then, inside that
     * subscriber, blocks to map every player's profile before sending Completed.
     */
    private fun onCompleted(record: GameRouletteCompletedEventRecord, info: GameRouletteInfo) {
        if (currentGameId != null) {
            gameDirector.addDisposable(playerSingle(record.winner().accountId())
                                               .subscribe { winner ->
                                                   val playerStates = mapProfiles(info.players())
                                                   // Maps each player to a count of bet units; players
                                                   // whose profile could not be mapped are left out.
                                                   val stateMap = mutableMapOf<Player, Int>()
                                                   for (i in 0.until(info.players().size())) {
                                                       val player = info.players()[i.toInt()]
                                                       playerStates[player.accountId()]?.let {
                                                           stateMap[it] =
                                                                   player.amount() / info.gameRouletteOptions().betAmount()
                                                       }
                                                   }

                                                   inputSubject.onNext(
                                                           InputEvent.Completed(
                                                                   winner = winner,
                                                                   winnerBet = record.winner().amount(),
                                                                   hostBet = record.creator().amount(),
                                                                   allBets = stateMap))
                                               })
        }
    }

    /**
     * Rebuilds the board from the snapshot by adding one bet per bet unit for each player. Guests
     * see the players without display names, and players missing from the profile map get no bets.
     */
    private fun stateFromInfo(info: GameRouletteInfo): GameState {
        var state = GameState(slotsCount = info.gameRouletteOptions().numSlots())
        val playerStates = mapProfiles(info.players())
        logDebug {
            "stateFromInfo info=$info"
        }
        for (i in 0.until(info.players().size())) {
            val p = info.players()[i.toInt()]
            val player = playerStates[p.accountId()]
            if (player != null) {
                for (j in 0 until p.amount() / info.gameRouletteOptions().betAmount()) {
                    // addBet's result is assigned back to state, so each bet builds on the
                    // previous state.
                    state = state.addBet(if (liveGameConfig.isHost) player else player.copy(displayName = null))
                }
            }
        }
        logDebug {
            "stateFromInfo state=$state"
        }
        return state
    }

    private fun onCreated(info: GameRouletteInfo) {
        logDebug {
            "onCreated info=$info"
        }
        createGame(info)
    }

    /**
     * The host mode needs only the host's own avatar. A guest blocks on a local-first profile
     * fetch for accountIdProvider's account to get hostName and hostAvatar, and uses its own
     * account id and avatar.
     */
    private fun createGameMode(): GameMode {
        if (liveGameConfig.isHost) {
            return GameMode.Host(userImage = ProfileManager.getInstance().profile.avatarUrl())
        } else {
            val (name, avatarUrl) = singleFromProfile(liveGameConfig.accountIdProvider(), { ProfileNames.getDisplayName(it) to it.avatarUrl() })
                    .blockingGet()

            return GameMode.Guest(id = ProfileManager.getInstance().accountId,
                                  avatar = ProfileManager.getInstance().profile.avatarUrl(),
                                  hostName = name,
                                  hostAvatar = avatarUrl)
        }
    }

    /**
     * Requires a started director, a game id not cancelled here, no current game and a state
     * allowed by shouldCreateGame; if any check fails, nothing changes.
     */
    private fun createGame(info: GameRouletteInfo) {
        logDebug {
            "currentGameId=$currentGameId"
        }
        if (!gameDirector.started()) {
            logDebug {
                "Game director is not started"
            }
            return
        }
        if (cancelledIds.contains(info.gameId()) || currentGameId != null || !shouldCreateGame(info.state())) {
            logDebug {
                "Game is not created"
            }
            return
        }
        observedBets.clear()
        logDebug {
            "Current gameId = $currentGameId creating fragment for id=${info.gameId()}"
        }
        if (currentGameId != null) {
            gameDirector.removeGameFragment("me.tango.games.roulette.RouletteFragment")
        }
        // The game id and config are set before the fragment is added, so config() read after this
        // returns this game's values rather than the fallback.
        currentGameId = info.gameId()
        logDebug {
            "Created game with id ${info.gameId()}"
        }
        config = GameConfig(info.countdownSeconds().toLong(),
                        createGameMode(),
                        info.gameRouletteOptions().numSlots(),
                        info.gameRouletteOptions().betAmount(),
                        stateFromInfo(info))
        // Clears the pending-init marker so a later startGame can send a fresh init request.
        initRequest = null
        createPendingEvents(info)
        gameDirector.addGameFragment(RouletteFragment(), "me.tango.games.roulette.RouletteFragment")
    }

    /**
     * Only a game already STARTED queues a Started input, so a UI that joins mid-countdown starts
     * its timer once it reports Ready.
     */
    private fun createPendingEvents(info: GameRouletteInfo) {
        pendingInputs = when (info.state()) {
            GameRouletteState.STARTED -> listOf(InputEvent.Started(timeSeconds = info.countdownSeconds()))
            else -> null
        }
    }

    /**
     * Offsets are sent only once a config exists, which means createGame has run at least once.
     */
    fun setOffset(offset: Int) {
        if (config != null) {
            inputSubject.onNext(InputEvent.Offset(offset = offset))
        }
    }

    /**
     * Sends a single init request; its response goes through createGame, which still applies all
     * of its own checks.
     */
    fun startGame() {
        if (initRequest == null) {
            val initReq = GameRouletteInitRequest.create(liveGameConfig.sessionIdProvider())
            val requestId = requestIdGenerator.incrementAndGet()
            logDebug {
                "Starting game init request at sessionId = ${liveGameConfig.sessionIdProvider()} reqId=$requestId"
            }
            initRequest = CoreFacadeListenerWrapper.Builder().uiEventNotifier(CoreFacadeListenerWrapper.EventNotifier { initReq.OnComplete() })
                                                    .eventListener(object : CoreFacadeListenerWrapper.EventListener {
                override fun onEvent() {
                    logDebug { "Callback from request status code=${initReq.responseCode}" }
                    val info = initReq.get()
                    // Unregisters and clears the marker before createGame, so the marker is free
                    // even when info is null and no game is created.
                    initRequest?.unregisterListener()
                    initRequest = null
                    if (info != null) {
                        createGame(info)
                    }
                }
            }).build()
            // Registered before send, as with the bet request, so the callback is in place first.
            initRequest?.register()
            initReq.send()
        } else {
            logDebug { "Init request is already pending" }
        }
    }

    /**
     * Tears down locally with synchronous fragment removal and sends no cancel request, unlike
     * onGameDismissed.
     */
    fun stopGame() {
        logDebug { "Stopping game with id $currentGameId" }
        currentGameId = null
        gameDirector.sendGameUiEvent(GameUiEvent.GameDismissed)
        gameDirector.removeGameFragmentSync("me.tango.games.roulette.RouletteFragment")
    }
}

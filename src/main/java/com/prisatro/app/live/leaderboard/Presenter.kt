/*
 * Runs the leaderboard screen's MVI loop: view intentions become actions and one-off events, and
 * actions run through ActionProcessor, which calls the interactor and yields immediate results.
 * Those results are merged with the interactor's own result stream, shared, and folded by
 * stateReducer into State values pushed into stateSubject. Events go into eventsSubject, each
 * followed by NoEvent, and the two subjects are combined so each rendered State carries the
 * current event. The three lateinit fields must be set before bindIntents, and onStart/onStop
 * drive the interactors' lifecycle.
 */
package com.prisatro.app.live.leaderboard

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.prisatro.app.util.Loggable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class Presenter : MviBasePresenter<MviView, State>(), Loggable {
    companion object : Loggable {
        override val logTag = "===>Presenter<==="

        // intention -> action
        fun actionFromIntent(intent: Intention): TaskAction {
            // Only Refresh and LoadMore reach the interactor; the other intentions map to NoOp and
            // act through eventFromIntent instead.
            val action = when (intent) {
                Intention.Refresh -> TaskAction.Refresh
                Intention.LoadMore -> TaskAction.LoadMore
                // does not require to reach the server
                is Intention.Follow,
                is Intention.Favorite,
                is Intention.Profile -> TaskAction.NoOp
            }
            logDebug { "actionFromIntent: $intent -> $action" }
            return action
        }

        /**
         * Follow picks Followed or Unfollowed from isFollow, so Follow(id, isFollow = false)
         * yields Unfollowed(id).
         */
        fun eventFromIntent(intent: Intention): State.TransientEvent {
            val event = when (intent) {
                Intention.Refresh,
                Intention.LoadMore -> State.TransientEvent.NoEvent
                is Intention.Favorite -> State.TransientEvent.Favorite(intent.accountId)
                is Intention.Follow -> if (intent.isFollow) State.TransientEvent.Followed(intent.accountId)
                else State.TransientEvent.Unfollowed(intent.accountId)
                is Intention.Profile -> State.TransientEvent.Profile(intent.accountId, intent.source)
            }
            logDebug { "eventFromIntent: $intent -> $event" }
            return event
        }

        // reducer function
        fun stateReducer(oldState: State, result: TaskResult): State {
            // Every branch sets reason to the result's name for the debug log; all but ListUpdated
            // and NoOp also reset consumed to false.
            val newState = when (result) {
                is TaskResult.RefreshDone -> oldState.copy(
                        loaded = true,
                        items = result.items,
                        version = result.version,
                        hasMore = result.hasMore,
                        refreshing = false,
                        refreshFailed = false,
                        loadMoreFailed = false,
                        consumed = false,
                        reason = "RefreshDone")
                // A failed refresh keeps the old items, version and hasMore and only flips the
                // flags, so the list stays on screen.
                TaskResult.RefreshFailed -> oldState.copy(
                        loaded = true,
                        refreshing = false,
                        refreshFailed = true,
                        consumed = false,
                        reason = "RefreshFailed")
                // Only raises the refreshing flag; items stay until RefreshDone or RefreshFailed
                // arrives from the interactor.
                TaskResult.Refreshing -> oldState.copy(
                        refreshing = true,
                        consumed = false,
                        reason = "Refreshing")
                is TaskResult.LoadMoreDone -> oldState.copy(
                        loaded = true,
                        items = result.items,
                        hasMore = result.hasMore,
                        refreshing = false,
                        refreshFailed = false,
                        loadMoreFailed = false,
                        consumed = false,
                        reason = "LoadMoreDone")
                // Like RefreshFailed, the previous items remain, and version is left as set by the
                // last RefreshDone.
                TaskResult.LoadMoreFailed -> oldState.copy(
                        loaded = true,
                        refreshing = false,
                        loadMoreFailed = true,
                        consumed = false,
                        reason = "LoadMoreFailed")
                TaskResult.Processing -> oldState.copy(
                        consumed = false,
                        reason = "Processing")
                // ListUpdated and NoOp keep every field but reason, including consumed.
                TaskResult.ListUpdated -> oldState.copy(reason = "ListUpdated")
                TaskResult.NoOp -> oldState.copy(reason = "NoOp")
            }

            logDebug { "stateReducer: $result, oldState: $oldState -> newState: $newState" }
            return newState
        }

        fun taskResultToEventMapper(taskResult: TaskResult): State.TransientEvent {
            // Only a failed refresh produces a visible error event; LoadMoreFailed is shown
            // through the loadMoreFailed flag alone.
            val transientEvent = if (taskResult == TaskResult.RefreshFailed) {
                State.TransientEvent.RefreshError
            } else {
                State.TransientEvent.NoEvent
            }
            return transientEvent
        }

        // action handler
        class ActionProcessor(
                private val corefacadeInterfactor: CorefacadeInteractor,
                private val mainScheduler: Scheduler) {

            // emits a single NoOp result, regardless of the upstream actions
            val noOpProcessor = ObservableTransformer<TaskAction.NoOp, TaskResult> {
                Observable.just(TaskResult.NoOp)
            }

            /**
             * Switching to mainScheduler before map makes refresh() run on that scheduler, and
             * Refreshing is passed on only after refresh() returns; the refreshed data comes later
             * through corefacadeInteractor.results().
             */
            val refreshProcessor = ObservableTransformer<TaskAction.Refresh, TaskResult.Refreshing> { upstream ->
                upstream.flatMap({
                    Observable.just(TaskResult.Refreshing)
                            .observeOn(mainScheduler)
                            .map {
                                corefacadeInterfactor.refresh()
                                it
                            }
                })
            }

            /**
             * Same pattern as refreshProcessor: loadMore() runs on mainScheduler, then Processing
             * is emitted, which the reducer uses only to reset consumed.
             */
            val loadMoreProcessor = ObservableTransformer<TaskAction.LoadMore, TaskResult.Processing> {
                it.flatMap {
                    Observable.just(TaskResult.Processing)
                            .observeOn(mainScheduler)
                            .map {
                                corefacadeInterfactor.loadMore()
                                it
                            }
                }
            }

            /**
             * publish lets the three ofType branches share one subscription to the actions, so
             * each action reaches exactly one processor.
             */
            fun get(): ObservableTransformer<TaskAction, TaskResult> = ObservableTransformer { actions ->
                actions.publish { shared ->
                    Observable.merge(
                            shared.ofType(TaskAction.Refresh::class.java).compose(refreshProcessor),

                            shared.ofType(TaskAction.NoOp::class.java).compose(noOpProcessor),
                            shared.ofType(TaskAction.LoadMore::class.java).compose(loadMoreProcessor)
                    )
                }
            }
        }

    }

    /**
     * Lazy, so it reads corefacadeInteractor and mainScheduler on first use in bindIntents;
     * reading it earlier would throw on the uninitialised lateinit fields.
     */
    val actionProcessor by lazy { ActionProcessor(corefacadeInteractor, mainScheduler) }

    /**
     * Seed for the scan in bindIntents; the reducer never writes back to it.
     */
    var model = State.initial()
    private val disposable = CompositeDisposable()

    /**
     * Because NoEvent is pushed right after every real event, the value a BehaviorSubject replays
     * to a late subscriber is NoEvent, so a one-off event is not shown twice.
     */
    private val eventsSubject = BehaviorSubject.create<State.TransientEvent>()
    private val stateSubject = BehaviorSubject.create<State>()

    lateinit var favoritesInteractor: FavoritesInteractor

    lateinit var corefacadeInteractor: CorefacadeInteractor

    lateinit var mainScheduler: Scheduler

    override fun bindIntents() {
        val intents = intent(MviView::intents)
        // action -> result
        val actions = intents.map(Companion::actionFromIntent).compose(actionProcessor.get())
        // share() keeps the two subscribers below from each subscribing to the action chain, which
        // would call refresh() or loadMore() twice per intention.
        val modelTaskResults = Observable.merge(actions,
                                                corefacadeInteractor.results()).share()

        // Reissues the latest state through touchFavorites whenever favourites change.
        favoritesInteractor.updated().share().subscribe { touchFavorites() }

        disposable += modelTaskResults.map(Companion::taskResultToEventMapper)
                .observeOn(mainScheduler)
                .subscribeBy(onNext = this::enqueueTransientEvent)

        disposable += intents.map(Companion::eventFromIntent)
                .observeOn(mainScheduler)
                .subscribeBy(onNext = this::enqueueTransientEvent)

        // result reduce state rendering
        disposable += modelTaskResults.scan(model, Companion::stateReducer)
                .subscribeBy(onNext = this::enqueueState)

        // prepared view states
        val viewStates = Observable.combineLatest(stateSubject,
                                                  eventsSubject.startWith((State.TransientEvent.NoEvent)),
                                                  BiFunction { modelState: State, event: State.TransientEvent ->
                                                      modelState.copy(transientEvent = event)
                                                  })
                                   .observeOn(mainScheduler)

        subscribeViewState(viewStates, MviView::render)
    }

    override fun unbindIntents() {
        disposable.dispose()
    }

    private fun touchFavorites() {
        // Reads the last state held by stateSubject, so this needs a state to have been emitted
        // already.
        enqueueState(stateSubject.value!!.asRenderState())
    }

    fun enqueueTransientEvent(event: State.TransientEvent) {
        // Sending NoEvent after the event means the next combined view state no longer carries it;
        // NoEvent itself is dropped to avoid redundant renders.
        if (event != State.TransientEvent.NoEvent) {
            eventsSubject.onNext(event)
            eventsSubject.onNext(State.TransientEvent.NoEvent)
        }
    }

    fun enqueueState(state: State) {
        stateSubject.onNext(state)
    }

    /**
     * The view's start hook starts both interactors, and onStop stops them.
     */
    fun onStart() {
        corefacadeInteractor.start()
        corefacadeInteractor.syncWithXp()
        favoritesInteractor.start()
    }

    fun onStop() {
        corefacadeInteractor.stop()
        favoritesInteractor.stop()
    }

    override val logTag = "===>Presenter<==="
}

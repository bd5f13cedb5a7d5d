/*
 * Routes live game events to a lazily built roulette controller and carries out that game's
 * fragment changes. Incoming event lists are flattened and handled one by one on the computation
 * scheduler. Fragment commands are queued through a subject and applied on the main thread, so
 * callers on any thread can request them. Every subscription goes into one composite disposable
 * that callers reach through disposable(). The director registers itself as a lifecycle observer
 * so that started() reflects the owner's start/stop state.
 */
package com.prisatro.app.live.games

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.ViewGroup
import com.prisatro.app.live.LiveEventProvider
import com.prisatro.app.live.games.roulette.RouletteController
import com.prisatro.app.live.session.LiveSessionEvent
import com.prisatro.app.util.Provider
import com.prisatro.call_base.util.ExceptionReporter.ExceptionReporterHolder
import com.prisatro.corefacade.gift.GiftService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class GameDirector(gameEventObservable: Observable<List<LiveEventProvider.LiveEvent.GameEvent>>,
                   lifeCycleOwner: LifecycleOwner,
                   private val giftServiceProvider: Provider<GiftService>,
                   private val gameFragmentContainer: Provider<ViewGroup>,
                   private val supportFragmentManager: FragmentManager,
                   private val liveGameConfig: LiveGameConfig,
                   private val gameUiEventSubject: Subject<GameUiEvent>,
                   val streamIntent: Subject<LiveSessionEvent>) : DefaultLifecycleObserver {

    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * The main-thread subscription is made when the subject is created, so fragment commands
     * pushed later are always applied on the main thread.
     */
    private val fragmentCommandSubject: PublishSubject<FragmentCommand> = PublishSubject.create<FragmentCommand>().apply {
        disposable.add(observeOn(AndroidSchedulers.mainThread()).subscribe(this@GameDirector::onFragmentCommand))
    }
    /**
     * Built on first use, whether from an event, startGame or an offset; it receives this director
     * so it can queue fragments and UI events back through it.
     */
    private val rouletteController by lazy {
        RouletteController(liveGameConfig, this, giftServiceProvider)
    }
    private var started: Boolean = false

    init {
        disposable.add(gameUiEventSubject.ofType(GameUiEvent.GameContainerOffset::class.java).subscribe(this::onOffsetSet))

        // Each list is split into single events, and an empty list emits nothing; events are
        // handled on the computation scheduler, not the main thread.
        disposable.add(gameEventObservable.flatMapIterable({ it }).observeOn(Schedulers.computation()).subscribe(this::onGameEvent))

        lifeCycleOwner.lifecycle.addObserver(this)
    }

    fun disposable(): Disposable = disposable

    internal fun rouletteController(): RouletteController = rouletteController

    internal fun addGameFragment(fragment: Fragment, tag: String) {
        fragmentCommandSubject.onNext(FragmentCommand.AddFragment(fragment, tag))
    }

    // Runs f, reporting any exception instead of letting it propagate.
    private fun invokeSafe(f: () -> Unit) {
        try {
            f()
        } catch (e: Exception) {
            ExceptionReporterHolder.getReporter().reportHandledException(e)
        }
    }

    private fun onGameEvent(event: LiveEventProvider.LiveEvent.GameEvent) {
        when (event.gameType) {
            // Wrapped so that an exception from the controller is reported instead of reaching the
            // Rx subscriber, where it would end the game event subscription.
            GameType.Roulette -> invokeSafe { rouletteController.onEvent(event) }
            GameType.Unknown -> return
        }
    }

    private fun onFragmentCommand(command: FragmentCommand) {
        when (command) {
            is FragmentCommand.AddFragment -> {
                // The container id is read from the provider when the command runs, and commitNow
                // applies the transaction at once, even after state has been saved.
                supportFragmentManager.beginTransaction()
                        .add(gameFragmentContainer.get().id, command.fragment, command.tag)
                        .commitNowAllowingStateLoss()
            }
            is FragmentCommand.RemoveFragment -> {
                // A tag with no matching fragment is ignored.
                supportFragmentManager.findFragmentByTag(command.tag)?.let {
                    supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
                }
            }
            is FragmentCommand.ShowMiniProfileFragment -> {
                // No fragment is added here; the request is forwarded as a session event instead.
                streamIntent.onNext(LiveSessionEvent.ShowProfile(command.accountId))
            }
        }
    }

    fun sendGameUiEvent(event: GameUiEvent) {
        gameUiEventSubject.onNext(event)
    }

    fun showMiniProfile(accountId: String) {
        fragmentCommandSubject.onNext(FragmentCommand.ShowMiniProfileFragment(accountId))
    }

    fun removeGameFragment(tag: String) {
        fragmentCommandSubject.onNext(FragmentCommand.RemoveFragment(tag))
    }

    /**
     * Unlike removeGameFragment, this runs immediately on the caller's thread rather than being
     * queued through the subject.
     */
    fun removeGameFragmentSync(tag: String) {
        supportFragmentManager.findFragmentByTag(tag)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
    }

    fun addDisposable(disposable: Disposable) {
        this.disposable.add(disposable)
    }

    /**
     * Unknown game types are ignored.
     */
    fun startGame(gameType: GameType) {
        when (gameType) {
            GameType.Roulette -> rouletteController.startGame()
            GameType.Unknown -> {
            }
        }
    }

    /**
     * Offsets always go to the roulette controller and create it if needed.
     */
    private fun onOffsetSet(event: GameUiEvent.GameContainerOffset) {
        rouletteController.setOffset(event.offsetValue)
    }

    fun stopGame() {
        rouletteController.stopGame()
    }

    fun dismissGame() {
        rouletteController.dismissGame()
    }

    override fun onStart(owner: LifecycleOwner) {
        // True only between the owner's onStart and onStop.
        started = true
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
    }

    fun started(): Boolean = started

    /**
     * Commands pushed through fragmentCommandSubject and handled in onFragmentCommand.
     */
    sealed class FragmentCommand {
        class AddFragment(val fragment: Fragment, val tag: String) : FragmentCommand()
        class RemoveFragment(val tag: String) : FragmentCommand()
        class ShowMiniProfileFragment(val accountId: String) : FragmentCommand()
    }

    companion object
}

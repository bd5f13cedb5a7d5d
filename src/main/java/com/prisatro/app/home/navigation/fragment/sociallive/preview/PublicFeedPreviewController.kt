/*
 * Turns the page's scroll state and visible item range into the set of adapter positions whose
 * video previews should play. Scroll state and debounced visible range are combined; each update,
 * when previews are enabled, stores the range as a position set and emits it on a subject read
 * through playingPositions. A timer empties the set after the configured seconds. Lifecycle and
 * visibility callbacks re-emit the last set or an empty one.
 */
package com.prisatro.app.home.navigation.fragment.sociallive.preview

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.support.v4.util.Pair
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment2
import com.prisatro.app.home.navigation.fragment.sociallive.preview.interactor.VideoPreviewInteractor
import com.prisatro.app.util.Logger
import com.prisatro.app.util.asBiFunction
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

class PublicFeedPreviewController(
    pageConfig: SocialLiveFragment2.SocialLiveParams,
    val previewHelper: PreviewHelper,
    private val interactor: VideoPreviewInteractor,
    lifeCycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {

    private val previewStateStream: Observable<PreviewState>
    private val disposable: Disposable

    private var timerDisposable: Disposable? = null

    private val playbackSubject: Subject<Set<Int>> = PublishSubject.create()

    private var lastSet: Set<Int> = emptySet()

    init {
        // Scroll state starts at 0 so combineLatest can emit once the first debounced range
        // arrives.
        previewStateStream = Observable
            .combineLatest(
                pageConfig.scrollStateSource.startWith(0),
                pageConfig.visibleRangeSource
                    .debounce(100, TimeUnit.MILLISECONDS, Schedulers.computation()),
                (::PreviewState).asBiFunction()
            )

        disposable = previewStateStream
            .subscribe {
                if (interactor.isPreviewEnabled()) {
                    val first = it?.visibilityInfo?.first
                    val second = it?.visibilityInfo?.second
                    if (first != null && second != null) {
                        // positions from the first visible item up to (not including) the second
                        val newSet = (first until second).toSet()
                        lastSet = newSet
                        TAG.logDebug { "New set : $newSet, setting timer up" }
                        // The timer is restarted before emitting, so a timer left from an earlier
                        // range cannot clear this new set early.
                        setupTimer()
                        playbackSubject.onNext(newSet)
                    }
                }
            }

        // Lifecycle dispatches the events up to the owner's current state to a new observer, so
        // onStart may run right away.
        lifeCycleOwner.lifecycle.addObserver(this)
    }

    private fun setupTimer() {
        timerDisposable?.dispose()
        val seconds = interactor.getPlaybackSeconds()
        // With zero or negative seconds no timer is set, and the set plays until the next update
        // or stop.
        if (seconds > 0) {
            timerDisposable = Single.timer(seconds, TimeUnit.SECONDS, Schedulers.computation())
                .subscribe { _ -> playbackSubject.onNext(emptySet()) }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        resumePlayback()
    }

    private fun resumePlayback() {
        if (interactor.isPreviewEnabled()) {
            // lastSet survives stopPlayback, so coming back replays the range seen last.
            playbackSubject.onNext(lastSet)
            setupTimer()
        } else {
            playbackSubject.onNext(emptySet())
        }
    }

    fun onVisibilityChange(visible: Boolean) {
        if (visible) {
            resumePlayback()
        } else {
            stopPlayback()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        stopPlayback()
    }

    private fun stopPlayback() {
        playbackSubject.onNext(emptySet())
        timerDisposable?.dispose()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposable.dispose()
        timerDisposable?.dispose()
    }

    /**
     * The subject does not replay, so each subscriber first gets an empty set.
     */
    fun playingPositions(): Observable<Set<Int>> = playbackSubject.startWith(emptySet<Int>())

    private class PreviewState(val scrollState: Int, val visibilityInfo: Pair<Int, Int>)

    companion object {
        private val TAG = Logger("PublicFeedPreviewController")
    }
}

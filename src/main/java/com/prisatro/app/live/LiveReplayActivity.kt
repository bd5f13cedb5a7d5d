/*
 * Plays an HLS stream taken from the launching intent's data URI in an ExoPlayer and shows it in
 * the layout that subclasses supply. A new player is built in onResume and released in onPause.
 * The presenter keeps the window index and position across that cycle, so the next player resumes
 * where the last one stopped. Playback state changes drive the loading bar, the keep-screen-on
 * flag and replay analytics. Load errors show a toast chosen by HTTP code and close the screen
 * when fatal.
 */
package com.prisatro.app.live

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.prisatro.app.R
import com.prisatro.app.live.playback.CompositeEventListener
import com.prisatro.app.live.playback.PlayerComponentFactory
import com.prisatro.call_base.activity.BaseActivity
import com.prisatro.call_base.util.ModeFlags

/**
 * onCreate looks up views with ids live_video_play_view, loading and close_btn, so a subclass's
 * layout is expected to provide all three.
 */
abstract class LiveReplayActivity : BaseActivity() {

    private lateinit var playerView: SimpleExoPlayerView

    private lateinit var loadingBar : View

    private var sessionId: String? = null

    /**
     * This is true only when the activity starts fresh. onPause clears it, so players created on
     * later resumes are prepared paused.
     */
    private var shouldAutoPlay: Boolean = false

    /**
     * A single presenter lives as long as the activity. This is what lets its saved window and
     * position outlast each player it releases.
     */
    private val videoPlaybackPresenter = VideoPlaybackPresenter()

    protected abstract val layout: Int

    protected abstract val isFromMe: Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)

        playerView = findViewById(R.id.live_video_play_view)
        playerView.requestFocus()

        readIntentExtras(savedInstanceState)

        loadingBar = findViewById(R.id.loading)

        //close the player by pressing X on the screen
        findViewById<View>(R.id.close_btn).setOnClickListener {
            finish()
        }


    }

    /**
     * Reads the session id from the intent. Playback starts automatically only
     * when there is no saved instance state.
     * @param savedInstanceState activity states if any
     */
    protected open fun readIntentExtras(savedInstanceState: Bundle?){
        sessionId = intent.getStringExtra("session_id")
        // A restored activity has non-null state, so playback waits instead of starting on its
        // own.
        shouldAutoPlay = savedInstanceState == null
    }

    override fun onResume() {
        super.onResume()
        val uri = intent.data
        // A new player is built on every resume from the intent's data URI, which may be null.
        val player = videoPlaybackPresenter.createPlayer(this, uri, shouldAutoPlay)
        playerView.player = player
    }

    override fun onPause() {
        super.onPause()
        // The view is detached first so that it no longer holds the player about to be released.
        playerView.player = null
        videoPlaybackPresenter.releasePlayer()
        shouldAutoPlay = false
    }

    inner class VideoPlaybackPresenter : LiveEventListener2() {

        private lateinit var player : SimpleExoPlayer

        private val bandwidthMeter: DefaultBandwidthMeter

        private val loadControl: LoadControl

        private val rendererEventListener: VideoRendererEventListener?

        private val mediaSourceEventListener: AdaptiveMediaSourceEventListener?

        private val bIActionTracker = BiActionTracker()

        private val handler: Handler

        private val window : Timeline.Window

        /**
         * Both fields start at 0. Since 0 is not C.TIME_UNSET, the first createPlayer seeks to
         * window 0 at position 0 rather than to the default position.
         */
        private var playerWindow: Int = 0

        private var playerPosition: Long = 0

        /**
         * These components are created once per presenter. The bandwidth meter and load control
         * are shared by every player it builds.
         */
        init {
            val componentsFactory = PlayerComponentFactory()
            bandwidthMeter = componentsFactory.createBandwidthMeter()
            loadControl = componentsFactory.createLoadControl()
            rendererEventListener = componentsFactory.createVideoListener()
            mediaSourceEventListener = componentsFactory.createAnalyticsListener()

            handler = Handler()
            window = Timeline.Window()
        }

        /**
         * Each call overwrites player. It relies on onPause calling releasePlayer between calls,
         * because only the latest instance is kept and released.
         */
        fun createPlayer(context: Context, uri: Uri?, shouldAutoPlay: Boolean): SimpleExoPlayer {
            val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
            val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
            player = ExoPlayerFactory.newSimpleInstance(DefaultRenderersFactory(context), trackSelector, loadControl)

            player.setVideoDebugListener(rendererEventListener)
            // The listener is registered so this presenter's state and error callbacks fire.
            // releasePlayer removes it again before releasing.
            player.addListener(this)
            player.setPlayWhenReady(shouldAutoPlay)

            // without a saved position the player starts at the window's default position
            if (playerPosition == C.TIME_UNSET) {
                player.seekToDefaultPosition(playerWindow)
            } else {
                player.seekTo(playerWindow, playerPosition)
            }

            val mediaSource = HlsMediaSource(
                    uri,
                    LiveDataSourceFactories.buildDataSourceFactory(context, bandwidthMeter),
                    handler,
                    CompositeEventListener.combine(this, mediaSourceEventListener)
            )

            // Passing false for resetPosition and resetState keeps the seek set above instead of
            // starting from the beginning.
            player.prepare(mediaSource, false, false)
            return player
        }

        /**
         * Records where the next player should resume. For example, if it stops at 42000 ms in
         * seekable window 0, the next createPlayer seeks to (0, 42000). In a non-seekable window
         * the position stays TIME_UNSET, so the next player uses the default position. After
         * playback has ended, it resets to window 0 at the default position.
         */
        fun releasePlayer() {
            if (player.playbackState != ExoPlayer.STATE_ENDED) {
                playerWindow = player.currentWindowIndex
                playerPosition = C.TIME_UNSET
                val timeline = player.currentTimeline
                // The windowCount check keeps getWindow from being called on an empty timeline.
                // The presenter's Timeline.Window is reused as the output object.
                if (timeline != null && timeline.windowCount > 0 && timeline.getWindow(playerWindow, window).isSeekable) {
                    playerPosition = player.currentPosition
                }
            } else {
                playerWindow = 0
                playerPosition = C.TIME_UNSET
            }
            player.removeListener(this)
            player.release()
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)

            val playing = ModeFlags.resolveFlag(playWhenReady, playbackState)
            val failed = ModeFlags.isHighMode(playbackState)

            //toggle the loading bar
            if(playing && !failed ){
                loadingBar.setVisibility(View.VISIBLE)
            } else {
                loadingBar.setVisibility(View.GONE)
            }

            //update keepScreenOn Mode
            keepScreenOn(playing)

            // The tracker decides from the state and from whether the activity is finishing. A
            // null result means no analytics event is sent.
            val action = bIActionTracker.nextAction(playing, playbackState, this@LiveReplayActivity.isFinishing)
            action?.let {
                LiveAnalytics.replayAction2(sessionId, isFromMe, it)
            }
        }

        /**
         * Shows a playback error message.
         * @param error error details
         */
        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
            // Only a toast is shown here; the activity stays open, unlike with a fatal load error.
            toastManager.showToastRes(R.string.live_play_error , Toast.LENGTH_LONG)
        }

        /**
         * Handles loading error and show proper message.
         * @param fatal is it fatal or not
         * @param code http error code
         */
        override fun onLoadError(fatal: Boolean, code: Int) {

            //401 means no permission, 5xx a server error, anything else not available
            if(code == 401){
                toastManager.showToastText(getString(R.string.live_play_error_no_permission), Toast.LENGTH_SHORT)
            }else if(code/100 == 5){
                toastManager.showToastText(getString(R.string.live_play_error), Toast.LENGTH_SHORT)
            }else {
                toastManager.showToastText(getString(R.string.live_play_error_not_available), Toast.LENGTH_SHORT)
            }

            // The toast is shown first in every case, then a fatal error also closes the activity.
            if (fatal) {
                finish()
            }
        }

    }

    companion object {

        /**
         * Callers should use this when building the intent so the key matches the one
         * readIntentExtras reads.
         */
        @JvmStatic
        fun putExtras(intent: Intent, sessionId: String) {
            intent.putExtra("session_id", sessionId)
        }

    }

    private fun keepScreenOn(keepOn: Boolean){
        if(keepOn){
            // Here window is the activity's Window, not the presenter's Timeline.Window field,
            // because this method belongs to the outer class.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }else{
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

/*
 * Shows one live-stream card in a RecyclerView list and plays a muted-style inline preview of it.
 * bind copies a StreamData into the views, comparing each field with the value cached from the
 * last bind so that unchanged text and images are not written again. It then passes the playing
 * flag to updateLivePreview. That method loads a player from PreviewHelper on the IO scheduler and
 * attaches it on the main thread. Stopping fades the thumbnail back in and posts detachPlayer 400
 * ms later to release the player. isPlaying, currentPlaybackUrl and isDetaching are shared by the
 * async load, the delayed detach and the ExoPlayer listener, and bind must run before any click
 * because currentItem is lateinit.
 */
package com.prisatro.app.home.navigation.fragment.sociallive

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.prisatro.app.R
import com.prisatro.app.home.navigation.fragment.sociallive.PublicFeedItemBinder.PublicFeedListItemClickListener
import com.prisatro.app.home.navigation.fragment.sociallive.PublicFeedItemBinder.PublicFeedPublisherClickListener
import com.prisatro.app.home.navigation.fragment.sociallive.preview.PreviewHelper
import com.prisatro.app.live.CountFormatter
import com.prisatro.app.live.model.StreamData
import com.prisatro.app.util.Logger
import com.prisatro.call_base.TangoUtils
import io.reactivex.disposables.Disposable
import me.tango.android.widget.SmartImageView

/**
 * Shadow values are applied once in init, and compactMode leaves the avatar and the title unused
 * for the life of the holder.
 */
class PublicFeedItemViewHolder(itemView: View,
                               private val mClickListener: PublicFeedListItemClickListener,
                               private val mPublicFeedPublisherClickListener: PublicFeedPublisherClickListener,
                               smallShadowDx: Float,
                               smallShadowDy: Float,
                               smallShadowRadius: Float,
                               normalShadowDx: Float,
                               normalShadowDy: Float,
                               normalShadowRadius: Float,
                               shadowColor: Int, compactMode: Boolean,
                               private val previewHelper: PreviewHelper)
    : RecyclerView.ViewHolder(itemView) {

    private val viewerCount: TextView
    private val streamImage: SmartImageView = itemView.findViewById(R.id.stream_image)
    private val replayIcon: View
    /**
     * Null in compact mode, so every use goes through a safe call.
     */
    private val avatar: SmartImageView?
    private val publisherName: TextView
    private val publisherPoints: TextView
    private val opacityLayer: View
    private val streamTitle: TextView?

    private val exoPlayerView: SimpleExoPlayerView = itemView.findViewById(R.id.preview_player)

    /**
     * Subscription for the player load in flight or last finished; it is disposed when a new
     * stream starts and in detachPlayer.
     */
    private var previewDisposable: Disposable? = null

    /**
     * Calling onClick or onAvatarClick before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentItem: StreamData

    /**
     * playbackUrl of the stream whose preview is loaded or loading, and null once detachPlayer has
     * run; a mismatch with the bound item means a new stream.
     */
    private var currentPlaybackUrl: String? = null
    /**
     * The last playing flag given to updateLivePreview; the listener only fades the thumbnail
     * while it is true.
     */
    private var isPlaying: Boolean = false
    /**
     * True from the moment a stop posts detachPlayer until that runnable runs or a new play
     * cancels it.
     */
    private var isDetaching = false

    /**
     * -1 makes the first bind write both counts, unless a count is itself -1.
     */
    private var shownPublisherPoints = -1
    private var shownViewerCount = -1

    /**
     * Last values written to the views, compared on each bind to skip redundant image loads and
     * text updates.
     */
    private var avatarUrl: String? = null
    private var publisherFirstName: String? = null
    private var publisherLastName: String? = null
    private var thumbnailUrl: String? = null
    private var title: String? = null

    private val playerListener = object : ExoPlayer.EventListener {
        override fun onPositionDiscontinuity() {
        }

        override fun onLoadingChanged(isLoading: Boolean) {
        }

        // Re-runs the preview logic with true while a URL is recorded; with the same stream and
        // isPlaying already true, this changes nothing.
        override fun onPlayerError(error: ExoPlaybackException?) {
            updateLivePreview(currentPlaybackUrl != null, currentItem)
            TAG.logDebug { "onPlayerError[adapterPosition=" + adapterPosition + " ]" }
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {
            TAG.logDebug { "onPlaybackParametersChanged[params=" + playbackParameters + "]" }
        }


        override fun onTimelineChanged(timeline: Timeline?, manifest: Any?) {

        }

        override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {

        }

        // STATE_READY fades the thumbnail out over 400 ms to reveal the video, and STATE_ENDED
        // fades it back in.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (isPlaying) {
                if (playbackState == ExoPlayer.STATE_READY) {
                    streamImage.animate().alpha(0f).setDuration(400).start()
                } else if (playbackState == ExoPlayer.STATE_ENDED) {
                    streamImage.animate().alpha(1f).setDuration(400).start()
                }
            }
        }
    }

    /**
     * Bound to the main looper so that detachPlayer touches the views and the player on the UI
     * thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Deferred teardown, posted 400 ms after a stop so that the thumbnail fade-in finishes before
     * the video disappears; clearing currentPlaybackUrl makes the next play load again.
     */
    private val detachPlayer: Runnable = Runnable {
        previewDisposable?.dispose()
        currentPlaybackUrl = null
        exoPlayerView.player?.removeListener(playerListener)
        previewHelper.releasePlayer(exoPlayerView)
        isDetaching = false
    }

    init {
        viewerCount = itemView.findViewById(R.id.watchers_count)
        replayIcon = itemView.findViewById(R.id.ic_replay)
        // In compact mode the lookup is skipped, so the layout need not contain these views.
        avatar = if (compactMode) null else itemView.findViewById<SmartImageView>(R.id.avatar)
        publisherName = itemView.findViewById(R.id.username)
        publisherPoints = itemView.findViewById(R.id.points_count)
        opacityLayer = itemView.findViewById(R.id.opacity_layer)
        streamTitle = if (compactMode) null else itemView.findViewById<TextView>(R.id.stream_title)

        // A click reports whatever item was bound last.
        itemView.setOnClickListener {
            onClick()
        }

        // Points and viewer count get the small shadow, and the publisher name gets the normal
        // one.
        publisherPoints.setShadowLayer(smallShadowRadius, smallShadowDx, smallShadowDy, shadowColor)
        viewerCount.setShadowLayer(smallShadowRadius, smallShadowDx, smallShadowDy, shadowColor)
        publisherName.setShadowLayer(normalShadowRadius, normalShadowDx, normalShadowDy, shadowColor)
        avatar?.visibility = View.VISIBLE
        streamTitle?.visibility = View.VISIBLE

        avatar?.setOnClickListener {
            onAvatarClick()
        }
    }

    /**
     * Text and image fields update first, then the preview, and the opacity layer is shown only
     * for private streams.
     */
    fun bind(itemData: StreamData, playing: Boolean) {
        currentItem = itemData
        updateLiveData()
        updatePoints()
        updateViewerCount()
        updateThumbnail()
        updatePersonalInfo()
        updateTitle()
        updateLivePreview(playing, itemData)
        opacityLayer.visibility = if (currentItem.isPrivate) View.VISIBLE else View.GONE
    }

    /**
     * Example: stop, then play the same stream within 400 ms. Because detachPlayer has not run,
     * currentPlaybackUrl still matches. The code therefore reaches the isDetaching branch, the
     * pending detach is cancelled, and the existing player is reused.
     */
    private fun updateLivePreview(playing: Boolean, data: StreamData) {
        TAG.logDebug { "updateLivePreview[adapterPosition=" + adapterPosition + " playing=" + playing + " isplaying=" + isPlaying + " player" }
        // Acts only on a change between stopped and playing, or on a new stream while playing, so
        // repeated binds with the same flag and stream leave the player alone; isPlaying is updated
        // at the end either way.
        if (playing != isPlaying || (playing && currentPlaybackUrl != data.playbackUrl)) {
            if (playing) {
                // Cancels a pending detach so it cannot release a player that is about to be
                // reused or replaced.
                handler.removeCallbacks(detachPlayer)
                if (currentPlaybackUrl != data.playbackUrl) {
                    // Switching streams while already playing releases the old player at once and
                    // snaps the thumbnail back to full opacity with no fade.
                    if (isPlaying) {
                        exoPlayerView.player?.removeListener(playerListener)
                        previewHelper.releasePlayer(exoPlayerView)
                        streamImage.animate().cancel()
                        streamImage.alpha = 1f
                    }
                    previewDisposable?.dispose()
                    currentPlaybackUrl = data.playbackUrl
                    // previewUrl must be non-null whenever a preview is started; `!!` throws
                    // otherwise.
                    previewDisposable = previewHelper.loadPlayer(data.previewUrl!!)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({ newPlayer ->
                                val currentPlayer = exoPlayerView.player
                                TAG.logDebug {
                                    "CurrentPlayer:isDetaching=" + isDetaching +
                                            " pos=" + adapterPosition +
                                            " state=" + currentPlayer?.getPlaybackState() +
                                            " incomingPlayer: state=" + newPlayer?.playbackState +
                                            " new==old : " + (currentPlayer == newPlayer)
                                }



                                // A detach still pending from a previous stop is finished right away
                                if (isDetaching) {
                                    // A stop was followed by a new load before the detach ran, so
                                    // the old player is released now and the stale runnable is
                                    // removed.
                                    exoPlayerView.player?.removeListener(playerListener)
                                    previewHelper.releasePlayer(exoPlayerView)
                                    handler.removeCallbacks(detachPlayer)
                                    isDetaching = false
                                }

                                // The listener is added before the player is attached, so state
                                // changes after attaching reach the fade logic.
                                newPlayer.addListener(playerListener)


                                exoPlayerView.player =newPlayer
                            }, { error ->
                                TAG.logDebug { "loadPlayer failed[adapterPosition=" + adapterPosition + " error=" + error + "]" }
                            })
                } else if (isDetaching) {
                    isDetaching = false
                    if (exoPlayerView.player?.playbackState == ExoPlayer.STATE_READY) {
                        streamImage.animate().alpha(0f).setDuration(400).start()
                    }
                }
            } else {
                // Acts only if a load was started and not yet torn down; removing earlier
                // callbacks first keeps exactly one detach pending, matching the 400 ms fade.
                if (previewDisposable != null || currentPlaybackUrl != null) {
                    streamImage.animate().alpha(1f).setDuration(400).start()
                    handler.removeCallbacks(detachPlayer)
                    isDetaching = true
                    handler.postDelayed(detachPlayer, 400)
                }
            }
        }

        // Recorded even when no branch ran, so the next call compares against this flag.
        isPlaying = playing
    }

    private fun updateLiveData() {
        val isLive = currentItem.isLive
        // The replay icon is shown only for streams that are not live.
        TangoUtils.setViewVisible(replayIcon, !isLive)
    }

    private fun updatePoints() {
        val pointCount = currentItem.publisherPoints
        // The formatter runs only when the raw count differs from the last one shown.
        if (pointCount != shownPublisherPoints) {
            shownPublisherPoints = pointCount
            publisherPoints.text = CountFormatter.formatCountDefault(pointCount)
        }
    }

    private fun updateTitle() {
        if (title != currentItem.title) {
            streamTitle?.text = currentItem.title
            title = currentItem.title
        }
    }

    private fun updateViewerCount() {
        if (shownViewerCount != currentItem.viewerCount) {
            viewerCount.text = CountFormatter.formatCountDefault(currentItem.viewerCount)
            shownViewerCount = currentItem.viewerCount
        }
    }

    private fun updateThumbnail() {
        if (thumbnailUrl != currentItem.thumbnailUrl) {
            streamImage.smartSetImageUri(currentItem.thumbnailUrl)
            thumbnailUrl = currentItem.thumbnailUrl
        }
    }

    private fun updatePersonalInfo() {
        val context: Context = itemView.context
        if (avatarUrl != currentItem.publisherThumbnailUrl) {
            avatar?.smartSetImageUri(currentItem.publisherThumbnailUrl)
            avatarUrl = currentItem.publisherThumbnailUrl
        }
        // The name is rebuilt when either part changes, using a format string that takes first
        // name then last name.
        if (publisherFirstName != currentItem.publisherFirstName || publisherLastName != currentItem.publisherLastName) {
            publisherFirstName = currentItem.publisherFirstName
            publisherLastName = currentItem.publisherLastName
            publisherName.setText(context.getString(R.string.publisher_first_name_last_name, currentItem.publisherFirstName, currentItem.publisherLastName))
        }
    }

    fun onClick() {
        mClickListener.onPublicFeedListItemClicked(currentItem)
    }

    fun onAvatarClick() {
        mPublicFeedPublisherClickListener.onPublicFeedPublisherClicked(currentItem)
    }

    companion object {
        private val TAG = Logger("PublicFeedItemViewHolder")

        /**
         * Returns true only when every listed field matches, and TextUtils.equals treats two nulls
         * as equal. likeCount and streamStatus are compared even though this holder does not
         * display them.
         */
        fun isFeedDataTheSame(oldFeedItem: StreamData, newFeedItem: StreamData): Boolean {
            return oldFeedItem.isLive == newFeedItem.isLive &&
                    oldFeedItem.publisherPoints == newFeedItem.publisherPoints &&
                    oldFeedItem.viewerCount == newFeedItem.viewerCount &&
                    oldFeedItem.likeCount == newFeedItem.likeCount &&
                    oldFeedItem.streamStatus == newFeedItem.streamStatus &&
                    TextUtils.equals(oldFeedItem.thumbnailUrl, newFeedItem.thumbnailUrl) &&
                    TextUtils.equals(oldFeedItem.publisherId, newFeedItem.publisherId) &&
                    TextUtils.equals(oldFeedItem.title, newFeedItem.title)
        }
    }
}

/*
 * Shows one gallery item in a pager: a zoomable still image loaded from a cached local file or
 * from thumbnail and full URLs, and, for video items, a play button that starts an inline player.
 * Across re-creation only the media id and the auto-play flag are kept. The index is resolved
 * lazily by getPosition through the provider of the host found by TangoUtils.findHostNoActivity,
 * and the adapter may overwrite it with setPosition. onCreateView builds the views and a
 * LoadingController that manages the spinner, play button and zoom, then calls updateUI to load
 * the image and presses play itself when auto-play is set. Image load results arrive through a
 * weakly held handler, and only the newest handler may change the view state.
 */
package com.prisatro.call_base.screens.gallery.slidable;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.util.FileUtils;
import com.prisatro.call_base.widget.BetterVideoView;
import com.prisatro.call_base.widget.BetterVideoViewWithMediaController;
import com.prisatro.call_base.widget.ScalableDraweeView;
import com.prisatro.call_base.widget.SlidableGallery;
import com.prisatro.util.Log;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

import me.tango.android.widget.SmartImageView;

public class SlidableGalleryItemFragment extends Fragment
{
    /**
     * These views are assigned in onCreateView. The methods that touch them expect it to have run.
     */
    private View rootView = null;
    private ScalableDraweeView imageView = null;
    private View errorView = null;
    private LoadingController loadingController = null;
    private BetterVideoViewWithMediaController videoView = null;
    /**
     * Holds the play action so that onCreateView can also invoke it directly for auto-play.
     */
    private View.OnClickListener clickListener = null;
    /**
     * Looked up lazily from the host and cached after the first non-null result. A null result is
     * retried on the next call.
     */
    private SlidableMediaProvider mediaProvider;
    private SlidableGalleryListener mediaListener;

    // position -2 means it is not resolved yet; it is looked up again from the mediaId when the fragment is re-created.
    private int position = -2;
    private String mediaId = null;
    private boolean autoPlay = false;
    /**
     * Holds the handler of the newest image load. Callbacks from older handlers compare themselves
     * with it and are ignored.
     */
    private ImageLoadResultHandler loadResultHandler = null;

    private void log(String message) {
        Log.d("SlidableGalleryItemFragment", "position " + position + ", mediaId " + mediaId + ", " + message);
    }
    public SlidableGalleryItemFragment()
    {
        Log.d("SlidableGalleryItemFragment", "SlidableGalleryItemFragment");
    }

    /**
     * Passes the id and the auto-play flag through the arguments bundle, which onCreate reads. No
     * position is stored; it is resolved from the id later.
     */
    public static SlidableGalleryItemFragment newInstance(String mediaId, boolean autoPlay)
    {
        SlidableGalleryItemFragment frag = new SlidableGalleryItemFragment();

        Bundle args = new Bundle();
        args.putString("media_id", mediaId);
        args.putBoolean("autoPlayVideo", autoPlay);
        frag.setArguments(args);

        return frag;
    }

    /**
     * Returns null while no host implements SlidableGallery.MediaSourceProvider.
     */
    private SlidableMediaProvider getMediaProvider() {
        if (mediaProvider == null) {
            SlidableGallery.MediaSourceProvider mediaSource = TangoUtils.findHostNoActivity(this, SlidableGallery.MediaSourceProvider.class);
            if (mediaSource != null) {
                mediaProvider = mediaSource.getMediaProvider();
            }
        }
        return mediaProvider;
    }

    private SlidableGalleryListener getMediaListener() {
        if (mediaListener == null) {
            SlidableGallery.MediaSourceProvider mediaSource = TangoUtils.findHostNoActivity(this, SlidableGallery.MediaSourceProvider.class);
            if (mediaSource != null) {
                mediaListener = mediaSource.getMediaListener();
            }
        }
        return mediaListener;
    }

    /**
     * Tapping the image asks the host to close the gallery; without a host nothing happens.
     */
    private void onImageClicked() {
        SlidableGallery.MediaSourceProvider mediaSource = TangoUtils.findHostNoActivity(this, SlidableGallery.MediaSourceProvider.class);
        if (mediaSource != null) {
            mediaSource.onGalleryClosed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the arguments. Both paths reset position to -2, so it
        // is resolved against the provider's current data rather than an old index.
        if (savedInstanceState != null) {
            position = -2;
            mediaId = savedInstanceState.getString("media_id");
            autoPlay = savedInstanceState.getBoolean("autoPlayVideo");
            log("onCreate, read from savedInstanceState: position = " + position + ", mediaId = " +  mediaId + ", autoPlay = " + autoPlay);
        } else if (getArguments() != null) {
            Bundle args = getArguments();
            position = -2;
            mediaId = args.getString("media_id");
            autoPlay = args.getBoolean("autoPlayVideo");
            log("onCreate, read from arg: position = " + position + ", mediaId = " +  mediaId + ", autoPlay = " + autoPlay);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        log("onSaveInstanceState, save: position = " + position + ", mediaId = " +  mediaId + ", autoPlay = " + autoPlay);

        // Uses the same keys as newInstance, so onCreate reads either bundle the same way.
        outState.putString("media_id", this.mediaId);
        outState.putBoolean("autoPlayVideo", this.autoPlay);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        log("onCreateView");

        /* register position, it could be different from the initial value if pager adapter properly calls getItemPosition()
         * when mediaList changed.
         */
        position = getPosition();

        rootView = inflater.inflate(R.layout.slidable_gallery_image_view, container, false);

        // Setup image view
        imageView = (ScalableDraweeView) rootView.findViewById(R.id.slidable_gallery_image_view);
        imageView.setPreserveLoadResultHandlers(true);

        errorView = rootView.findViewById(R.id.slidable_gallery_error_view);

        // Setup controller
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.slidable_gallery_progress_bar);
        ImageView playButton = (ImageView) rootView.findViewById(R.id.slidable_gallery_play_button);

        videoView = (BetterVideoViewWithMediaController)rootView.findViewById(R.id.post_video_view);

        // This is created only after videoView is found, because its constructor calls
        // updateControls, which reads videoView, imageView and rootView.
        loadingController = new LoadingController(progressBar, playButton);

        // Every playback event recomputes the controls. Once playback starts or changes state, the
        // still image is hidden so the video shows through.
        videoView.setVideoViewListener(new BetterVideoView.PlaybackListener() {
            @Override
            public void onError() {
                log("onError");
                loadingController.updateControls();
            }

            @Override
            public void onVideoCompleted() {
                log("onCompletion, m_autoPlay " + autoPlay);
                loadingController.updateControls();
                if (getMediaListener() != null) {
                    // Passes the current autoPlay flag, which onGoOffScreen clears.
                    getMediaListener().onVideoCompleted(getPosition(),autoPlay);
                }
            }

            @Override
            public void onPrepared2() {
                log("onPrepared");
            }

            @Override
            public void onVideoStarted() {
                log("onStartPlaying");

                loadingController.updateControls();

                errorView.setVisibility(View.INVISIBLE);

                imageView.setVisibility(View.INVISIBLE);
                rootView.invalidate();
            }

            @Override
            public void onPlayStateChanged(boolean playing) {
                log("onPauseOrResumePlaying");
                loadingController.updateControls();
                imageView.setVisibility(View.INVISIBLE);
                rootView.invalidate();
            }
        });

        // Notifies the listener of the press, then starts the video only when the provider gives a
        // non-empty uri. The still image stays visible over the player until onVideoStarted hides
        // it.
        clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (getMediaListener() != null) {
                    getMediaListener().onPlayClicked(getPosition());
                }

                SlidableMediaProvider.MediaInfo info = getMediaProvider().getMediaInfo(getPosition());

                if (info != null && !TextUtils.isEmpty(info.uri)) {
                    // setup and start video player.
                    videoView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    rootView.invalidate();
                    videoView.play(info.uri);
                    if (getMediaListener() != null) {
                        getMediaListener().onVideoStarted(getPosition());
                    }
                    loadingController.updateControls();
                }
            }
        };

        playButton.setOnClickListener(clickListener);

        imageView.setImageViewOnClickListener(new View.OnClickListener() {

                                          @Override
                                          public void onClick(View v) {
                                              onImageClicked();
                                          }
                                      });

        // Loads the still image first. Auto-play then runs the same path as a press on the play
        // button.
        updateUI();

        if (autoPlay) {
            Log.d("SlidableGalleryItemFragment", "onCreateView, auto play.");
            clickListener.onClick(playButton);
        }


        return rootView;
    }

    /**
     * Picks the image source in order: an existing cached local file, then the thumbnail and full
     * URLs, otherwise the error view. It returns early when the activity is gone or finishing, or
     * when the position does not resolve within the provider's current count, for example -2 for
     * an id that has left the list.
     */
    public void updateUI() {

        if (getActivity() == null || getActivity().isFinishing() ) {
            return;
        }
        if (!(getPosition() >=0 && getPosition() < getMediaProvider().getCount())) {
            return;
        }

        // Zoom is on only for stills. For a video, LoadingController turns it on again while
        // playback runs.
        imageView.setScaleEnabled(!isVideoItem());

        String cachedPath = getMediaProvider().getImagePath(getPosition());
        SlidableMediaProvider.ImageUrls imageUrls  = getMediaProvider().getImageUrls(getPosition());

        // Image Source
        if (FileUtils.fileExists(cachedPath)) {
            loadLocalImage("file://" + cachedPath);
        }
        else if (imageUrls != null && !imageUrls.isEmpty())
        {
            loadImage(imageUrls.thumbnailUrl, imageUrls.imageUrl);
        }
        else
        {
            setErrorState(true);
        }
    }

    /**
     * true hides the image, shows the error view and stops the image spinner. false shows the
     * image and hides the error view, but leaves the loading state alone.
     */
    private void setErrorState( boolean to ) {
        if ( to )
        {
            imageView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);
            loadingController.setImageLoading(false);
        }
        else
        {
            imageView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.INVISIBLE);
        }

        rootView.invalidate();  // force a redraw
    }

    private void loadLocalImage( String url )
    {
        loadImage( null, url );
    }
    /**
     * Every call stores a fresh handler, so results still pending from a load started earlier fail
     * the handler check and change nothing.
     */
    private void loadImage( String thumbUrl, String fullUrl )
    {
        loadingController.setImageLoading(true);
        loadResultHandler = new ImageLoadResultHandler( this );
        imageView.smartSetImageUriWithLowResFirst( thumbUrl, fullUrl,
                EnumSet.of( SmartImageView.SetImageFlags.LowResFromCacheOnly,
                        SmartImageView.SetImageFlags.ForceProgressiveImageLoading,
                        SmartImageView.SetImageFlags.AutoPlayAnimations ),
                loadResultHandler );
    }

    public String getMediaId() {
        return mediaId;
    }

    /**
     * Resolves -2 by scanning for the first provider entry with this id and caching the index; a
     * failed scan leaves -2, so the next call scans again. Any other value, including one set by
     * setPosition, is returned as it is. For example, an id at index 3 of 5 is found on the first
     * call, and later calls return 3 without scanning.
     */
    public int getPosition() {
        if (position == -2) {
            if (!TextUtils.isEmpty(mediaId) && getMediaProvider() != null) {
                for (int i = 0; i< getMediaProvider().getCount(); i+=1) {
                    if (mediaId.equals(getMediaProvider().getMediaId(i))) {
                        log("getPosition, found position: " + i);
                        position = i;
                        break;
                    }
                }
            }
        }

        if (position < 0) {
            log("getPosition, not found, position: " + position + ", mediaId: " + mediaId);
        }

        return position;
    }

    /**
     * The adapter calls this when the id has moved. The value is not checked against the id.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public ScalableDraweeView getImageView() {
        return this.imageView;
    }

    public void setForceMediaControllerHide(boolean hide) {
        videoView.setForceMediaControllerHide(hide);
    }

    public void setControlsEnabled(boolean enabled) {
        videoView.setMediaControllerShown(enabled);
    }

    /**
     * Clears autoPlay, so a later completion report carries false. It then resets the player,
     * hides it, brings the still image back and recomputes the controls.
     */
    public void onGoOffScreen() {
        log("onGoOffScreen");
        autoPlay = false;
        videoView.reset();
        videoView.setVisibility(View.INVISIBLE);

        imageView.setVisibility(View.VISIBLE);
        loadingController.updateControls();
        rootView.invalidate();
    }

    /**
     * destroyItem calls this. It drops the image click listener and returns the view from the
     * error state to the normal one.
     */
    public void release() {
        imageView.setImageViewOnClickListener(null);
        setErrorState(false); // reset to normal state.
    }

    @Override
    public String toString() {
        return "SlidableGalleryItemFragment@" + Integer.toHexString(this.hashCode());
    }

    /**
     * A negative, meaning unresolved or not found, position counts as not a video, so such a page
     * behaves as a still image.
     */
    private boolean isVideoItem() {
        final int pos = this.getPosition();
        return pos >= 0 && getMediaProvider().isVideo(pos);
    }

    /**
     * Static, with a weak reference, so a pending load does not hold the fragment in memory. Each
     * callback acts only while the fragment exists and this handler is still its current one.
     */
    private static class ImageLoadResultHandler implements me.tango.android.widget.SmartImageView.LoadResultHandler
    {
        public ImageLoadResultHandler( final SlidableGalleryItemFragment item )
        {
            m_weakSelf = new WeakReference<SlidableGalleryItemFragment>( item );
        }

        @Override
        public void onIntermediateImageLoaded()
        {
            // A low-resolution image is shown while the spinner stays on, because only
            // onFinalImageLoaded or a failure clears the loading flag.
            SlidableGalleryItemFragment self = m_weakSelf.get();
            if (self != null && self.loadResultHandler == this) {
                self.setErrorState(false);
            }
        }

        @Override
        public void onFinalImageLoaded()
        {
            SlidableGalleryItemFragment self = m_weakSelf.get();
            if (self != null && self.loadResultHandler == this) {
                self.loadingController.setImageLoading(false);
                self.setErrorState(false);
            }
        }

        @Override
        public void onImageLoadingFailed()
        {
            SlidableGalleryItemFragment self = m_weakSelf.get();
            if (self != null && self.loadResultHandler == this) {
                self.loadingController.setImageLoading(false);
                self.setErrorState(true);
            }
        }

        @Override
        public void onImageLoadingCancelled()
        {
        }

        private WeakReference<SlidableGalleryItemFragment> m_weakSelf;
    }

    /**
     * An inner class, so it reads the fragment's videoView, imageView and rootView. It keeps the
     * image-loading flag and derives the spinner, the play button and the zoom from that flag and
     * the player state.
     */
    private class LoadingController {
        View progressBar;
        View playButton;

        boolean loadingImage = false;

        public LoadingController(View progressBar, View playButton) {

            this.progressBar = progressBar;
            this.playButton = playButton;

            updateControls();
        }

        public void setImageLoading(boolean loading) {
            loadingImage = loading;
            updateControls();
        }

        /**
         * The spinner shows while an image loads or while isLoadingVideo holds. The play button
         * shows only for a video that is neither loading nor playing. For example, a video item
         * with its image done, not playing and isVideoPlaybackReady false gets no spinner and a
         * visible play button.
         */
        public void updateControls() {
            // status variables
            boolean isPlaying = videoView.canShowMediaController() && videoView.isPlaying();
            boolean isVideo = isVideoItem();
            boolean isLoadingVideo = isVideo && videoView.isVideoPlaybackReady();
            boolean isLoading = loadingImage || isLoadingVideo;  // loading either video or the image

            Log.d("SlidableGalleryItemFragment", "canPlayPause=" + videoView.canShowMediaController() + ", isPlaying=" + videoView.isPlaying() + ", isLoadingVideo=" + isLoadingVideo + ", m_isLoadingImage=" + loadingImage);

            // update UI
            progressBar.setVisibility((isLoading ? View.VISIBLE : View.GONE));
            playButton.setVisibility( (isVideo && !isLoading && !isPlaying ? View.VISIBLE : View.GONE) );
            // For a video, zoom follows playback; a still can always be zoomed.
            if (isVideo) {
                imageView.setScaleEnabled(isPlaying);
            } else {
                imageView.setScaleEnabled(true);
            }
            rootView.invalidate();  // force a redraw
        }
    }

}

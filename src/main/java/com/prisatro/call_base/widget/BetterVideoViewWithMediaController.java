/*
 * Wraps a lazily created BetterVideoView and a media controller inside an inflated RelativeLayout,
 * plays a given path and forwards playback events to one external listener. play() creates the
 * video view on demand and attaches a controller whose kind comes from a styled attribute. It then
 * either resumes a paused video with the same path or restarts from position zero. reset() stops
 * playback and tears both objects down, while the muted flag outlives that teardown and is applied
 * to each new video view. A positive aspect ratio fixes the height from the measured width.
 */
package com.prisatro.call_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.prisatro.app.R;
import com.prisatro.util.Log;

public class BetterVideoViewWithMediaController extends RelativeLayout {
  
  private BetterVideoView videoView = null;
  private BetterMediaController mediaController = null;
  
  private Context m_context;
  
  /**
   * Any value not above zero, such as this -1 default, leaves the height spec from the parent
   * untouched in onMeasure.
   */
  private float m_aspectRatio = -1;
  
  /**
   * May be null; every forwarding callback checks it at the moment the event arrives, so it can be
   * set or replaced at any time.
   */
  private BetterVideoView.PlaybackListener videoViewListener;
  
  /**
   * Zero, also the default when the XML attribute is absent, selects SocialPostMediaController;
   * any other value selects VideomailMediaController.
   */
  private int mediaControllerStyle = 0;
  
  /**
   * Kept here so the mute choice survives releaseVideoView and is reapplied when createVideoView
   * builds a new view.
   */
  private boolean muted;
  
  public BetterVideoViewWithMediaController(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The style must be read before any video view exists, because createVideoView picks the
    // controller kind from it.
    readStyleAttributes(context, attrs);
    init(context);
  }
  
  private void readStyleAttributes(Context context, AttributeSet attrs) {
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BetterVideoViewWithMediaController);
    mediaControllerStyle = a.getInt(R.styleable.BetterVideoViewWithMediaController_mediaControllerStyle, 0);
    a.recycle();
  }
  
  private void init(Context context) {
    Log.d("SocialPostVideoViewWithMediaController", "init @ " + hashCode());

    m_context = context;
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.social_post_video_view_with_media_controller, this);
  }
  
  /**
   * Returns early when a view already exists, so play() reuses the current view and controller
   * instead of stacking new ones.
   */
  private void createVideoView() {
    if (videoView != null) {
      return;
    }
    
    videoView = new BetterVideoView(m_context);
    if (muted) {
      videoView.mute();
    } else {
      videoView.unmute();
    }
    videoView.setBackgroundResource(android.R.color.transparent);
    final LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
    // Index 0 puts the video beneath the children inflated from the layout, so they draw on top of
    // it.
    addView(videoView, 0, lp);

    if (mediaControllerStyle == 0) {
      mediaController = new SocialPostMediaController(m_context,
                                                      BetterMediaController.VisibilityMode.AlwaysShow);
    } else {
      mediaController = new VideomailMediaController(m_context,
                                                     BetterMediaController.VisibilityMode.AlwaysShow,
                                                     VideomailMediaController.VideomailMode.VIEW_VIDEOMAIL);
    }
    videoView.setVideomailMediaController(mediaController);
  }
  
  /**
   * Detaches the controller from the view, its anchor and the player before dropping both
   * references; the controller is non-null whenever the view is, since createVideoView sets them
   * together.
   */
  private void releaseVideoView() {
    if (videoView == null) {
      return;
    }

    videoView.setVideomailMediaController(null);
    mediaController.setAnchorView(null);
    mediaController.setMediaPlayer(null);
    removeView(videoView);
    mediaController = null;
    videoView = null;
  }

  public void play(String videoPath) {
    Log.d("SocialPostVideoViewWithMediaController", "play @ " + hashCode() + ": " + videoPath);

    if (videoView != null) {
      // Same path and currently paused: toggling play/pause through the controller resumes from
      // the current position instead of restarting.
      if (videoView.getVideoUriString() != null && videoView.getVideoUriString().equals(videoPath) && isPausedWithMediaController()) {
        Log.d("SocialPostVideoViewWithMediaController", "play @ " + hashCode() + ": " + videoPath + ", is paused with same uri, just start playing.");
        showMediaController();
        return;
      }
      
      // A different path, or the same path while not paused, stops the current playback; the
      // existing view is then reused for the new path.
      videoView.stopPlayback();
    }

    createVideoView();
    // A fresh listener is installed on each call; its callbacks skip the work when videoView has
    // become null after reset(), then forward to videoViewListener.
    videoView.setPlaybackListener(new BetterVideoView.PlaybackListener() {
      @Override
      public void onError() {
        Log.d("SocialPostVideoViewWithMediaController", "onError @ " + hashCode());
        if (videoViewListener != null) {
          videoViewListener.onError();
        }
      }
      
      @Override
      public void onVideoCompleted() {
        Log.d("SocialPostVideoViewWithMediaController", "onCompletion @ " + hashCode());
        if (videoViewListener != null) {
          videoViewListener.onVideoCompleted();
        }
      }
      
      @Override
      public void onPrepared2() {
        if (videoView == null) {
          Log.d("SocialPostVideoViewWithMediaController", "onPrepared @ " + hashCode() + ", m_videoView is null");
          return;
        }

        Log.d("SocialPostVideoViewWithMediaController", "onPrepared @ " + hashCode() + ", isPlaying:" + videoView.isPlaying());
        
        if (videoViewListener != null) {
          videoViewListener.onPrepared2();
        }
      }

      @Override
      public void onVideoStarted() {
        if (videoView == null) {
          Log.d("SocialPostVideoViewWithMediaController", "onStartPlaying @ " + hashCode() + ", m_videoView is null");
          return;
        }

        Log.d("SocialPostVideoViewWithMediaController", "onStartPlaying @ " + hashCode() + ", isPlaying:" + videoView.isPlaying());

        if (videoViewListener != null) {
          videoViewListener.onVideoStarted();
        }
      }
      
      @Override
      public void onPlayStateChanged(boolean isPlaying) {
        if (videoView == null) {
          Log.d("SocialPostVideoViewWithMediaController", "onPauseOrResumePlaying @ " + hashCode()
              + ", m_videoView is null");
          return;
        }

        Log.d("SocialPostVideoViewWithMediaController", "onPauseOrResumePlaying @ " + hashCode()
            + ", isPlaying:" + videoView.isPlaying());

        if (videoViewListener != null) {
          videoViewListener.onPlayStateChanged(isPlaying);
        }
      }
    }, 5);
    videoView.setVideoUriString(videoPath);
    // Playback always restarts from the beginning on this path.
    videoView.seekTo(0);
    videoView.start();
  }
  
  public void setVideoViewListener(BetterVideoView.PlaybackListener listener) {
    videoViewListener = listener;
  }
  
  public void reset() {
    Log.d("SocialPostVideoViewWithMediaController", "reset() @ " + hashCode());
    // Does nothing when no view exists, such as before the first play() or after an earlier
    // reset().
    if (videoView != null) {
      videoView.stopPlayback();
      videoView.setVideoUriString(null);
      releaseVideoView();
    }
  }
  
  public void mute() {
    muted = true;
    if (videoView != null) {
      videoView.mute();
    }
  }
  
  public void unmute() {
    muted = false;
    if (videoView != null) {
      videoView.unmute();
    }
  }
  
  /**
   * Reports the live view's state when one exists, otherwise the stored flag that the next view
   * will use.
   */
  public boolean isMuted() {
    if (videoView != null) {
      return videoView.isMuted();
    }
    
    return muted;
  }
  
  public void setVideoFixedWidth(int fixedWidth) {
    // The width is not stored, so a call before play() creates the view has no lasting effect.
    if (videoView != null) {
      videoView.setFixedWidth(fixedWidth);
    }
  }
  
  public void setHeightByAspectRatio(float aspectRatio) {
    m_aspectRatio = aspectRatio;
    
    requestLayout();
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int newHeightMeasureSpec = heightMeasureSpec;
    
    // Example: a width of 1080 and a ratio of 0.5625 give 607.5, which the int cast truncates to
    // an EXACTLY height of 607.
    if (m_aspectRatio > 0) {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      int height = (int)(width * m_aspectRatio);
      newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
    }
    
    super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
  }
  
  public void setForceMediaControllerHide(boolean hide) {
    if (mediaController != null) {
      mediaController.setForceMediaControllerHide(hide);
    }
  }
  
  public void setMediaControllerShown(boolean show) {
    if (mediaController != null) {
      mediaController.setFadeAnimationEnabled(show);
    }
  }
  
  public boolean isPlaying() {
    // False whenever no controller exists, for example after reset().
    return mediaController != null && mediaController.isPlaying();
  }
  
  public boolean isVideoPlaybackReady() {
    return videoView != null && videoView.isLoading();
  }
  
  public boolean canShowMediaController() {
    // All four conditions are required: a controller that exists and is enabled, and a video view
    // that exists and is prepared.
    return mediaController != null && mediaController.isEnabled() && videoView != null && videoView.isPrepared();
  }

  public void showMediaController() {
    if (canShowMediaController()) {
      mediaController.togglePlayPause();
    }
  }
  
  public boolean isPausedWithMediaController() {
    // True only when the controller could act on the video and playback is not running; play()
    // uses this to decide whether to resume.
    return canShowMediaController() && !isPlaying();
  }
}

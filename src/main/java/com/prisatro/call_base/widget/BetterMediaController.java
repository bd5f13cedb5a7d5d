/*
 * Wraps an inflated controller layout (play/pause button, seek bar, elapsed and remaining time)
 * that attaches to the bottom of a RelativeLayout anchor and drives a MediaPlayerControl.
 * Visibility follows VisibilityMode plus a force-hide flag, and showForTimeout slides the view in
 * and schedules a delayed hide. A weak handler delivers two messages to onMessage: what 0 hides
 * the controller, and MESSAGE_UPDATE_PROGRESS refreshes the seek bar and times, reposting itself
 * once a second while showing. Subclasses supply the layout and may extend initControllerView2,
 * which runs on inflation or from setAnchorView before the widgets are bound.
 */
package com.prisatro.call_base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.util.MessageListener;
import com.prisatro.call_base.util.WeakHandler;
import com.prisatro.util.Log;

import java.util.Locale;

/**
 * A fancier media controller with animation support and various behaviors
 * to work around video playback issues on some devices.
 */

public abstract class BetterMediaController extends MediaController implements View.OnClickListener,
        MessageListener {

	/**
	 * Notified by togglePlayPause and resetPlayback after the player has been started, paused or
	 * rewound.
	 */
	public static interface PlaybackCallback {
		void onPlay();
		void onPause();
		void onRestart();
	}

	public enum VisibilityMode {
		Auto, // behaves like the default behavior of MediaController
		AlwaysShow, // always shown
		AlwaysHide, // always hidden
	}

    /**
     * Handler what-codes: 0, used literally, means hide and 1 means refresh progress; both are
     * handled in onMessage.
     */
    private static final int MESSAGE_UPDATE_PROGRESS = 1;
    /**
     * Milliseconds the controller stays visible after show(), and the clip length that
     * showForPlayback compares against.
     */
    private static final int DEFAULT_TIME_OUT = 4000;

	protected PlaybackCallback callback;

	private ProgressBar seekBar;
    protected View seekBarWrapper;
	private TextView endTimeText;
	private TextView currentTimeText;
	protected ImageButton playPauseButton;
	private SeekBarListener seekBarListener = new SeekBarListener();

	/**
	 * While true, updateProgress leaves the seek bar and time texts untouched; see
	 * setProgressUiFrozen.
	 */
	private boolean progressUiFrozen = false;
	private boolean enabled = true;
	private boolean showing = true;
	private VisibilityMode visibilityMode = VisibilityMode.Auto; // default mode
	private boolean forceHidden = false;
	/**
	 * False only on the one device model that canSeek excludes. It sets whether the seek bar is
	 * enabled, whether user drags seek, and whether resetPlayback rewinds.
	 */
	private boolean seekable = canSeek();
	/**
	 * Starts as the inverse of seekable, so on seekable devices the public hide() does nothing
	 * until enableAutoHide() is called. The timed hide message calls hide(false) directly and is
	 * not gated by this flag.
	 */
	private boolean autoHideEnabled = !seekable;
	private boolean animated = true;
	/**
	 * Last values pushed to the seek bar, kept so unchanged position or buffer skips the
	 * setProgress and setSecondaryProgress calls.
	 */
	private int lastPosition = 0;
	private int lastBuffer = 0;

	private Handler m_handler;

	protected MediaPlayerControl mediaPlayer;
	private View anchorView;
	private View controllerView;



	public BetterMediaController(Context context) {
		super(context);
		final LayoutInflater inflate = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; only attachToAnchor puts it into a view hierarchy.
		controllerView = inflate.inflate(getLayoutResId(), null);
		m_handler = new WeakHandler<MessageListener>(this);
	}

	public BetterMediaController(Context context, VisibilityMode visibilityMode) {
		this(context);
		this.visibilityMode = visibilityMode;
		m_handler = new WeakHandler<MessageListener>(this);
		Log.d("BetterMediaController", "BetterMediaController created");
	}

    public void setCallback(PlaybackCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (controllerView != null) {
            initControllerView2(controllerView);
        }
    }

    /**
     * Layout for controllerView. The play/pause button, seek bar and both time texts are each
     * looked up and treated as optional.
     */
    abstract int getLayoutResId();

	@SuppressLint("WrongViewCast")
    protected void initControllerView2(View v) {
		Log.d("BetterMediaController", "initControllerView()");

		playPauseButton = (ImageButton) v.findViewById(R.id.btn_playpause);
		seekBar = (ProgressBar) v.findViewById(R.id.seek_bar);
        seekBarWrapper = v.findViewById(R.id.seek_bar_wrapper);
		// The field is typed ProgressBar so a plain progress bar also works; only a real SeekBar
		// gets the drag listener and is disabled on non-seekable devices.
		if (seekBar instanceof SeekBar) {
			SeekBar seeker = (SeekBar) seekBar;
			seeker.setOnSeekBarChangeListener(seekBarListener);
			seeker.setEnabled(seekable);
		}

		endTimeText = (TextView) v.findViewById(R.id.end_time_text);
		currentTimeText = (TextView) v.findViewById(R.id.current_time_text);

		if (playPauseButton != null) {
			playPauseButton.setOnClickListener(this);
		}

		// initialize with 00:00
		updateTimeText(0, 0);
	}

	/**
	 * Only AlwaysHide takes effect at once; switching to another mode does not show the controller
	 * by itself.
	 */
	public void setMediaControllerVisibility(VisibilityMode visibilityMode) {
		this.visibilityMode = visibilityMode;
		if (visibilityMode.equals(VisibilityMode.AlwaysHide)) {
			controllerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void setMediaPlayer(final MediaPlayerControl player) {
		this.mediaPlayer = player;
	}

	@Override
	public void setAnchorView(final View view) {
		this.anchorView = view;
		removeAllViews();
		attachToAnchor();
	}

	/**
	 * An anchor that is not a RelativeLayout leaves the controller unattached; a null anchor also
	 * pulls controllerView out of any parent it had.
	 */
	private void attachToAnchor() {
		if (anchorView == null || !(anchorView instanceof RelativeLayout)) {
			if (anchorView == null) {
                ViewParent p = controllerView.getParent();
                if (p instanceof ViewGroup) {
                    ((ViewGroup) p).removeView(controllerView);
                }
            }
			return;
		}
		final RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Full width, pinned to the anchor's bottom edge. Any earlier copy of controllerView is
		// removed first, because a view that still has a parent cannot be added again.
		frameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// check control is already attached to RelativeLayout
		if(((RelativeLayout)anchorView).getChildAt(1) == controllerView) {
			((RelativeLayout)anchorView).removeViewAt(1);
		} else if (controllerView.getParent() instanceof ViewGroup) {
			((ViewGroup) controllerView.getParent()).removeView(controllerView);
		}
		// The hidden state is set before adding, so in AlwaysHide or force-hidden mode the view
		// goes in already GONE.
		if (visibilityMode.equals(VisibilityMode.AlwaysHide) || forceHidden) {
			controllerView.setVisibility(View.GONE);
			showing = false;
		}
		((RelativeLayout)anchorView).addView(controllerView, 1, frameParams);
		// The controller is inserted at child index 1, which requires the anchor to hold at least
		// one child; widgets and listeners are re-bound on every attach.
		initControllerView2(controllerView);
		if (!enabled) {
			hide(true);
		}
	}

	@Override
	public void hide() {
		if (!autoHideEnabled) {
			return;
		}

		// In AlwaysShow or AlwaysHide mode this does nothing unless force-hidden.
		if (visibilityMode.equals(VisibilityMode.Auto) || forceHidden) {
			hide(true);
		}
	}

	/**
	 * With immediately set, the pending hide message is dropped and the view goes GONE at once. If
	 * it was showing, the refresh loop also stops and the slide-out animation is set; the catch
	 * tolerates a view that was already removed.
	 */
	private void hide(boolean immediately) {
		if (immediately) {
			m_handler.removeMessages(0);
			controllerView.setVisibility(View.GONE);
		}
		if (showing) {
			try {
				m_handler.removeMessages(MESSAGE_UPDATE_PROGRESS);
				hideControllerView();
			} catch (IllegalArgumentException ex) {
				Log.w("BetterMediaController", "MediaController already removed");
			}
			showing = false;
		}
	}

	/**
	 * Force-hide overrides every VisibilityMode. Clearing it calls show(), which in Auto mode also
	 * starts the hide timer.
	 */
	public void setForceMediaControllerHide(boolean isForceHide) {
		forceHidden = isForceHide;
		if (isForceHide) {
			hide(true);
		} else if (visibilityMode != VisibilityMode.AlwaysHide) {
			show();
		}
	}

	public void enableAutoHide() {
		autoHideEnabled = true;
	}

	@Override
	public boolean isShowing() {
		return showing;
	}

	@Override
	public void show() {
		showForTimeout(DEFAULT_TIME_OUT, true);
	}

	// similar to show, but does not hide automatically
	public void showWithoutTimeout() {
		showForTimeout(DEFAULT_TIME_OUT, false);
	}

	public void showForPlayback() {
		// Auto-hide only when the clip is longer than DEFAULT_TIME_OUT or there is no player: a
		// 3000 ms clip keeps the controls up, a 10000 ms clip hides them after 4 s.
		boolean checkAutoShow = mediaPlayer == null || mediaPlayer.getDuration() > DEFAULT_TIME_OUT;
		showForTimeout(DEFAULT_TIME_OUT, checkAutoShow);
	}

	/**
	 * Does nothing when force-hidden, in AlwaysHide mode or while disabled. The first call
	 * animates the view in, but showing becomes true only once an anchor is set. Each call
	 * triggers an immediate progress refresh. In Auto mode it replaces any pending hide with one
	 * after timeout ms, or with none when autoHide is false or timeout is 0.
	 */
	public void showForTimeout(int timeout, boolean autoHide) {
		if (visibilityMode.equals(VisibilityMode.AlwaysHide) || forceHidden) {
			return;
		}

		if (!enabled) {
			return;
		}

		if (!showing) {
			showControllerView();
		}
		if (!showing && anchorView != null) {
			updateProgress();
			if (playPauseButton != null) {
				playPauseButton.requestFocus();
			}
			showing = true;
		}
		m_handler.sendEmptyMessage(MESSAGE_UPDATE_PROGRESS);
		if (visibilityMode.equals(VisibilityMode.Auto)) {
			// obtainMessage does not queue the message, so removeMessages clears only the older
			// pending hide and this one can still be sent.
			Message msg = m_handler.obtainMessage(0);
			m_handler.removeMessages(0);
			if (autoHide && timeout != 0) {
				m_handler.sendMessageDelayed(msg, timeout);
			}
		}
	}

	private void showControllerView() {
		if (controllerView != null) {
			if (animated) {
				// Slides in from one full view height below its final position over 1000 ms.
				TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0);
				anim.setFillAfter(true);
				anim.setDuration(1000);
				controllerView.setAnimation(anim);
			}
			controllerView.setVisibility(View.VISIBLE);
		}
	}

	private void hideControllerView() {
		if (controllerView != null) {
			if (animated) {
				// Slides down by one full view height over 1000 ms; fill-after holds the end
				// position.
				TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f);
				anim.setFillAfter(true);
				anim.setDuration(1000);
				controllerView.setAnimation(anim);
			}
			controllerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the clamped position in ms, or 0 when there is no player or the UI is frozen;
	 * onMessage uses it to time the next refresh.
	 */
	private int updateProgress() {
		if (mediaPlayer == null) {
			return 0;
		}

		if (progressUiFrozen) {
			Log.d("BetterMediaController", "Progress UI is locked, seekbar and time won't be updated until unlocked");
			return 0;
		}

		int position = mediaPlayer.getCurrentPosition();
		int duration = mediaPlayer.getDuration();
		Log.d("BetterMediaController", "duration: " + duration + ", position: " + position + ", buffer: "
				+ mediaPlayer.getBufferPercentage());

		if (duration >= 0 && position > duration) {
			// clamp position to duration
			position = duration;
		}

		if (seekBar != null) {
			if (duration > 0) {
				// The seek bar uses a 0..1000 scale. For example, position 2500 and duration 10000
				// give (2500000 + 999) / 10000 = 250.0999, floored to 250. Within the last second,
				// e.g. at position 9200, the bar snaps to 1000.
				if (lastPosition != position) {
					lastPosition = position;
					long pos = 1000L * position + 999; // round up
					pos = (long) Math.floor((double) pos / duration);
					if (duration - position < 1000) {
						pos = 1000;
					}
					seekBar.setMax(1000);
					seekBar.setProgress((int) pos); // max 1000
				}
			}

			// A buffer percentage of 0..100 is scaled by 10 to the same range, so 45% becomes 450.
			final int percent = mediaPlayer.getBufferPercentage();
			if (lastBuffer != percent) {
				lastBuffer = percent;
				seekBar.setSecondaryProgress(percent * 10); // max 1000
			}
		}

		updateTimeText(duration, position);
		updatePlayPauseIcon();

		return position;
	}

	/**
	 * The end text shows the remaining time with a leading minus; the startup call with (0, 0)
	 * makes both read 00:00.
	 */
	private void updateTimeText(int duration, int position) {
		if (endTimeText != null) {
			endTimeText.setText("-" + formatTime(duration - position));
		}

		if (currentTimeText != null) {
			currentTimeText.setText(formatTime(position));
		}
	}

	/**
	 * Truncates to whole seconds and never wraps minutes into hours: 125000 ms gives 02:05, and
	 * 3725000 ms gives 62:05.
	 */
	private String formatTime(int millis) {
		int seconds = millis / 1000;
		int minutes = seconds / 60;
		seconds = seconds % 60;
		Locale locale = Locale.getDefault();
		return String.format(locale, "%02d", minutes) + ":" + String.format(locale, "%02d", seconds);
	}

	public int getDuration() {
		return (mediaPlayer != null) ? mediaPlayer.getDuration() : 0;
	}

	public int getElapsedTime() {
		return (mediaPlayer != null) ? mediaPlayer.getCurrentPosition() : 0;
	}

	/**
	 * Only the play/pause button changes; the seek bar and visibility stay as they are, and
	 * super.setEnabled is not called.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		if (playPauseButton != null) {
			playPauseButton.setEnabled(enabled);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Calls the inherited show(int) overload rather than this class's show(); every touch is
		// consumed.
		show(DEFAULT_TIME_OUT);
		return true;
	}

	@Override
	public void onClick(View v) {
		if (mediaPlayer == null) {
			return;
		}

		// Any click, including subclass buttons, pushes the hide back by DEFAULT_TIME_OUT in every
		// visibility mode.
		restartHideTimer();

		if (playPauseButton != null && v == playPauseButton) {
			togglePlayPause();
		}
	}

	private void restartHideTimer() {
		final Message msg = m_handler.obtainMessage(0);
		if(msg != null) {
			m_handler.removeMessages(0);
			m_handler.sendMessageDelayed(msg, DEFAULT_TIME_OUT);
		}
	}

	/**
	 * Requires a non-null player. Starting playback re-shows the controls through showForPlayback,
	 * and the callback is told after the player changes state.
	 */
	public void togglePlayPause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			if (callback != null) {
				callback.onPause();
			}
		} else {
			mediaPlayer.start();
			showForPlayback();
			if (callback != null) {
				callback.onPlay();
			}
		}
		updatePlayPauseIcon();
	}

	public void updatePlayPauseIcon() {
		if (playPauseButton != null) {
			playPauseButton
					.setBackgroundResource(mediaPlayer.isPlaying() ? R.drawable.btn_videomail_pause : R.drawable.btn_videomail_play);
		}
	}

	/**
	 * Requires a player. Rewinds to 0 only where seeking works, refreshes once, then stops the
	 * refresh loop. On non-seekable devices the callback gets onRestart before onPause.
	 */
	public void resetPlayback() {
		if (seekable) {
			mediaPlayer.seekTo(0);
		}
		updatePlayPauseIcon();
		updateProgress();

		cancelProgressUpdates();
		if (callback != null) {
			if (!seekable) {
				callback.onRestart();
			}
			callback.onPause();
		}
	}

	/**
	 * True on every device except a Samsung reporting model SPH-D700.
	 */
	private static boolean canSeek() {
		return !Build.MANUFACTURER.equalsIgnoreCase("Samsung")
				|| !Build.MODEL.equals("SPH-D700");
	}

	/**
	 * Freezes or unfreezes updating of the progress UI.
	 *
	 * @param progressUiFrozen flag whether to freeze progress UI
	 */
	public void setProgressUiFrozen(boolean progressUiFrozen) {
		// Passing the current value again does nothing; unfreezing refreshes the UI at once so it
		// catches up.
		if (this.progressUiFrozen == progressUiFrozen) {
			return;
		}

		this.progressUiFrozen = progressUiFrozen;
		if (!this.progressUiFrozen) {
			updateProgress();
		}
	}

	public boolean isPlaying() {
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}

	public void cancelProgressUpdates() {
		m_handler.removeMessages(MESSAGE_UPDATE_PROGRESS);
	}

	public void setFadeAnimationEnabled(boolean animated) {
		this.animated = animated;
	}

	private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
			if (!fromuser || !seekable) {
				// Ignore programmatic changes and devices that cannot seek
				return;
			}

			// Maps the 0..1000 bar value back to ms using long arithmetic: progress 250 on a 10000
			// ms clip seeks to 2500.
			long newposition = (long) mediaPlayer.getDuration() * progress / 1000L;
			mediaPlayer.seekTo((int) newposition);
			if (currentTimeText != null)
				currentTimeText.setText(formatTime((int) newposition));
		}

		@Override
		public void onStartTrackingTouch(SeekBar bar) {
			// Stops the refresh loop so it does not move the thumb under the finger, and cancels
			// the pending hide while dragging.
			m_handler.removeMessages(MESSAGE_UPDATE_PROGRESS);
			m_handler.removeMessages(0);
		}

		@Override
		public void onStopTrackingTouch(SeekBar bar) {
			// Resyncs the UI, restarts the refresh loop and, through show(), restarts the hide
			// timer.
			updateProgress();
			updatePlayPauseIcon();
			m_handler.sendEmptyMessage(MESSAGE_UPDATE_PROGRESS);
			show();
		}
	}


	@Override
	public void onMessage(android.os.Message msg) {
		int pos;
		switch (msg.what) {
			case 0: // hide
				// AlwaysShow ignores timed hides unless force-hidden; hide(false) takes the
				// animated path.
				if (!visibilityMode.equals(VisibilityMode.AlwaysShow) || forceHidden) {
					hide(false);
				}
				break;
			case MESSAGE_UPDATE_PROGRESS:
				pos = updateProgress();
				if (showing) {
					msg = m_handler.obtainMessage(MESSAGE_UPDATE_PROGRESS);
					// Aligns the next refresh to the next whole second of playback, so at position
					// 2350 the delay is 650 ms. The loop ends once showing is false.
					m_handler.sendMessageDelayed(msg, 1000 - (pos % 1000));
				}
				break;
		}
	}
}

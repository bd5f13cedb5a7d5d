/*
 * Videomail playback controller built on BetterMediaController that adds send, retake and cancel
 * buttons in review mode. initControllerView2 binds these after the base widgets. onClick lets the
 * base class handle play/pause and the hide timer, then routes these buttons to the callback when
 * it is a VideomailListener.
 */
package com.prisatro.call_base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.prisatro.app.R;
import com.prisatro.util.Log;

public class VideomailMediaController extends BetterMediaController {
	/**
	 * A callback registered through setCallback receives these extra events only when it
	 * implements this interface.
	 */
	public static interface VideomailListener extends PlaybackCallback {
		void onSend();
		void onRetake();
		void onCancel();
	};

	public enum VideomailMode {
		VIEW_VIDEOMAIL, // default case.
		REVIEW_RECORDED_VIDEOMAIL,
	}

	private ImageButton sendButton;
	private ImageButton retakeButton;
	private ImageButton cancelButton;
	private VideomailMode mode = VideomailMode.VIEW_VIDEOMAIL;

	public VideomailMediaController(Context context, VisibilityMode visibilityMode, VideomailMode mode) {
		super(context, visibilityMode);
		this.mode = mode;
		Log.d("Acme.VideomailMediaController", "VideomailMediaController created");
	}

	@Override
	int getLayoutResId() {
		return R.layout.videomail_playback_controller;
	}

	@Override
	@SuppressLint("WrongViewCast")
	protected void initControllerView2(View v) {
		Log.d("Acme.VideomailMediaController", "initControllerView()");
		super.initControllerView2(v);

		sendButton = (ImageButton) v.findViewById(R.id.btn_send);
		retakeButton = (ImageButton) v.findViewById(R.id.btn_retake);
		cancelButton = (ImageButton) v.findViewById(R.id.btn_cancel);

		// The three lookups are used without null checks, so the layout must contain all three
		// buttons.
		if (mode == VideomailMode.REVIEW_RECORDED_VIDEOMAIL) {
			retakeButton.setOnClickListener(this);
			sendButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
			retakeButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.VISIBLE);
		} else {
			retakeButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.GONE);
			// Nulling the hidden buttons makes their onClick branches unreachable in view mode;
			// the cancel button keeps its layout visibility but gets no listener here.
			retakeButton = null;
			sendButton = null;
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == retakeButton) {
			if (callback != null && callback instanceof VideomailListener) {
				((VideomailListener) callback).onRetake();
			}
		} else if (v == sendButton) {
			// Playback is paused before onSend is delivered.
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}

			if (callback != null && callback instanceof VideomailListener) {
				((VideomailListener) callback).onSend();
			}

		} else if (v == cancelButton) {

			if (callback != null && callback instanceof VideomailListener) {
				((VideomailListener) callback).onCancel();
			}
		}
	}

}

/*
 * Renders a video message bubble. onCreateBubble inflates the layout and keeps references to its
 * views, so it must run before onBindBubble. Each bind turns the message's cached thumbnail path
 * into a file URI and loads it into the image view, blurring it when the message asks for blur. It
 * then writes the duration as minutes and seconds and puts a dark color overlay on the thumbnail.
 * The theme's default bubble width and height fix the aspect ratio handed to the blur
 * postprocessor.
 */
package me.tango.android.chat.history.binder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.tango.android.chat.history.R;
import me.tango.android.chat.history.model.MessageVideo;
import me.tango.android.widget.SmartImageView;
import me.tango.android.widget.SmartImageViewBlurPostprocessor;

public class VideoBinder extends MaskBubbleBinder<MessageVideo> {

	protected View mRoot;
	protected TextView mVideoDurationTextView;
	protected SmartImageView mVideoImageView;
	protected View mPlayButton;
	/**
	 * Width divided by height of the default bubble, for example 200px by 100px gives 2.0; a
	 * missing attribute reads as -1, so if both are missing the ratio is 1.0.
	 */
	private final float mAspectRatio;
	boolean overlayApplied=false;

	protected final int mBubbleDefaultWidth;
	protected final int mBubbleDefaultHeight;

	public VideoBinder(@NonNull final Context context) {
		super(context);
      final TypedArray ta = context.obtainStyledAttributes(
            new int[] {R.attr.history_mask_bubble_width, R.attr.history_mask_bubble_height});

      mBubbleDefaultWidth = ta.getDimensionPixelSize(0, -1);
      mBubbleDefaultHeight = ta.getDimensionPixelSize(1, -1);
      mAspectRatio = (float) mBubbleDefaultWidth / mBubbleDefaultHeight;

        ta.recycle();
    }

	@Override
	public View onCreateBubble(@NonNull final ViewGroup parent){
		mRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.bubble_video_message, parent, false);
		mVideoImageView = (SmartImageView) mRoot.findViewById(R.id.history_video_image_view);
		mVideoDurationTextView = (TextView) mRoot.findViewById(R.id.history_video_duration_text_view);
		mPlayButton = mRoot.findViewById(R.id.history_video_play_button);
		return mRoot;
	}

	@Override
	public void onBindBubble(@NonNull final MessageVideo message) {
		// The thumbnail is always read from a local file, and no load flags or result handler are
		// passed.
		String uri = Uri.fromFile(new File(message.getVideoThumbnailPath())).toString();
		setImage(message, uri, null, null);
		setDurationTextView(message);
		applyOverlay();
	}

	protected void applyOverlay(){
		if(!overlayApplied)
			mVideoImageView.setOverlayDrawable(new ColorDrawable( ContextCompat.getColor(getContext(), R.color.bubble_black_shader)));
	}

	protected void setDurationTextView(@NonNull final MessageVideo message) {
		mVideoDurationTextView.setText(getDurationFormatString(message
						.getVideoDurationInMs()));
	}

	protected void setImage(@NonNull final MessageVideo message, String url, Set<SmartImageView.SetImageFlags> flags, SmartImageView.LoadResultHandler handler){
		// Radii at or below 0.0001 count as no blur and take the plain load path. Larger values
		// are capped at 25, so a radius of 40 blurs with 25.
		if (message.getBlurRadius() > 0.0001f) {
      mVideoImageView.smartSetImageUri(url, flags, handler,
          new SmartImageViewBlurPostprocessor(mVideoImageView.getContext(), Math.min(message.getBlurRadius(), 25f), mAspectRatio));
		} else {
			mVideoImageView.smartSetImageUri(url, flags, handler);
		}
	}

	// formats a duration in milliseconds as mm:ss
	private static String getDurationFormatString(long durationMs) {
		// Minutes are the whole duration and do not wrap at 60, while seconds are taken modulo 60:
		// 3,725,000 ms is 3725 s, which prints as "62:05".
		return String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(durationMs),
				TimeUnit.MILLISECONDS.toSeconds(durationMs) % 60L);
	}
}

/*
 * Social post video controller whose behavior all comes from BetterMediaController; it only picks
 * the social post layout.
 */
package com.prisatro.call_base.widget;

import android.content.Context;

import com.prisatro.app.R;

public class SocialPostMediaController extends BetterMediaController {

	private static String TAG = "SocialPostVideoMediaController";
	public SocialPostMediaController(Context context, VisibilityMode visibilityMode) {
		super(context, visibilityMode);
	}

    @Override
	int getLayoutResId() {
		return R.layout.social_post_video_media_controller;
	}
}

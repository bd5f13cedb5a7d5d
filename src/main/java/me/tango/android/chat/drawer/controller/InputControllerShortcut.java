/*
 * A tab entry that shows an icon and carries a click listener instead of content. It hands the
 * icon to the inherited tab view and exposes the listener. isFullscreenSupported and
 * createContentView throw UnsupportedOperationException, so callers must not drive it like a
 * content controller.
 */
package me.tango.android.chat.drawer.controller;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

public final class InputControllerShortcut extends InputControllerBase {

	/**
	 * Drawable resource id, returned as-is by getImageButtonResId.
	 */
	private final int mIcon;

	private final @NonNull View.OnClickListener mOnClickListener;

	public InputControllerShortcut(int icon, @NonNull View.OnClickListener onClickListener) {
		mIcon = icon;
		mOnClickListener = onClickListener;
	}

	@NonNull
	public View.OnClickListener getOnClickListener() {
		return mOnClickListener;
	}

	@Override
	public int getImageButtonResId() {
		return mIcon;
	}

	@Override
	public boolean isFullscreenSupported() {
		throw new UnsupportedOperationException("this should not be called on a InputControllerShortcut");
	}

	@Override
	public View createContentView(ViewGroup parent, FragmentManager fragmentManager) {
		throw new UnsupportedOperationException("this should not be called on a InputControllerShortcut");
	}
}

/*
 * Places the card's out-animation target just above the fragment root's top edge, horizontally
 * centered at three quarters of the root's width.
 */
package me.tango.android.anim;

import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import me.tango.android.widget.TangoCards;

public class OutOfFragmentTargetRectLocator implements CardOutAnimator.TargetRectLocator {
	
	private final Fragment mFragment;
	private final TangoCards mCards;

	public OutOfFragmentTargetRectLocator(Fragment fragment, TangoCards cards) {
		mFragment = fragment;
		mCards = cards;
	}

	@Override
	public void fillLocationRect(RectF targetRect, Rect originalRect, float cardWidth, float cardHeight) {
		View v =  mFragment.getView();
		if (!(v instanceof ViewGroup)) {
			throw new IllegalArgumentException("Fragment view is not view group! view=" + v);
		}
		final ViewGroup parentViewGroup = (ViewGroup)v;
		final Rect coordsHelper = new Rect(originalRect);
		// Shifts the card rect from TangoCards coordinates into the fragment root's coordinates.
		parentViewGroup.offsetDescendantRectToMyCoords(mCards, coordsHelper);
		// Card top 100 and cardHeight 50 give top -150 and bottom -100, so the target sits above
		// the root.
		targetRect.top = - (coordsHelper.top + cardHeight);
		targetRect.bottom = targetRect.top + cardHeight;
		final float centerX = parentViewGroup.getWidth() * 0.75f;
		targetRect.left = centerX - cardWidth / 2;
		targetRect.right = targetRect.left + cardWidth;
	}
}

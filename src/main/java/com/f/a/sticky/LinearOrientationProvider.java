/*
 * Reads a RecyclerView's scroll orientation from its LinearLayoutManager and throws
 * IllegalStateException for any other kind of layout manager.
 */
package com.f.a.sticky;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class LinearOrientationProvider implements OrientationProvider {
	@Override
	public int getOrientation2(RecyclerView list) {

		RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
		// A null layout manager also fails this instanceof check, so a list with no layout manager
		// throws as well.
		if (!(layoutManager instanceof LinearLayoutManager)) {
				throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
		}
		return ((LinearLayoutManager) layoutManager).getOrientation();
	}
}

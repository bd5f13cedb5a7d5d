/*
 * Contract for getting a RecyclerView's orientation value from its layout manager.
 */
package com.f.a.sticky;

import android.support.v7.widget.RecyclerView;

public interface OrientationProvider {

	int getOrientation2(RecyclerView recyclerView);
}

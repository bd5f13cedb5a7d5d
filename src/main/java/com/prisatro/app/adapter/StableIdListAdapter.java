/*
 * A ListAdapter that also reports a stable id for each position.
 */
package com.prisatro.app.adapter;

import android.widget.ListAdapter;

public interface StableIdListAdapter extends ListAdapter {
    long getStableId(int position);
}

package com.f.a.sticky;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter whose rows carry sticky headers: rows with the same header id share one header.
 */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {

	long getHeaderId(int position);

	VH onCreateHeaderViewHolder(ViewGroup parent, long headerId);

	void onBindHeaderViewHolder(VH holder, int position);
}

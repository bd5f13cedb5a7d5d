package com.prisatro.app.adapter;

import android.widget.ListAdapter;

import java.util.List;

public class ListAdapterWrapper extends com.commonsware.cwac.merge.MergeAdapter {
    // Re-declared so the list of pieces is reachable from this package.
    @Override
    protected List<ListAdapter> getPieces() {
        // Returns the superclass result unchanged.
        return super.getPieces();
    }
}

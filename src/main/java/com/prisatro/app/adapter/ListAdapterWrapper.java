package com.prisatro.app.adapter;

import android.widget.ListAdapter;

import java.util.List;

public class ListAdapterWrapper extends com.b.a.a.a_2 {
    // Re-declared so the list of pieces is reachable from this package.
    @Override
    protected List<ListAdapter> lh() {
        // Returns the superclass result unchanged.
        return super.lh();
    }
}

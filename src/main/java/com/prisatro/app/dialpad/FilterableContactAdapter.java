/*
 * Base RecyclerView adapter contract for contact lists that take a text filter, can be refreshed,
 * and can be paused.
 */
package com.prisatro.app.dialpad;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public abstract class FilterableContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract void setFilter(@NonNull final String filter);

    public abstract void refresh();

    public abstract void pause();
}

/*
 * A click listener bound at construction to a fixed position; each click forwards that position
 * and the clicked view to a Callback, so one callback can tell many views apart.
 */
package com.prisatro.app.ui.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener
{

    public interface Callback
    {

        void onPositionClick(int position, View view);
    }

    final Callback callback;
    final int position;

    public PositionClickListener(Callback callback, int position)
    {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        callback.onPositionClick(position, v);
    }
}

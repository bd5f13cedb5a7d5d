/*
 * Wraps one PumkCarouselController as a list adapter with either zero or one row, refreshed once a
 * minute by AutoRefreshAdapter. Each notifyDataSetChanged recomputes the count from shouldShow and
 * asks the controller to load recommendations, so each timer tick also reloads them. The lifecycle
 * methods pass through to the controller.
 */
package com.prisatro.app.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.screens.tc.pumk.PumkCarouselController;

public class SingleViewAdapter extends AutoRefreshAdapter {

    private PumkCarouselController conversationView;
    /**
     * Zero until the first notifyDataSetChanged, for example from resumeContent, so the row stays
     * hidden until then.
     */
    private int mCount;

    public SingleViewAdapter(@android.support.annotation.NonNull Context context, Bundle savedInstanceState) {
        conversationView = new PumkCarouselController(context, savedInstanceState);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public void notifyDataSetChanged() {
        mCount = conversationView.shouldShow() ? 1 : 0;
        conversationView.loadRecommendations();

        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every position returns the controller's view; with a count of at most one, only position
        // 0 is requested.
        return conversationView.getView(convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void resumeContent() {
        conversationView.onResume();
        notifyDataSetChanged();
    }

    public void onSaveInstanceState(Bundle bundle) {
        conversationView.onSaveInstanceState(bundle);
    }

    public void pauseContent() {
        conversationView.scrollToStart();
    }

    @Override
    public long getIntervalMillis() {
        return DateUtils.MINUTE_IN_MILLIS;
    }
}

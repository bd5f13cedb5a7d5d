/*
 * Shows search results as a single group of track rows in the expandable list that
 * MusicListAdapter builds. Results come from the SpotifySearchTask passed in as content, group 0
 * maps to its track list, and each row is bound through TrackViewBinder. Missing results give zero
 * children and a null row view, and isEmpty reports empty only for a track list that exists and
 * has no entries.
 */
package com.prisatro.app.music;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;

import java.util.ArrayList;

public class TrackSearchAdapter extends MusicListAdapter {

    private SpotifySearchTask searchResults = null;

    /**
     * Only group 0 maps to a category, the track list; any other position yields null.
     */
    private SpotifySearchTask.SearchListType getCategory(int groupPosition) {
        switch (groupPosition) {
            case 0:
                return SpotifySearchTask.SearchListType.SEARCH_LIST_TYPE_TRACKS;
        }
        return null;
    }

    // implementation of MusicListAdapter

    public TrackSearchAdapter(Context context, ContentData content, TrackViewBinder.TrackActionListener listener) {
        super(context, content, listener);
        // The content must be a SpotifySearchTask; any other ContentData fails the cast.
        searchResults = (SpotifySearchTask)content;
    }

    @Override protected int getBaseChildTypeCount() { return 4; }
    @Override protected int getGroupItemCount() { return 1; }

    @Override protected int getChildItemCount(int groupPosition) {
        if (searchResults == null) return 0;

        final SpotifySearchTask.SearchListType category = getCategory(groupPosition);
        ArrayList list = searchResults.getResults(category);
        // A missing list counts as zero children.
        return (list != null) ? list.size() : 0;
    }

    @Override protected View createChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        final SpotifySearchTask.SearchListType category = (getCategory(groupPosition));
        final ArrayList list = (searchResults == null) ? null : searchResults.getResults(category);
        // No row is built when results are missing or the position is past the end, e.g. position
        // 3 in a three-item list.
        if (list == null || list.size() <= childPosition) {
            return null;
        }

        final int layoutId;
        final int idLayout;
        switch (groupPosition) {
        case 0:
            idLayout = R.id.music_content_selector_track_list_item;
            layoutId = R.layout.music_content_selector_track_list_item;
            break;
        default:
            idLayout = 0;
            layoutId = 0;
            break;
        }

        // A recycled view is reused only if its id matches the track row id; otherwise a new row
        // is inflated without a parent.
        if (view == null || view.getId() != idLayout)
            view = inflater.inflate(layoutId, null);

        Object track = list.get(childPosition);
        // Every row except the first gets a separator.
        boolean showSeparator = (childPosition > 0);
        TrackViewBinder.bindTrack(view, track, showSeparator, listener);

        bindItemListener(view);
        return view;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        switch (groupPosition) {
        case 0:
            // Rows in group 0 use child type 1; other groups defer to the base class.
            return 1;
        default:
        }
        return super.getChildType(groupPosition, childPosition);
    }

    @Override protected String getGroupTitle(int groupPosition) {
        if (groupPosition != 0) return super.getGroupTitle(groupPosition);
        return m_context.getString(R.string.music_content_search_page_category_tracks);
    }

    /**
     * Missing results or a missing track list count as not empty; only an existing list with no
     * entries is empty.
     */
    @Override public boolean isEmpty() {
        if (searchResults == null)
            return false;

        final SpotifySearchTask.SearchListType category = getCategory(0);
        ArrayList list = searchResults.getResults(category);
        if (list == null) return false;

        return list.size() == 0;
    }
}

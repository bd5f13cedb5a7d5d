/*
 * Shows the top tracks from a TopListDataSource as a single expandable group of track rows. Group
 * 0 is the only position mapped to a list type; any other position maps to null, finds no stored
 * list and counts zero children. Rows are bound by TrackViewBinder, and the group disappears
 * entirely while the tracks list is missing or empty.
 */
package com.prisatro.app.music;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;

import java.util.ArrayList;

public class TopTracksAdapter extends MusicListAdapter {
    @Nullable
    private String topTracksTitle;
    private TopListDataSource topListData = null;

    public TopTracksAdapter(Context ctx, ContentData dataSource, TrackViewBinder.TrackActionListener listener) {
        super(ctx, dataSource, listener);
        // The cast throws for any ContentData that is not a TopListDataSource; a null source stays
        // null, and every count is then zero.
        topListData = (TopListDataSource)dataSource;
    }

    private TopListDataSource.TopListType topListTypeFor(int groupPosition) {
        return (groupPosition == 0)? TopListDataSource.TopListType.TOP_LIST_TYPE_TOP_TRACKS: null;
    }

    @Override
    protected int getGroupItemCount() {
        // One group when the tracks list has items: 25 tracks give 1 group, and none give 0.
        return getChildItemCount(0) != 0? 1: 0;
    }

    @Override
    protected int getChildItemCount(int groupPosition) {
        if (topListData == null) return 0;
        final ArrayList<?> topListItems = topListData.getTopListItems(topListTypeFor(groupPosition));
        return topListItems != null? topListItems.size(): 0;
    }

    @Override
    protected View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ArrayList<?> topListItems;
        if (topListData == null)
            topListItems = null;
        else
            topListItems = topListData.getTopListItems(topListTypeFor(groupPosition));
        if (topListItems == null || topListItems.size() <= childPosition)
            return null;

        View v = convertView;
        int templateId;
        int itemId;
        switch (groupPosition) {
            case 0:
                templateId = R.layout.music_content_selector_track_list_item;
                itemId = R.id.music_content_selector_track_list_item;
                break;
            default:
                templateId = 0;
                itemId = 0;
                break;
        }
        // A recycled row is reused only when its id is the track item id; a view of any other kind
        // is replaced by a fresh inflation.
        if (v == null || v.getId() != itemId) {
            v = inflater.inflate(templateId, null);
        }
        // The first row is passed greyed=false, so setHighlighted removes its background; rows 1
        // onward keep the layout's default background and padding.
        TrackViewBinder.bindTrack(v, topListItems.get(childPosition), childPosition > 0, listener);
        bindItemListener(v);

        return v;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return groupPosition == 0? 1: super.getChildType(groupPosition, childPosition);
    }
    @Override
    protected boolean hasGroupContent(int groupPosition) {
        return true;
    }
    @Override
    protected String getGroupTitle(int groupPosition) {
        return groupPosition == 0? getTopTracksTitle(): super.getGroupTitle(groupPosition);
    }

    @NonNull
    private String getTopTracksTitle() {
        if (topTracksTitle == null) {
            // The theme may override the title through musicTopSongsTitle; without it the default
            // string resource is used. The result is cached, so this runs once per adapter.
            TypedArray ta = m_context.obtainStyledAttributes(new int[]{R.attr.musicTopSongsTitle});
            int resId = ta.getResourceId(0, R.string.music_content_home_page_category_top_tracks);
            ta.recycle(); // recycling as soon as possible
            topTracksTitle = m_context.getString(resId);
        }

        return topTracksTitle;
    }
    @Override
    protected int getBaseChildTypeCount() {
        return 2;
    }

}

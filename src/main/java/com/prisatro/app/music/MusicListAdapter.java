/*
 * Base expandable-list adapter for music track lists. Subclasses supply the groups and child rows,
 * while this class builds the group headers and routes row clicks to a TrackActionListener. A
 * clicked row is mapped back to its track through the view holder that TrackViewBinder stores on
 * it, so only rows bound through TrackViewBinder produce callbacks. The default group and child
 * counts are zero, so an adapter that does not override them shows nothing.
 */
package com.prisatro.app.music;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.selector.SelectorListAdapter;
import com.prisatro.corefacade.spotify.SPTrack;

public abstract class MusicListAdapter extends SelectorListAdapter implements
                                                                   View.OnClickListener {

    /**
     * Receives the row clicks that onClick resolves to a track.
     */
    @NonNull
    protected final TrackViewBinder.TrackActionListener listener;

    public MusicListAdapter(Context ctx, ContentData dataSource, @NonNull TrackViewBinder.TrackActionListener listener) {
        super(ctx, null, null);
        this.listener = listener;
    }

    // Subclasses invoke this for each child view they create.
    protected void bindItemListener(View v) {
        if (v == null || listener == null) return;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // A view with no bound track holder yields null, and the click is dropped.
        final SPTrack track = TrackViewBinder.getTrackFromView(v);
        if (track != null)
            listener.onTrackClicked(track);
    }

    @Override
    protected boolean setLoadingVisible(boolean visible) {
        return super.setLoadingVisible(visible);
    }

    @Override
    protected View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected View createGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled convertView already carries its GroupViewHolder tag, so only a freshly
        // inflated header looks up its child views.
        if (view == null) {
            view = inflater.inflate(R.layout.music_list_group_view, parent, /* attachToRoot */ false);
            final GroupViewHolder holder = new GroupViewHolder();
            holder.titleView = (TextView)view.findViewById(R.id.content_selector_list_group_title);
            holder.indicatorView = (ImageView)view.findViewById(R.id.content_selector_list_group_indicator);
            TangoUtils.setTag(view, holder);
        }

        final GroupViewHolder holder = (GroupViewHolder)TangoUtils.getTag(view);
        holder.titleView.setText(getGroupTitle(groupPosition));
        holder.indicatorView.setSelected(isExpanded);

        // With one group the indicator is INVISIBLE but keeps its layout space. With two or more
        // groups it is shown, and its selected state reflects isExpanded.
        boolean hideGroupHeader = getGroupCount() > 1;
        holder.indicatorView.setVisibility(hideGroupHeader? View.VISIBLE: View.INVISIBLE);

        // group header is not clickable.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
        return view;
    }

    @Override
    protected int getBaseChildTypeCount() {
        return 0;
    }

    @Override
    protected int getGroupItemCount() {
        return 0;
    }
    @Override
    protected int getChildItemCount(int groupPosition) {
        return 0;
    }
    @Override
    protected String getGroupTitle(int groupPosition) {
        return "";
    }
    @Override
    protected Object getChildItem(int groupPosition, int childPosition) {
        return null;
    }
    @Override
    protected boolean hasGroupContent(int groupPosition) {
        return false;
    }

}

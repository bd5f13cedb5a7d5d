/*
 * Shows a track list for a data source in a grouped list that keeps its groups expanded. Inflation
 * finds the list and adds optional header and footer spacers. setDataContext then picks an adapter
 * by data type, registers this page as the data's observer and refreshes once. Each data change is
 * posted to the view's queue, where it updates the adapter, the empty-view text and group
 * expansion. Tapping a track asks the controller to push a player page, and tapping a track's
 * action passes the track to the action handler.
 */
package com.prisatro.app.music;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.spotify.SPTrack;

public class MusicListPage extends RelativeLayout implements ContentPage, ContentData.DataObserver, TrackViewBinder.TrackActionListener {
    private ContentController contentController = null;
    private ExpandableListView listView = null;
    private MusicListAdapter adapter = null;
    private ContentData dataContext = null;
    @Nullable
    private MusicActionHandler contentHandler = null;

    public MusicListPage(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ExpandableListView) findViewById(R.id.music_content_listview);

        // Header view
        final int headerHeightResId = getHeaderHeightDimenResId();
        // Spacers are added before setAdapter, which older ListView versions require. Subclasses
        // choose the heights, and 0 means no spacer.
        if (headerHeightResId != 0) {
            TangoUtils.addHeaderSpacer(listView, headerHeightResId);
        }

        // Footer view
        final int footerHeightResId = getFooterHeightDimenResId();
        if (footerHeightResId != 0) {
            TangoUtils.addFooterSpacer(listView, footerHeightResId);
        }
        listView.setEmptyView(findViewById(R.id.empty_music_content_view));
        // dataContext is still null during inflation, so the adapter set here is null until
        // setDataContext runs.
        adapter = getAdapter();
        listView.setAdapter(adapter);
        expandAllGroups();
    }
    /**
     * Zero means no footer spacer; subclasses override this to supply a dimension resource.
     */
    protected int getFooterHeightDimenResId() {
        return 0;
    }

    protected int getHeaderHeightDimenResId() {
        return 0;
    }

    /**
     * Chooses the adapter by the data's type; any other type, or no data, gives null.
     */
    protected MusicListAdapter getAdapter() {
        if (dataContext == null) {
            return null;
        }
        if (dataContext instanceof TopListDataSource) {
            return new TopTracksAdapter(getContext(), dataContext, this);
        } else if (dataContext instanceof SpotifySearchTask) {
            return new TrackSearchAdapter(getContext(), dataContext, this);
        }
        return null;
    }

    protected void expandAllGroups() {
        if (adapter != null && listView != null) {
            final int size = adapter.getGroupCount();
            for (int i = 0; i < size; i++) {
                listView.expandGroup(i);
            }
        }
    }

    /**
     * Refreshes the data source whenever the page leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (dataContext != null) {
            dataContext.refresh();
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void setContentController(final ContentController contentController) {
        this.contentController = contentController;
    }

    @Override
    public void setContentHandler(final MusicActionHandler contentHandler) {
        this.contentHandler = contentHandler;
    }

    /**
     * Must run after inflation because it uses listView. The adapter's loading row is shown, this
     * page is registered for changes, and onDataChanged runs once so data that is already loaded
     * appears.
     */
    @Override
    public void setDataContext(final ContentData dataContext) {
        this.dataContext = dataContext;
        adapter = getAdapter();
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                adapter.onClick(v);
                return false;
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // With one group or none, a header tap is consumed and the group stays expanded.
                // With more groups, returning false lets the list toggle the group.
                if (adapter.getGroupCount() <= 1) {
                    parent.expandGroup(groupPosition);
                    return true;
                }
                return false;
            }
        });
        expandAllGroups();
        adapter.setLoadingVisible(true);
        this.dataContext.addObserver(this);
        onDataChanged();
    }

    @Override
    public void setMusicContext(MusicContentNavigator.SearchListener context) {

    }

    /**
     * Pushes a preview-enabled player page for the track above this one, animated and without
     * replacing it.
     */
    @Override
    public void onTrackClicked(@NonNull SPTrack track) {
        final PlayerPageData page = new PlayerPageData();
        page.url = track.getUrl();
        page.previewEnabled = true;
        contentController.show(this, page, false, true);
    }

    @Override
    public void onTrackCtaClicked(@NonNull SPTrack track) {
        if (contentHandler != null) {
            contentHandler.showTrack(TrackViewBinder.getMessageText(track), track);
        }
    }

    /**
     * The update is posted to this view's queue. The empty-view text follows the data state:
     * loading, then failed, otherwise no results.
     */
    @Override
    public void onDataChanged() {
        post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.setLoadingVisible(false);
                    adapter.notifyDataSetChanged();
                    if (listView.getEmptyView() instanceof TextView) {
                        TextView emptyView = (TextView) listView.getEmptyView();
                        if (dataContext.isLoading()) {
                            emptyView.setText(R.string.loading_text);
                        } else if (dataContext.isFailed()) {
                            emptyView.setText(R.string.content_selector_failed);
                        } else {
                            emptyView.setText(R.string.content_selector_no_result);
                        }
                    }
                    expandAllGroups();
                }
            }
        });
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    /**
     * False keeps list pages in the navigator rather than the dialog, and isContentEmpty returning
     * true makes the navigator show the search bar over them.
     */
    @Override
    public boolean isContentReady() {
        return false;
    }

    @Override
    public boolean isContentEmpty() {
        return true;
    }

    @Override
    public void cancel() {

    }
}

/*
 * Drives a ListView from a SocialFeedManager and passes view creation, view types, clicks and
 * per-view lifecycle events to a PostViewFactory. The constructor fills a FeedAdapterContext from
 * its arguments and attaches a PostActionMenu whose host exposes the activity, lifecycle owner,
 * manager, media listener and a contact source picked from the feed context. It then registers
 * itself as the manager's listener, so loaded items and loading changes redraw the list. Each
 * getView call also queues upcoming expandable items for onDetach and sets the row's top padding
 * from its blocked tag.
 */
package com.prisatro.app.social;

import android.arch.lifecycle.LifecycleOwner;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.prisatro.app.R;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedScrollListener;
import com.prisatro.app.social.feeds.LoadingItem;
import com.prisatro.app.social.feeds.PostActionMenu;
import com.prisatro.app.social.feeds.PostViewFactory;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.gift.GiftController;
import com.prisatro.app.util.CoalescingTaskQueue;
import com.prisatro.app.util.audio.DefaultFeedListener;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.screens.gallery.GalleryMediaListener;
import com.prisatro.call_base.util.SortedLongSet;
import com.prisatro.corefacade.live.BILivePlaySource;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;

import java.util.List;

/**
 * Adapter for social post list.
 */
public class SocialFeedAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, SocialFeedManager.SocialFeedListener {

    private final FeedAdapterContext feedModel;
    private PostViewFactory viewFactory;
    private PostActionMenu menu;
    private SocialFeedManager items;

    /**
     * Queue whose per-item task is FeedItem::onDetach; hideBlockedItems adds items just ahead of
     * the rendered row and removes the rendered row's own item.
     */
    private CoalescingTaskQueue<FeedItem> blockedItems = new CoalescingTaskQueue<>(FeedItem::onDetach);
    /**
     * Row top padding in pixels, read once from a dimension resource.
     */
    private int dividerHeight;

    public SocialFeedAdapter(
        FragmentActivity screen,
        LifecycleOwner lifecycleOwner, SocialFeedManager feedManager,
        String hashtag,
        boolean isLoadingMore,
        FeedScrollListener loadMoreCheck,
        GalleryMediaListener mediaManager,
        DefaultFeedListener feedListener,
        GiftController giftController,
        @android.support.annotation.NonNull BILivePlaySource playSource) {
        feedModel = new FeedAdapterContext(screen);

        // feedModel is filled before the menu is attached and before the view factory is built
        // from it.
        feedModel.addHashtag(hashtag);
        feedModel.setLoadingMore(isLoadingMore);
        feedModel.setScrollListener(loadMoreCheck);
        feedModel.setPostSource(feedManager);
        // The feed context's media manager is the DefaultFeedListener; the GalleryMediaListener
        // reaches item actions only through the action host below.
        feedModel.setMediaManager(feedListener);
        feedModel.setGiftHandler(giftController);
        feedModel.setPlaySource(playSource);

        menu = new PostActionMenu();
        final ContactDetailPayload.Source contactSource;
        // Computed once and captured by the host: USER_FEED and TIMELINE_FEED map to their own
        // sources, and any other feed context maps to FROM_UNKNOWN.
        switch (feedModel.getFeedContext()) {
            default:
                contactSource = ContactDetailPayload.Source.FROM_UNKNOWN;
                break;
            case USER_FEED:
                contactSource = ContactDetailPayload.Source.FROM_CONTACT_DETAIL_PAGE;
                break;
            case TIMELINE_FEED:
                contactSource = ContactDetailPayload.Source.FROM_TIME_LINE_FEED;
                break;
        }
        // The anonymous host captures the constructor arguments, so they stay reachable for as
        // long as the menu holds it.
        menu.setActionHost(new FeedItem.ActionHost() {

            @Override
            public LifecycleOwner getLifecycleOwner() {
                return lifecycleOwner;
            }

            @Override
            public FragmentActivity getActivity() {
                return screen;
            }

            @Override
            public SocialFeedManager getHost() {
                return feedManager;
            }

            @Override
            public GalleryMediaListener getScreen() {
                return mediaManager;
            }

            @Override
            public ContactDetailPayload.Source getContactSource() {
                return contactSource;
            }
        });
        feedModel.setMenu(menu);

        items = feedManager;
        // Registering here is what makes onItemsLoaded and onLoadingChanged refresh the list.
        items.setListener(this);

        viewFactory = new PostViewFactory(feedModel);

        // Adjust spacing between elements
        dividerHeight = screen.getResources().getDimensionPixelSize(R.dimen.social_feed_divider_height);
    }

    public FeedAdapterContext getFeedModel() {
        return feedModel;
    }

    public void setTouchBounds(int left, int top, int right, int bottom) {
        menu.setAnchorRect(new Rect(left, top, right, bottom));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("SOCIAL_FEED_LIST_ADAPTER", "POSITION: %d", position);
        // The item is fetched before the queue is updated and is passed on to the factory.
        final FeedItem item = getItemAt(position);

        // block items
        hideBlockedItems(position);

        final View view = viewFactory.getView(position, item, convertView, parent);
        applyDividerPadding(position, view);
        return view;
    }

    /**
     * For an in-range position, the rendered item leaves the queue, and expandable items from
     * position+1 to position+pendingCount join it. For example, position 3, pending count 2 and 10
     * items checks only 4 and 5, then breaks at 6. A pending count of 0 or less queues nothing.
     */
    private void hideBlockedItems(int position) {
        if (position >= items.size()) {
            return;
        }
        final FeedItem item = this.items.getItem(position);
        blockedItems.remove(item);
        for (int index = position + 1; index < items.size(); index++) {
            if (index <= position + items.getPendingCount()) {
                final FeedItem next = this.items.getItem(index);
                if (next.isExpandable()) {
                    blockedItems.enqueue(next);
                }
            } else {
                break;
            }
        }
    }

    private void applyDividerPadding(int position, View view) {
        final Object tag = TangoUtils.getViewTagById(view, R.id.tag_view_blocked);
        // Rows tagged blocked get zero top padding; every other row, including the first, gets
        // dividerHeight. Left, right and bottom padding are kept.
        if (tag instanceof Boolean && ((Boolean) tag)) {
            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
        } else {
            if (position == 0) {
                view.setPadding(view.getPaddingLeft(), dividerHeight, view.getPaddingRight(), view.getPaddingBottom());
            } else {
                view.setPadding(view.getPaddingLeft(), dividerHeight, view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int location) {
        return getItemAt(location);
    }

    public FeedItem getItemAt(int position) {
        return items.getItem(position);
    }

    @Override
    public int getViewTypeCount() {
        return viewFactory.getViewTypeCount();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes whenever items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return viewFactory.getViewType(getItemAt(position));
    }

    boolean isHeaderItem(final int position) {
        // A row counts as a header when its source equals the loading type.
        return getItemAt(position).getSource().equals(LoadingItem.LOADING_TYPE);
    }

    //  Make sure SocialFeedAdapter is refreshed after changing items.
    @Override
    public void onItemsLoaded(List<FeedItem> items, boolean hasMoreItemsAvailable) {
        // Both arguments are ignored; counts and items are read straight from the manager.
        notifyDataSetChanged();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        notifyDataSetChanged();
    }

    public SocialFeedManager getItems() {
        return items;
    }

    void setTouchRect(View view, final android.graphics.Rect rect) {
        viewFactory.updateVisibleRect(view, rect);
    }

    // Event handlers

    @Override
    public void onItemClick(AdapterView< ?> parent, View view, int position, long id) {
        viewFactory.onViewClicked(view);
    }

    /**
     * Walks from firstVisibleItem through min(visibleItemCount, getCount() - 1) and collects the
     * post ids of SocialListItem rows, then narrows the selection to them with retainAll. For
     * example, first 0, visible 3 and 10 items covers positions 0 to 3; with no items the loop is
     * skipped and no ids are collected.
     */
    void updateRange(int firstVisibleItem, int visibleItemCount) {
        SortedLongSet mVisiblePosts = new SortedLongSet();
        final int lastIndex = Math.min(visibleItemCount, getCount() - 1);
        for (int i = firstVisibleItem; i <= lastIndex; i++){
            FeedItem data = getItemAt(i);
            if (data instanceof SocialListItem) {
                final SocialPost sp = ((SocialListItem) data).getPost();
                mVisiblePosts.add(sp.postId());
            }
        }
        getFeedModel().getSelection().retainAll(mVisiblePosts);
    }

    void unbindView(final View view) {
        viewFactory.markDirty(view);
    }

    void recycleView(@android.support.annotation.NonNull View view) {
        viewFactory.onItemAppeared(view);
    }

    public void attachView(@android.support.annotation.NonNull final View view) {
        viewFactory.onItemDisappeared(view);
    }

    /**
     * Null views are ignored; otherwise the factory gets a resume followed by a disappear, in that
     * order.
     */
    public void refreshView(View view) {
        if (view != null) {
            viewFactory.onItemResumed(view);
            viewFactory.onItemDisappeared(view);
        }
    }

    public void releaseView(View view) {
        if (view != null) {
            viewFactory.onItemPaused(view);
        }
    }

    void setCellSize(int width, int height) {
        viewFactory.setCellSize(width, height);
    }

    public void unbindViewOnRecycle(View view) {
        viewFactory.markDirty(view);
    }
}

package com.prisatro.app.social.feeds;

import android.graphics.Rect;
import android.view.View;

/**
 * Item for controlling a complete feed list item.
 */
public abstract class FeedItem {
    private int position;
    private com.prisatro.app.social.FeedItem item;
    private FeedAdapterContext adapterContext;
    private View view;

    protected boolean updating;
    private int offsetX, offsetY;

    public FeedItem(int position, com.prisatro.app.social.FeedItem dataItem, FeedAdapterContext adapterContext) {
        this.position = position;
        this.item = dataItem;
        this.adapterContext = adapterContext;
    }

    public int getPosition() {
        return position;
    }

    public com.prisatro.app.social.FeedItem getItem() {
        return item;
    }

    public FeedAdapterContext getAdapterContext() {
        return adapterContext;
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Binds feed item to the view model and configures all contained views.
     * @param position feed item list position
     * @param dataItem feed item data (model data)
     * @param complete whether a full update is requested
     */
    public void update(int position, com.prisatro.app.social.FeedItem dataItem, boolean complete) {
        // updating is true only inside refreshState, and only for a full update or a changed item
        // or position.
        updating = complete || this.item != dataItem || position != this.position;
        this.item = dataItem;
        this.position = position;
        refreshState();
        // Reset, so refreshState calls made outside update see false.
        updating = false;
    }

    abstract protected void refreshState();

    /**
     * Package-private. Subclasses read the offsets back only through the getters.
     */
    void setOffsets(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    protected int getOffsetX() {
        return offsetX;
    }

    protected int getOffsetY() {
        return offsetY;
    }

    public abstract View createView(View convertView);

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onBind() {
    }

    public void onRecycle() {
    }

    public void onDestroy() {
    }

    public void getItemRect(Rect result) {
    }
}

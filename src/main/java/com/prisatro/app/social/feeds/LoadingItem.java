/*
 * A feed entry with the fixed LOADING key and a settable loading flag; it accepts no item actions,
 * because canPerform always answers false and perform does nothing.
 */
package com.prisatro.app.social.feeds;

import com.prisatro.app.social.FeedItem;

public class LoadingItem extends FeedItem {
    public static final FeedKey LOADING_TYPE = new FeedKey("LOADING");

    private boolean loading;

    public LoadingItem() {
        super(LOADING_TYPE);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void perform(ItemAction action, ActionHost actionHost) {

    }

    @Override
    public boolean canPerform(ItemAction action) {
        return false;
    }
}

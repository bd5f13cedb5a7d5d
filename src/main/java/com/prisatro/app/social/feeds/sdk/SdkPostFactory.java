/*
 * Turns SDK list items into view controllers. createItem casts the incoming feed item to a
 * SocialListItem and builds an SdkPostView for its post. It wraps both in a PostGeneralController
 * with the view type, the adapter context and the SocialContext kept from construction. View types
 * are named through the SdkContentType enum.
 */
package com.prisatro.app.social.feeds.sdk;

import android.support.annotation.NonNull;

import com.prisatro.app.social.FeedItem;
import com.prisatro.app.social.SocialContext;
import com.prisatro.app.social.feeds.FeedAdapterContext;
import com.prisatro.app.social.feeds.FeedItemFactory;
import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.app.social.feeds.controller.PostGeneralController;
import com.prisatro.corefacade.social.SdkContentType;

public class SdkPostFactory extends FeedItemFactory {

    @NonNull
    private final SocialContext feedHost;

    public SdkPostFactory(@NonNull SocialContext socialContext) {
        feedHost = socialContext;
    }

    @Override
    public void setAdapterContext(FeedAdapterContext context) {
        super.setAdapterContext(context);
    }

    @Override
    public FeedKey getFeedKey() {
        return SdkPostItem.sdkItemType;
    }

    @Override
    public int getViewTypeCount() {
        // Four view types are reported; getTypeName maps a view type back through
        // SdkContentType.swigToEnum, so each view type passed in should correspond to an
        // SdkContentType value.
        return 4;
    }

    @Override
    public com.prisatro.app.social.feeds.FeedItem createItem(int viewType, com.prisatro.app.social.FeedItem newsFeedItem) {
        // The cast requires a SocialListItem; any other FeedItem type throws ClassCastException
        // here.
        SocialListItem item = (SocialListItem)newsFeedItem;
        SdkPostView controller = new SdkPostView(item.getPost(), getAdapterContext());
        return new PostGeneralController(viewType, item, getAdapterContext(), controller, feedHost);
    }

    @Override
    public String getTypeName(int viewType) {
        return SdkContentType.swigToEnum(viewType).toString();
    }
}

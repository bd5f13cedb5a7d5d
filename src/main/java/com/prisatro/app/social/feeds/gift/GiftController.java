package com.prisatro.app.social.feeds.gift;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.corefacade.social.SocialPost;

/**
 * Handles the gift and diamonds buttons of a post's footer: a gift tap goes to the host, which
 * opens its gift drawer for the post; a diamonds tap lists the post's gifters. The footer that was
 * tapped is the target the sent gift flies to.
 */
public abstract class GiftController {

    private final Context context;

    @Nullable
    private ViewGroup giftTargetGroup;

    public GiftController(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public abstract void onGiftButtonClicked(@NonNull SocialListItem item, int position, @NonNull ViewGroup viewGroup);

    public void sendGift(@NonNull SocialListItem item, int position, @NonNull ViewGroup footer) {
        onGiftButtonClicked(item, position, footer);
    }

    public void sendDiamonds(@NonNull SocialListItem item) {
        final SocialPost post = item.getPost();
        PostGiftersActivity.Companion.launch(context, post.postId(), post.userId());
    }

    public void setDrawerContainer(@Nullable ViewGroup container) {
        giftTargetGroup = container;
    }

    @Nullable
    public ViewGroup getGiftTargetGroup() {
        return giftTargetGroup;
    }
}

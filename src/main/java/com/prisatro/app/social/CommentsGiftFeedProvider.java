/*
 * Factory that supplies the gifting callback for the comments screen. get and getGiftingCallback
 * resolve the activity from the injected provider and pass it to the activity's gifting factory. A
 * null result is rejected by Dagger's Preconditions.checkNotNull, which throws with the given
 * message.
 */
package com.prisatro.app.social;

import dagger.internal.Preconditions;

import com.prisatro.app.social.feeds.gift.OfflineGiftingCallback;

public final class CommentsGiftFeedProvider implements dagger.internal.Factory {
    private javax.inject.Provider<CommentsActivity> activityProvider;

    public CommentsGiftFeedProvider(javax.inject.Provider<CommentsActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        return getGiftingCallback();
    }

    public OfflineGiftingCallback getGiftingCallback() {
        return provideInstance(activityProvider);
    }

    public static OfflineGiftingCallback provideInstance(javax.inject.Provider<CommentsActivity> provider) {
        return provideFromActivity(provider.get());
    }

    public static OfflineGiftingCallback provideFromActivity(CommentsActivity activity) {
        return Preconditions.checkNotNull(CommentsActivity.GiftingFactory.createGiftingHandler(activity),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

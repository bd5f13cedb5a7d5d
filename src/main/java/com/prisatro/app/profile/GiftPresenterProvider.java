/*
 * Dagger factory that returns the gift callback object of a ContactDetailActivity. Each get
 * resolves the activity from the injected Provider and returns the activity's own GiftCallbacks
 * through GiftFeedProvider. The static methods let generated code do the same without an instance.
 */
package com.prisatro.app.profile;

import com.prisatro.app.social.feeds.gift.OfflineGiftingCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class  GiftPresenterProvider implements Factory {
    private Provider<ContactDetailActivity> activityProvider;

    public GiftPresenterProvider(Provider<ContactDetailActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public Object get() {
        return provideGiftPresenter();
    }

    public OfflineGiftingCallback provideGiftPresenter() {
        return providePresenterFrom(activityProvider);
    }

    public static OfflineGiftingCallback providePresenterFrom(Provider<ContactDetailActivity> activityProvider) {
        return providePresenter(activityProvider.get());
    }
    
    public static OfflineGiftingCallback providePresenter(ContactDetailActivity activity) {
        // Throws NullPointerException with this message if the activity returns no callback
        // object.
        return Preconditions.checkNotNull(ContactDetailActivity.GiftFeedProvider.getGiftFeed(activity),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

}

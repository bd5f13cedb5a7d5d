/*
 * Declares a Dagger AndroidInjector whose target type is SocialLiveComponent.Feed.Builder, plus a
 * nested abstract AndroidInjector.Builder for that type.
 */
package com.prisatro.app.home.navigation.fragment.sociallive;

public abstract class SocialLiveFeedContract {

    public interface FeedContractSource extends dagger.android.AndroidInjector<SocialLiveComponent.Feed.Builder> {
        abstract class FeedContractSourceBase extends dagger.android.AndroidInjector.Builder<SocialLiveComponent.Feed.Builder> {
        }
    }

}

package com.prisatro.app.home.navigation.fragment.sociallive;

public abstract class SocialLiveFeedContract {

    /**
     * Only ties the source type to SocialLiveComponent.Feed.Builder; it declares nothing else.
     */
    public interface FeedContractSource extends b.a.b_2<SocialLiveComponent.Feed.Builder> {
        abstract class FeedContractSourceBase extends b.a.b_2.a_2<SocialLiveComponent.Feed.Builder> {
        }
    }

}

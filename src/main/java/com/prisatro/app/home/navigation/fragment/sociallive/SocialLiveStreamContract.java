package com.prisatro.app.home.navigation.fragment.sociallive;

public abstract class SocialLiveStreamContract {

    /**
     * Only ties the source type to SocialLiveComponent; it declares nothing else.
     */
    public interface StreamContractSource extends b.a.b_2<SocialLiveComponent> {
        abstract class StreamContractSourceBase extends b.a.b_2.a_2<SocialLiveComponent> {
        }
    }

}

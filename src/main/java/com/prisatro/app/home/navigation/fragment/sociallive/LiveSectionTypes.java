package com.prisatro.app.home.navigation.fragment.sociallive;

public abstract class LiveSectionTypes {

    /**
     * Binds sections to SocialLiveFragment2 through the b.a.b_2 contract.
     */
    public interface SectionContract extends b.a.b_2<SocialLiveFragment2> {

        abstract class SectionBase extends b.a.b_2.a_2<SocialLiveFragment2> {}

    }
}

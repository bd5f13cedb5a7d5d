package com.prisatro.app.home.navigation.fragment.sociallive;

public abstract class SocialLiveFragmentComponent {
    /**
     * Injector contract for SocialLiveFragment. Its Builder declares no members of its own.
     */
    public interface Injector extends b.a.b_2<SocialLiveFragment> {
        abstract class Builder extends b.a.b_2.a_2<SocialLiveFragment> {

        }
    }
}

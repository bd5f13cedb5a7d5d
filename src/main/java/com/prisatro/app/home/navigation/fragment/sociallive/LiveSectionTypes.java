package com.prisatro.app.home.navigation.fragment.sociallive;

public abstract class LiveSectionTypes {

    /**
     * Binds sections to SocialLiveFragment2 through the dagger.android.AndroidInjector contract.
     */
    public interface SectionContract extends dagger.android.AndroidInjector<SocialLiveFragment2> {

        abstract class SectionBase extends dagger.android.AndroidInjector.Builder<SocialLiveFragment2> {}

    }
}

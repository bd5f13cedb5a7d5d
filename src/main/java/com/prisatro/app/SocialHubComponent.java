/*
 * Nests the AndroidInjector interface and its abstract Builder that Dagger uses for
 * SocialHubFragment.
 */
package com.prisatro.app;

// Injector of SocialHubFragment members.

public abstract class SocialHubComponent {
    public interface Component extends dagger.android.AndroidInjector<SocialHubFragment> {
        public static abstract class Builder extends dagger.android.AndroidInjector.Builder<SocialHubFragment> { }
    }
}

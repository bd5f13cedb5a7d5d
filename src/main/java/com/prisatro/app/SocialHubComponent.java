package com.prisatro.app;

// Injector of SocialHubFragment members.

public abstract class SocialHubComponent {
    /**
     * Declares no members of its own; everything comes from the generic base for
     * SocialHubFragment.
     */
    public interface Component extends b.a.b_2<SocialHubFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<SocialHubFragment> { }
    }
}

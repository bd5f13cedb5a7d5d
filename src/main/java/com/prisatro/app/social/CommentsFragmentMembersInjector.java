package com.prisatro.app.social;

/**
 * Injects the dependencies of {@link CommentsFragment}.
 */
public final class CommentsFragmentMembersInjector {
    /**
     * Assigns the SocialContext directly to the fragment's displayConfig field.
     */
    public static void injectCommentsDependency(CommentsFragment instance, SocialContext displayConfig) {
        instance.displayConfig = displayConfig;
    }
}

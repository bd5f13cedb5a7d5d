/*
 * Assigns the package-private socialContext field directly, so FeedComposeDialog needs no setter
 * for injection.
 */
package com.prisatro.app.social.media_picker;

import com.prisatro.app.social.SocialContext;

// Sets the injected dependencies of FeedComposeDialog.
@SuppressWarnings("unused")
public final class FeedComposeDialogMembersInjector {

    public static void injectSocialContext(FeedComposeDialog fragment, SocialContext socialContext) {
        fragment.socialContext = socialContext;
    }
}

/*
 * Reposts a post with a caption as the signed-in user by submitting SocialPostRepostParams through
 * that user's post list.
 */
package com.prisatro.app.social;

import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPostRepostParams;

public class TcShareParams {
    public static void repost(long postId, String caption) {
        final String accountId = ProfileManager.getInstance().getAccountId();
        final SocialFeedsProvider mySignedInUserPostList = UserPostList.getOrCreate(accountId, true);
        
        try {
            SocialPostRepostParams params = new SocialPostRepostParams();
            params.setUpstreamPostId(postId);
            params.setCaption(caption);
            mySignedInUserPostList.submitPost(params, PostType.PostTypeRepost, null);
        }
        finally {
            // Runs even if submitting throws, so each getOrCreate is matched by a release.
            UserPostList.release(accountId);
        }
    }
}

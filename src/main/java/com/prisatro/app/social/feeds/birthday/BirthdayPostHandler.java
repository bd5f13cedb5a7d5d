/*
 * Feed item for birthday posts, registered under birthdayType. A post counts as clickable only
 * when its author's user id equals the signed-in account id.
 */
package com.prisatro.app.social.feeds.birthday;

import android.text.TextUtils;

import com.prisatro.app.social.feeds.FeedKey;
import com.prisatro.app.social.feeds.SocialListItem;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.SocialPost;

/**
 * Handles social post of birthday type.
 */
public class BirthdayPostHandler extends SocialListItem {

    public final static FeedKey birthdayType = new FeedKey(PostType.PostTypeBirthday);

    protected BirthdayPostHandler(SocialPost post) {
        super(birthdayType, post);
    }

    @Override
    public boolean isPostClickable() {
        String profileId = ProfileManager.getInstance().getAccountId();
        String postUserId = getPost().userId();
        // TextUtils.equals also returns true when both ids are null.
        return TextUtils.equals(profileId, postUserId);
    }
}

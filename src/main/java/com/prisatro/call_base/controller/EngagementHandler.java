/*
 * Declares a handler that takes an activity and a kind of user engagement and returns a boolean.
 * Each engagement kind carries a short string id.
 */
package com.prisatro.call_base.controller;

import android.app.Activity;

public interface EngagementHandler {

    boolean handle(Activity activity, EngagementType engagementType);

    enum EngagementType {
        DISCOVERY_SWIPED_CARD("disco_swipe"),
        VIEWED_PROFILE("profile_view"),
        PROFILE_SENT_CHAT_REQUEST("chat_request"),
        PROFILE_FOLLOWED_PERSON("follow"),
        SOCIAL_LIKES_A_POST("social_like"),
        SOCIAL_COMMENTED_ON_POST("social_comment");

        private String mId;

        EngagementType(String id) {
            mId = id;
        }
    }
}

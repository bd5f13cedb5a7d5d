package com.prisatro.call_base.social.events;

import com.prisatro.call_base.util.MessageCenter;

/**
 * Tells MessageCenter listeners that a user's profile changed.
 */
public class ProfileUpdatedMessage implements MessageCenter.Message2 {
    private final String userId;

    public ProfileUpdatedMessage(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}

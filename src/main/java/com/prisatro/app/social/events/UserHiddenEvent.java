/*
 * Immutable MessageCenter.Message2 event carrying a user id string and a hidden flag, both fixed
 * at construction.
 */
package com.prisatro.app.social.events;

import com.prisatro.call_base.util.MessageCenter;

public class UserHiddenEvent implements MessageCenter.Message2 {
    private final String userId;
    private final boolean hidden;

    public UserHiddenEvent(String userId, boolean hidden) {
        this.userId = userId;
        this.hidden = hidden;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isHidden() {
        return hidden;
    }
}

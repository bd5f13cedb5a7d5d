/*
 * Immutable message for MessageCenter that carries an account id and a blocked flag.
 */
package com.prisatro.call_base.social.messages;

import com.prisatro.call_base.util.MessageCenter;

public class BlockedUserInfo implements MessageCenter.Message2 {

    private final String userId;
    private final boolean blocked;
    
    public BlockedUserInfo(String userId, boolean blocked) {
        super();
        this.userId = userId;
        this.blocked = blocked;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isBlocked() {
        return blocked;
    }
    
}

/*
 * A voicemail or new-message action push that exposes account id, sender name and message id
 * strings.
 */
package com.prisatro.push;

import android.os.Bundle;

public class VoicemailPushNotification extends ActionPushNotification {
    public VoicemailPushNotification(Bundle data) {
        super(data);
    }

    public String getAccountId() {
        return get("aid");
    }

    public String getSenderName() {
        return get("senderName");
    }

    public String getMessageId() {
        return get("messageId");
    }

    /**
     * Returns 0 whatever the bundle holds; no key is read.
     */
    public int getUnreadCount() {
        return 0;
    }
}

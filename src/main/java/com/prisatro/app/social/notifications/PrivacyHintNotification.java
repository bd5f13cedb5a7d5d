package com.prisatro.app.social.notifications;

import com.prisatro.corefacade.social.BaseNotification;

/**
 * Placeholder notification for the privacy hint item.
 **/
class PrivacyHintNotification extends BaseNotification {
    /**
     * Always the current time, so this item's date always shows as today.
     */
    @Override
    public long timestamp() {
        return System.currentTimeMillis();
    }

    @Override
    public String getType() {
        return "PrivacyHintDummy";
    }

    @Override
    public int messageId() {
        return -2;
    }
}

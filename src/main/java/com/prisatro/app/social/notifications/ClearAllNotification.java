package com.prisatro.app.social.notifications;

import com.prisatro.corefacade.social.BaseNotification;

/**
 * Placeholder notification for the row that holds the ClearAll button.
 */
class ClearAllNotification extends BaseNotification {

    @Override
    public String getType() {
        return "ClearAllNotificationType";
    }

    @Override
    public int messageId() {
        // Constant, so every ClearAll row reports the same message id to removal by id.
        return -3;
    }

    @Override
    public long timestamp() {
        return 0L;
    }
}

/*
 * Exposes the title and message strings of a message push, each null when the key is absent.
 */
package com.prisatro.push;

import android.os.Bundle;

public class MessagePushNotification extends PushNotification {
    public MessagePushNotification(Bundle data) {
        super(PushType.PUSH_TYPE_MESSAGE, data);
        
    }

    public String getTitle() {
        return get("title");
    }

    public String getMessage() {
        return get("message");
    }
}

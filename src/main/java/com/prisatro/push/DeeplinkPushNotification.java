/*
 * Exposes the message and target strings of a deeplink push; each is null when the key is absent.
 */
package com.prisatro.push;

import android.os.Bundle;

public class DeeplinkPushNotification extends PushNotification {

    public DeeplinkPushNotification(Bundle data) {
        super(PushType.PUSH_TYPE_DEEPLINK, data);
    }

    public String getMessage() {
        return get("message");
    }

    public String getTarget() {
        return get("target");
    }
}

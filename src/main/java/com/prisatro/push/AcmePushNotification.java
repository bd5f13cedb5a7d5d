/*
 * Wraps a push of the ACME type and exposes its message text, defaulting to an empty string.
 */
package com.prisatro.push;

import android.os.Bundle;

public class AcmePushNotification extends PushNotification {

    public AcmePushNotification(Bundle data) {
        super(PushType.PUSH_TYPE_ACME, data);
    }

    public String getAcmeMessage() {
        return get("acmeMessage", "");
    }
}

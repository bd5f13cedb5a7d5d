/*
 * Picks the action push class from the bundle's "ac" value. Any other value, or a missing one,
 * returns null.
 */
package com.prisatro.push;

import android.os.Bundle;

public class ActionPushFactory {
    public static ActionPushNotification createActionPush(Bundle data) {
        final String actionType = ActionPushNotification.readActionType(data);

        if ("offer-call".equals(actionType)) {
            return new OfferCallPushNotification(data);
        } else if ("vm".equals(actionType) || "newMessage".equals(actionType)) {
            return new VoicemailPushNotification(data);
        } else {
            return null;
        }
    }
}

/*
 * Turns an incoming intent into a typed push object. It takes the intent's extras and maps their
 * "type" string to a PushType through parsePushType. It then constructs the matching subclass, and
 * action pushes go on to ActionPushFactory. A null intent, null extras, an invalid type or an
 * unknown action type each give null, so callers must check the result.
 */
package com.prisatro.push;

import android.content.Intent;
import android.os.Bundle;

import com.prisatro.util.Log;

public class PushNotificationFactory {
	
	public static PushNotification createPushNotification(Intent intent) {
        PushNotification pn = null;
        if (intent == null) {
            Log.d("Tango.PushNotificationFactory", "GCM intent's is null. Do nothing.");
            return pn;
        }
                
        Bundle extras = intent.getExtras();
        if (extras == null) {
            Log.d("Tango.PushNotificationFactory", "GCM intent's extra-bundle is null. Do nothing.");
            return pn;
        }
        // PUSH_TYPE_INVALID reaches the default branch, which leaves pn null.
        switch (parsePushType(extras)) {
        case PUSH_TYPE_CALL:
            pn = new CallPushNotification(extras);
            break;
        case PUSH_TYPE_MESSAGE:
            pn = new MessagePushNotification(extras);
            break;
        case PUSH_TYPE_ACTION:
            // This is null when the action type is not one ActionPushFactory recognises.
            pn = ActionPushFactory.createActionPush(extras);
            break;
        case PUSH_TYPE_ACME:
            pn = new AcmePushNotification(extras);
            break;
        case PUSH_TYPE_DEEPLINK:
            pn = new DeeplinkPushNotification(extras);
            break;
        default:
            break;
        }
        
        return pn;
	}
	
    /**
     * A missing key, non-numeric text or an unmapped number all give PUSH_TYPE_INVALID. For
     * example, "3" gives PUSH_TYPE_ACTION, while "2" gives INVALID because no type uses code 2.
     * "x" throws NumberFormatException, which is caught and also gives INVALID.
     */
    private static PushNotification.PushType parsePushType(Bundle data) {
        PushNotification.PushType pushType = PushNotification.PushType.PUSH_TYPE_INVALID;
        String pushTypeString = data.getString("type");
        if (pushTypeString == null) {
            Log.e("Tango.PushNotificationFactory", "Push type is not defined. Invalid push notification!");
            return pushType;
        }

        try {
            // The Integer returned by valueOf is unboxed for the switch.
            switch (Integer.valueOf(pushTypeString)) {
            case 0:
                pushType = PushNotification.PushType.PUSH_TYPE_CALL;
                break;
            case 1:
                pushType = PushNotification.PushType.PUSH_TYPE_MESSAGE;
                break;
            case 3:
                pushType = PushNotification.PushType.PUSH_TYPE_ACTION;
                break;
            case 4:
                pushType = PushNotification.PushType.PUSH_TYPE_ACME;
                break;
            case 5:
                pushType = PushNotification.PushType.PUSH_TYPE_DEEPLINK;
                break;
            default:
                pushType = PushNotification.PushType.PUSH_TYPE_INVALID;
                break;
            }
        } catch (NumberFormatException e) {
        	Log.e("Tango.PushNotificationFactory", "Push type not valid:" + data.getString("type"));
            pushType = PushNotification.PushType.PUSH_TYPE_INVALID;
        }
        
        return pushType;
    }
}

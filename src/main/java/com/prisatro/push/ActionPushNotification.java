/*
 * Base for action pushes: it tags them with the action type and reads the action, title and
 * message strings, each null when the key is absent.
 */
package com.prisatro.push;

import android.os.Bundle;

abstract public class ActionPushNotification extends PushNotification {
    public ActionPushNotification(Bundle data) {
        super(PushType.PUSH_TYPE_ACTION, data);
    }

    public String getAction() {
        return get("ac");
    }

    public String getTitle() {
        return get("title");
    }

    public String getMessage() {
        return get("message");
    }

    /**
     * This is static so the factory can read the action before any object exists; a null bundle
     * gives null.
     */
    static public String readActionType(Bundle data) {
        if (data == null) return null;
        return data.getString("ac");
    }
}

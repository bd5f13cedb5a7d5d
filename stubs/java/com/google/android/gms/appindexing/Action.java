// A stand-in for Google Play services App Indexing's Action (play-services-appindexing), not served by any registry reachable here.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private final String type;
    private final String objectName;
    private final Uri objectId;

    private Action(String type, String objectName, Uri objectId) {
        this.type = type;
        this.objectName = objectName;
        this.objectId = objectId;
    }

    public static Action newAction(String actionType, String objectName, Uri objectId) {
        return new Action(actionType, objectName, objectId);
    }

    @Override
    public String toString() {
        return type + " " + objectName + " " + objectId;
    }
}

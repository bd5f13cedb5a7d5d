// A stand-in for the Intercom Android SDK's Intercom (io.intercom.android:intercom-sdk-base; 9.1.0 is served but needs
// AndroidX, Material, OkHttp 4 and unserved Intercom libraries), standing in for a library not usable here.
// There is no Intercom service: it keeps the user it is given and writes each call to the log.
package io.intercom.android.sdk;

import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {
    private static final String TAG = "Intercom";
    private static final Intercom CLIENT = new Intercom();

    private Registration registration;

    public static Intercom client() {
        return CLIENT;
    }

    public void updateUser(UserAttributes userAttributes) {
        Log.d(TAG, "updateUser " + userAttributes.getAttributes());
    }

    public void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
        Log.d(TAG, "registerIdentifiedUser " + registration.getUserId());
    }

    public void displayMessenger() {
        Log.d(TAG, "displayMessenger for " + (registration == null ? null : registration.getUserId()));
    }
}

// A stand-in for the Intercom Android SDK's identity.Registration (io.intercom.android:intercom-sdk-base), see Intercom.java.
package io.intercom.android.sdk.identity;

public class Registration {
    private String userId = "";

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}

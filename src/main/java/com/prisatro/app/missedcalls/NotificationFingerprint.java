/*
 * Identifies one shown missed-call notification by id, peer account, phone number and test
 * configuration, and converts it to and from JSON for MissedCallsInfoStorage. It also reads an
 * older '#'-separated form. An empty peer account id marks a TangoOut notification, and any other
 * id marks a Tango user notification. equals and hashCode cover all four fields, so fingerprints
 * with equal values compare equal.
 */
package com.prisatro.app.missedcalls;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.prisatro.app.missedcalls.configuration.TangoUserTestConfig;
import com.prisatro.app.missedcalls.configuration.TestConfig;

@Keep
public class NotificationFingerprint {

    private static final String SEPARATOR = "#";
    final public int notificationId;
    @Nullable final public String peerAccountId;
    @NonNull final public String phoneNumber;
    @Nullable final public TestConfig testConfig;

    public NotificationFingerprint(int notificationId, @Nullable String peerAccountId, @NonNull String phoneNumber, @Nullable TestConfig testConfig) {
        this.notificationId = notificationId;
        this.peerAccountId = peerAccountId;
        this.phoneNumber = phoneNumber;
        this.testConfig = testConfig;
    }

    public MissedCallNotification.PeerType getNotificationType() {
        if (TextUtils.isEmpty(peerAccountId)) {
            return MissedCallNotification.PeerType.TYPE_TANGO_OUT;
        } else {
            return MissedCallNotification.PeerType.TYPE_TANGO_USER;
        }
    }

    @Nullable
    @Deprecated
    public static NotificationFingerprint createFromLegacyString(String storedValue) {
        if (TextUtils.isEmpty(storedValue)) {
            return null;
        }

        // The legacy form is 'id#account#phone#config' and must split into exactly four parts.
        // '7##555#cfg' keeps an empty account, but '7#acc#555#' loses its trailing empty part
        // under split and returns null.
        final String[] values = storedValue.split(SEPARATOR);
        if (values.length != 4) {
            return null;
        }

        final TangoUserTestConfig config = TangoUserTestConfig.deserializeFromString(values[3]);

        // A non-numeric first part makes parseInt throw NumberFormatException here; it is not
        // caught.
        return new NotificationFingerprint(Integer.parseInt(values[0]), values[1], values[2], config);
    }

    public static NotificationFingerprint createFromJson(String json) {
        final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        builder.registerTypeAdapter(TestConfig.class, new TestConfig.TestConfigSerializer());

        NotificationFingerprint result;
        try {
            result = builder.create().fromJson(json, NotificationFingerprint.class);
        } catch (JsonSyntaxException | AssertionError e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public String toJsonString() {
        String result;
        try {
            final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            builder.registerTypeAdapter(TestConfig.class, new TestConfig.TestConfigSerializer());
            result = builder.create().toJson(this);
        } catch (AssertionError e) {
            result = null;
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NotificationFingerprint that = (NotificationFingerprint) o;

        if (notificationId != that.notificationId) return false;
        if (peerAccountId != null ? !peerAccountId.equals(that.peerAccountId) : that.peerAccountId != null)
            return false;
        if (!phoneNumber.equals(that.phoneNumber)) return false;
        return testConfig != null ? testConfig.equals(that.testConfig) : that.testConfig == null;

    }

    @Override
    public int hashCode() {
        int result = notificationId;
        result = 31 * result + (peerAccountId != null ? peerAccountId.hashCode() : 0);
        result = 31 * result + phoneNumber.hashCode();
        result = 31 * result + (testConfig != null ? testConfig.hashCode() : 0);
        return result;
    }
}

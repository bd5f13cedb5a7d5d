/*
 * Persists missed-call notification state in a key-value Preferences store and implements the
 * counters that two notification policies read and update. It keeps the newest processed call-log
 * date, the current notification as a JSON fingerprint and the last call as JSON, and still reads
 * older '#'-separated values under separate keys. The daily show count is stored as 'count#day'
 * using the day from DayProvider, so it resets itself once the day changes; the other counters are
 * plain ints. Each setter for notification or last-call state blanks the legacy key, so later
 * reads fall through to the JSON key.
 */
package com.prisatro.app.missedcalls;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.prisatro.app.missedcalls.configuration.TangoUserTestConfig;
import com.prisatro.app.missedcalls.configuration.TestConfig;
import com.prisatro.app.missedcalls.policy.TangoOutPolicy;
import com.prisatro.app.missedcalls.policy.TangoUserPolicy;
import com.prisatro.util.Log;

public class MissedCallsInfoStorage
    implements TangoOutPolicy.TangoOutCounter, TangoUserPolicy.UserCounter {

    private static final String TAG = "MissedCallsStorage";
    private final Preferences preferences;
    private final DayProvider dayProvider;

    public MissedCallsInfoStorage(Preferences preferences, DayProvider dayProvider) {
        this.preferences = preferences;
        this.dayProvider = dayProvider;
    }

    /**
     * MissedCallsService passes this date to the call log reader as the lower bound, so only later
     * calls are examined.
     */
    public void setLastProcessedCallDate(long value) {
        preferences.putLong("MISSED_CALLS_L_LAST_PROCESSED_CALL_DATE", value);
    }

    public long getLastProcessedCallDate() {
        // 0 until the first call has been processed.
        return preferences.getLong("MISSED_CALLS_L_LAST_PROCESSED_CALL_DATE", 0L);
    }

    public void clearCurrentNotification() {
        setCurrentNotification((MissedCallNotification) null);
    }

    public void setCurrentNotification(@Nullable MissedCallNotification notification) {
        // getCurrentNotification checks the legacy key first, so it is blanked here to let the
        // JSON value below take effect.
        preferences.putString("MISSED_CALLS_L_CURRENT_NOTIFICATION", null);
        // A null notification, or a fingerprint whose toJsonString returns null, stores null,
        // which reads back as no current notification.
        final String json = notification == null ? null : notification.createFingerprint().toJsonString();
        preferences.putString("MISSED_CALLS_L_CURRENT_NOTIFICATION_JSON", json);
    }

    @Nullable
    public NotificationFingerprint getCurrentNotification() {
        // Unlike getLastCall, the legacy key is checked before the JSON key; it can only be
        // non-empty if no setter has run since it was written.
        final String legacyValue = preferences.getString("MISSED_CALLS_L_CURRENT_NOTIFICATION", null);
        if (!TextUtils.isEmpty(legacyValue)) {
            return NotificationFingerprint.createFromLegacyString(legacyValue);
        }

        final String json = preferences.getString("MISSED_CALLS_L_CURRENT_NOTIFICATION_JSON", null);
        if (!TextUtils.isEmpty(json)) {
            return NotificationFingerprint.createFromJson(json);
        }

        return null;
    }

    public void clearLastCall() {
        setLastCall((LastCallInfo) null);
    }

    public void setLastCall(@Nullable LastCallInfo info) {
        preferences.putString("MISSED_CALLS_L_LAST_CALL", null);
        // Only calls with a non-empty peer account id and a TangoUserTestConfig are kept; for
        // example, a call with an empty peerAccountId stores null, so getLastCall then returns
        // null.
        final String value = info == null || TextUtils.isEmpty(info.peerAccountId) ||
                !(info.testConfig instanceof TangoUserTestConfig) ? null : info.toJsonString();
        preferences.putString("MISSED_CALLS_L_LAST_CALL_JSON", value);
    }

    @Nullable
    public LastCallInfo getLastCall() {
        // JSON is read first here, and the legacy value serves only as a fallback.
        final String json = preferences.getString("MISSED_CALLS_L_LAST_CALL_JSON", null);
        if (!TextUtils.isEmpty(json)) {
            return LastCallInfo.fromJsonString(json);
        }

        final String legacyValue = preferences.getString("MISSED_CALLS_L_LAST_CALL", null);
        if (!TextUtils.isEmpty(legacyValue)) {
            return LastCallInfo.fromLegacyString(legacyValue);
        }
        return null;
    }

    @Override
    public int getShownToday() {
        // The value has the form 'count#day'; for example, '2#19500' means two on day 19500. A
        // stored day other than today yields 0, so the count resets without any write.
        String previouslyShown = preferences.getString("MISSED_CALLS_L_ALREADY_SHOWN_TODAY", null);
        if (previouslyShown == null) {
            return 0;
        }
        String[] parts = previouslyShown.split("#");
        int count = Integer.parseInt(parts[0]);
        long day = Long.parseLong(parts[1]);
        if (dayProvider.getCurrentDay() != day) {
            return 0;
        } else {
            return count;
        }
    }

    @Override
    public int getDismissedInRow() {
        return preferences.getInt("MISSED_CALLS_L_DISMISSED_IN_A_ROW", 0);
    }

    @Override
    public void recordShown() {
        // recordShown zeroes this counter and recordHidden adds one, so it holds the number of
        // recordHidden calls since the last recordShown.
        setDismissedInARow(0);
    }

    @Override
    public void recordHidden() {
        setDismissedInARow(getDismissedInRow() + 1);
    }

    public void setDismissedInARow(int newValue) {
        Log.d(TAG, "dismissed in row [new value]:" + newValue);
        preferences.putInt("MISSED_CALLS_L_DISMISSED_IN_A_ROW", newValue);
    }

    @Override
    public int getTimeSinceLastShow() {
        // This counts refreshState calls since the last recordShown2, not elapsed time.
        return preferences.getInt("MISSED_CALLS_L_TANGOOUT_CALLS_COUNT", 0);
    }

    @Override
    public void refreshState() {
        int previous = getTimeSinceLastShow();
        preferences.putInt("MISSED_CALLS_L_TANGOOUT_CALLS_COUNT", previous + 1);
    }

    @Override
    public void recordShown2() {
        preferences.putInt("MISSED_CALLS_L_TANGOOUT_CALLS_COUNT", 0);
    }
    @Override
    public int getLifetimeShowCount() {
        // Raised by one in each recordDismissed2 and set back to 0 by resetPending.
        return preferences.getInt("MISSED_CALLS_L_TANGOOUT_SHOW_COUNT", 0);
    }

    @Override
    public void recordDismissed2() {
        int count = getLifetimeShowCount();
        preferences.putInt("MISSED_CALLS_L_TANGOOUT_SHOW_COUNT", count + 1);
    }

    @Override
    public void resetPending() {
        preferences.putInt("MISSED_CALLS_L_TANGOOUT_SHOW_COUNT", 0);
    }

    public void setUserSettingEnabled(boolean newValue) {
        // Stored as 1 or 0. isAvailable treats a missing key as 1, so the setting stays on until
        // it is explicitly disabled.
        preferences.putInt("MISSED_CALLS_L_USER_SETTING_ENABLED", newValue ? 1 : 0);
    }

    @Override
    public boolean isAvailable() {
        return preferences.getInt("MISSED_CALLS_L_USER_SETTING_ENABLED", 1) == 1;
    }

    @Override
    public void recordDismissed() {
        // Increments the daily count that getShownToday reads. It parses 'count#day' the same way,
        // restarts from 0 when the stored day differs, then writes count+1 with today's day; for
        // example, '3#100' on day 101 becomes '1#101'.
        long dayNow = dayProvider.getCurrentDay();
        int shownToday = 0;
        String previouslyShown = preferences.getString("MISSED_CALLS_L_ALREADY_SHOWN_TODAY", null);
        if (previouslyShown != null) {
            String[] parts = previouslyShown.split("#");
            shownToday = Integer.parseInt(parts[0]);
            long day = Long.parseLong(parts[1]);
            if (dayNow != day) {
                shownToday = 0;
            }
        }

        final String value = String.valueOf(shownToday + 1) + "#" + String.valueOf(dayNow);
        Log.d(TAG, "already shown today [new value]:" + value);
        preferences.putString("MISSED_CALLS_L_ALREADY_SHOWN_TODAY", value);
    }

    /**
     * The key-value store behind every counter; MissedCallsService backs it with
     * GlobalPreferences.
     */
    public interface Preferences
    {
        void putLong(String key, long value);
        long getLong(String key, long defValue);

        void putString(String key, String value);

        String getString(String key, String defValue);

        void putInt(String key, int value);

        int getInt(String key, int value);
    }

    /**
     * Its value is compared for equality against the stored day, so any change counts as a new
     * day.
     */
    public interface DayProvider {
        long getCurrentDay();
    }

    @Keep
    static class LastCallInfo {
        public String peerAccountId;
        public boolean isAudioCall;
        public TestConfig testConfig;

        public LastCallInfo() {

        }

        public LastCallInfo(String peerAccountId, boolean isAudioCall, TestConfig testConfig) {
            this.peerAccountId = peerAccountId;
            this.isAudioCall = isAudioCall;
            this.testConfig = testConfig;
        }

        public String toJsonString() {
            final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            // The same TestConfig adapter is registered in fromJsonString, so testConfig is
            // written and read by one serializer.
            builder.registerTypeAdapter(TestConfig.class, new TestConfig.TestConfigSerializer());
            return builder.create().toJson(this);
        }

        @Nullable
        @Deprecated
        public static LastCallInfo fromLegacyString(String storedValue) {
            // The legacy form is 'account#audioFlag#config'; for example, 'abc#1#null' gives an
            // audio call with no test config. Any other part count returns null.
            String[] values = storedValue.split("#");
            if (values.length != 3) {
                return null;
            }

            final TestConfig testConfig;
            if (TextUtils.equals("null", values[2])) {
                testConfig = null;
            } else {
                testConfig = TangoUserTestConfig.deserializeFromString(values[2]);
            }

            return new LastCallInfo(values[0], Integer.parseInt(values[1]) == 1, testConfig);
        }

        @Nullable
        public static LastCallInfo fromJsonString(String json) {
            final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
            builder.registerTypeAdapter(TestConfig.class, new TestConfig.TestConfigSerializer());
            LastCallInfo result;
            try {
                result = builder.create().fromJson(json, LastCallInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }
    }
}

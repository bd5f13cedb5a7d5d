/*
 * Manages the lock-screen notification checkbox. Its value lives in the private "AppSettings"
 * shared preferences and is mirrored to the user info service. Reading prefers the local key and
 * falls back to the service only while that key has never been written. Both static helpers take a
 * context, and the save helper also takes a source label for the logged UI event.
 */
package com.prisatro.app.settings.preferences.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.screens.tc.LockscreenActivitySWIG;
import com.prisatro.app.settings.preferences2.SelectablePreference;
import com.prisatro.corefacade.logger.KeyValueCollection;
import com.prisatro.util.Log;

public class LockscreenNotificationsPreference extends SelectablePreference {

    @Override
    public void bindPreference(Preference preference) {
        final boolean isChecked = isShowLockscreenNotifications(m_context.getApplicationContext());
        CheckBoxPreference lockscreenNotificationsPref = (CheckBoxPreference) preference;
        lockscreenNotificationsPref.setChecked(isChecked);
    }

    @Override
    public boolean isEnabled(Preference preference) {
        // The entry is disabled where the lock screen isn't supported. onPreferenceChange repeats
        // the check, so nothing is saved there either.
        return LockscreenActivitySWIG.isLockscreenSupported();
    }

    @Override
    public void onPreferenceChange(Preference preference) {
        if (LockscreenActivitySWIG.isLockscreenSupported()) {
            CheckBoxPreference lockscreenNotificationsPref = (CheckBoxPreference) preference;
            final boolean enabled = lockscreenNotificationsPref.isChecked();
            // Changes made here are logged with the source "settings".
            saveLockscreenNotifications(m_context.getApplicationContext(), enabled, "settings");
        }
    }

    @Override
    public String getKey() {
        return "pref_settings_app_sleep_popup_key";
    }

    public static boolean isShowLockscreenNotifications(Context context){
        final SharedPreferences sp = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        boolean result;
        // The contains check matters because getBoolean alone would return its default of true for
        // a missing key and never consult the service.
        if (sp.contains("AppSettings.ShowLockscreenNotifications")) {
            result = sp.getBoolean("AppSettings.ShowLockscreenNotifications", true);
            Log.d("AppLockscreenNotificationsHandler", "local setting from shared preference AppSettings.ShowLockscreenNotifications : " + result);
        }
        else{
            result = AppServices.getInstance().getUserInfoService().getShowLockscreenNotifications();
            Log.d("AppLockscreenNotificationsHandler", "local setting from user info service AppSettings.ShowLockscreenNotifications : " + result);
        }
        return result;
    }

    public static void saveLockscreenNotifications(Context context, boolean enabled, String source) {
        final SharedPreferences sp = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        // Saves only on the first write (key absent) or on a real change. For example, stored true
        // and enabled true skips everything, including the log event.
        if (!sp.contains("AppSettings.ShowLockscreenNotifications") || isShowLockscreenNotifications(context) != enabled) {
            final SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("AppSettings.ShowLockscreenNotifications", enabled);
            // apply writes to disk asynchronously, but the in-memory value is visible to the next
            // read at once.
            editor.apply();
            // The service is updated in the same step, so the two stores hold the same value after
            // a change.
            AppServices.getInstance().getUserInfoService().setShowLockscreenNotifications(enabled);

            // Log UI event
            KeyValueCollection kv = KeyValueCollection.create();
            kv.add("tc_event_type", "android_lock_screen");
            kv.add("action", enabled ? "enable" : "disable");
            kv.add("source", source);

            AppServices.getInstance().getCoreLogger().logUIEvent(kv);
        }
    }
}

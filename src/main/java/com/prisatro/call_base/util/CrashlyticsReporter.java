/*
 * Sends handled exceptions, breadcrumbs and key/value extras to Crashlytics, and keeps the
 * Crashlytics user identifier equal to the current username. The last identifier sent is saved in
 * the "CrashReporter" shared preferences. This lets the constructor set it before app services are
 * read. finishInitialization then compares it with the live username and registers a config-change
 * listener that repeats the comparison. syncUserId writes to preferences and Crashlytics only when
 * the name differs, and it reads the username from AppServices, so it needs those services to
 * exist.
 */
package com.prisatro.call_base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.uievent.EventCallback;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.util.ClientCrashReporter;

public class CrashlyticsReporter implements ClientCrashReporter.ExternalCrashReporter {
    private final String TAG = "CrashlyticsReporter";

    /**
     * Holds the identifier last sent to Crashlytics; the constructor replaces the empty default
     * with the value saved in preferences.
     */
    private String userId = "";
    private Context m_context;
    /**
     * Created once; the null check in finishInitialization keeps a repeated call from registering
     * a second listener.
     */
    private LifecycleEventListener configChangeListener;

    public CrashlyticsReporter(Context context) {
        log("init");

        SharedPreferences pref = context.getSharedPreferences("CrashReporter", Context.MODE_PRIVATE);
        userId = pref.getString("crashlytics_userid", "");

        m_context = context;

        updateCrashlyticsUserId();
    }

    @Override
    public void finishInitialization(Context context) {
        log("finishInitialization");

        // The context passed here replaces the constructor's and is the one syncUserId later uses
        // to open preferences.
        m_context = context;

        syncUserId();

        if (configChangeListener == null) {
            configChangeListener = new LifecycleEventListener() {
                @Override
                protected EventSource createSource() {
                    // The source is the config service's change event, so each config change
                    // re-runs syncUserId.
                    return new EventCallback(
                            AppServices.getInstance().getConfigService(),
                            AppServices.getInstance().getConfigService().OnChangeEvent());
                }

                @Override
                public void onEvent() {
                    log("Checking config change");
                    syncUserId();
                }
            };
            configChangeListener.register();
        }
    }

    // check userId and update Crashlytics if necessary
    public void syncUserId() {
        SharedPreferences.Editor e = m_context.getSharedPreferences("CrashReporter", Context.MODE_PRIVATE).edit();

        boolean changed = false;
        String newUserId = AppServices.getInstance().getUserInfoService().getUsername();
        // Example: saved "" and username "u1" gives changed = true, so "u1" is saved and sent; a
        // second call while the name is still "u1" does nothing.
        if (!newUserId.equals(userId)) {
            userId = newUserId;
            changed = true;
        }
        // only store when necessary
        if (changed) {
            log("updating Crashlytics: userId '%s'", userId);
            e.putString("crashlytics_userid", userId);
            // apply writes the preference asynchronously, so the caller is not blocked on disk.
            e.apply();
            updateCrashlyticsUserId();
        }
    }

    // Updates new Crashlytics user information helping identify the user
    private void updateCrashlyticsUserId() {
        log("updateCrashlytics");

        Crashlytics.setUserIdentifier(userId);
    }

    @Override
    public void reportException(Throwable e) {
        log("reportException %s", e.toString());
        Crashlytics.logException(e);
    }

    @Override
    public void leaveBreadcrumb(String text) {
        log("leaveBreadcrumb %s", text);
        // Each breadcrumb goes into the Crashlytics log at debug priority under the tag
        // "Breadcrumb".
        Crashlytics.log(Log.DEBUG, "Breadcrumb", text);
    }

    @Override
    public void addCrashExtraData(String key, String value) {
        log("addCrashExtraData %s = %s", key, value);
        Crashlytics.setString(key, value);
    }

    @Override
    public void removeCrashExtraData(String key) {
        log("removeCrashExtraData %s", key);
        // Removal overwrites the value with an empty string, so the key still appears in later
        // reports.
        Crashlytics.setString(key, "");
    }

    private void log(String format, String... formatParam) {
    }
}

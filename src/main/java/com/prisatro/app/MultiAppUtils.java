/*
 * Answers per-app questions for a family of related apps from string resources: the current app
 * id, URL schemes, package names, install URL and third-party ids. Scheme and package tables are
 * JSON objects parsed once into static maps and kept for the process. Both loaders are
 * synchronized, so concurrent first calls parse only once. isAppAvailable stacks an initialization
 * check and a config flag on top of isTheAppInstalled. That method maps an app key to a package
 * name and asks the PackageManager whether the package exists.
 */
package com.prisatro.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi app related parameters
 */
public class MultiAppUtils {
    private static final String TAG = "MultiAppUtils";

    // definition of the Messenger and tangome applications
    public enum MultiApp {
        TG_MESSAGER("tango"),
        TG_SOCIAL("tangosocial");

        /**
         * Lookup key into both the scheme table and the package-name table.
         */
        public final String key;
        MultiApp(String key) {
            this.key = key;
        }
    }

    private static MultiAppUtils instance = null;
    /**
     * Lazily created under the class lock; the instance itself holds no state, since all tables
     * are static.
     */
    public static synchronized MultiAppUtils getInstance() {
        if (instance == null) {
            instance = new MultiAppUtils();
        }
        return instance;
    }

    /**
     * Both tables stay null until first use, and are then never reloaded for the life of the
     * process.
     */
    private static HashMap<String, String> appSchemes = null;
    private static HashMap<String, String> appPackageNames = null;

    @NonNull
    private static synchronized HashMap<String, String> loadAppSchemes() {
        // The map is assigned before parsing, so a JSON error leaves whatever entries were added
        // before the failure, and later calls never retry because the field is no longer null.
        if (appSchemes == null) {
            appSchemes = new HashMap<>();
            // The resource must be a JSON object mapping app keys to schemes; for example
            // {"tangosocial":"foo"} makes getAppScheme(TG_SOCIAL) return foo.
            String schemes = MainApplication.getAppContext().getResources().getString(R.string.tango_app_schemes);
            try {
                JSONObject jobject = new JSONObject(schemes);
                Iterator<String> keys = jobject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = jobject.getString(key);
                    appSchemes.put(key, value);
                }
            } catch (JSONException e) {
                Log.e(TAG, "getAppSchemes parse '" + schemes + "' error: " + e.getMessage());
            }
        }
        // Runs on every call, not only after the first load.
        Log.v(TAG, "getAppSchemes: " + Arrays.toString(appSchemes.entrySet().toArray()));
        return appSchemes;
    }

    @NonNull
    private static synchronized HashMap<String, String> loadAppPackageNames() {
        // Same load-once pattern as the scheme table, with the same effect on a parse error.
        if (appPackageNames == null) {
            appPackageNames = new HashMap<>();
            String appPackageNamesString = MainApplication.getAppContext().getResources().getString(R.string.tango_app_package_names);
            try {
                JSONObject jobject = new JSONObject(appPackageNamesString);
                Iterator<String> keys = jobject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = jobject.getString(key);
                    appPackageNames.put(key, value);
                }
            } catch (JSONException e) {
                Log.e(TAG, "getAppPackageNames parse '" + appPackageNamesString + "' error: " + e.getMessage());
            }
        }
        Log.v(TAG, "getAppPackageNames: " + Arrays.toString(appPackageNames.entrySet().toArray()));
        return appPackageNames;
    }

    public String getInstallUrl() {
        Context context = MainApplication.getAppContext();
        return context.getString(R.string.tango_app_install_url);
    }

    public String getAppName() {
        Context context = MainApplication.getAppContext();
        // Uses the application label from the package manager, so it follows the manifest label
        // and its localisation.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public String getCurrentAppId() {
        Context context = MainApplication.getAppContext();
        return context.getResources().getString(R.string.tango_app_id);
    }

    public String getCurrentAppScheme() {
        return loadAppSchemes().get(getCurrentAppId());
    }

    public String getFacebookAppId() {
        Context context = MainApplication.getAppContext();
        return context.getResources().getString(R.string.facebook_app_id);
    }

    public String getFacebookAppNamespace() {
        Context context = MainApplication.getAppContext();
        return context.getResources().getString(R.string.facebook_app_ns);
    }

    public String getAppScheme(final MultiApp multiApp) {
        // A null app gives a null key, and HashMap.get(null) returns null here, since the JSON
        // keys are never null.
        return loadAppSchemes().get(keyOf(multiApp));
    }

    public Set<String> getAllAppSchemes() {
        final Set<String> appSchemes = new HashSet<>();
        // Missing or empty schemes are skipped, and two apps sharing a scheme collapse into one
        // set entry.
        for (MultiApp app : MultiApp.values()) {
            String scheme = getAppScheme(app);
            if (!TextUtils.isEmpty(scheme)) {
                appSchemes.add(scheme);
            }
        }
        return appSchemes;
    }

    private String keyOf(final MultiApp multiApp) {
        return multiApp != null ? multiApp.key : null;
    }

    public boolean isTheAppInstalled(String appName) {
        Context context = MainApplication.getAppContext();

        HashMap<String, String> appPackageNames = loadAppPackageNames();
        // Unknown or null keys return false without querying the package manager.
        if (appPackageNames.containsKey(appName)) {
            try {
                // Only existence matters: getPackageInfo throws NameNotFoundException when the
                // package is not installed, and its result is discarded.
                context.getPackageManager().getPackageInfo(appPackageNames.get(appName), PackageManager.GET_META_DATA);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    // multi-application config
    public boolean isAppAvailable(final MultiApp multiApp) {
        try {
            // Initialization can throw VersionMismatchException, in which case no sibling app is
            // reported available.
            MainApplication.getInstance().ensureInitialized();
        } catch (VersionMismatchException e) {
            // return false if cannot make sure the app is initialized &
            // the app needs to be upgraded before using multi app
            return false;
        }

        // With the auto_launch_fiesta flag off or unset, TG_SOCIAL counts as unavailable even when
        // installed; other apps skip this check.
        if (!AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("auto_launch_fiesta", false)
                && multiApp != null && multiApp.equals(MultiApp.TG_SOCIAL)) {
            return false;
        }

        // A null app reaches here and yields false, because keyOf returns null and null is never a
        // table key.
        return isTheAppInstalled(keyOf(multiApp));
    }

    /**
     * check if any other Tango application is already installed
     *
     * @return true if there is another Tango app installed, false if not
     */
    public boolean isAnyOtherTangoAppInstalled() {
        String currentAppId = getCurrentAppId();
        // Walks the package-table keys, skips the current app id and stops at the first installed
        // one. With keys tango and tangosocial and current id tango, only tangosocial is checked.
        for (final String tangoAppId : loadAppPackageNames().keySet()) {
            if (!currentAppId.equals(tangoAppId) &&
                    isTheAppInstalled(tangoAppId)) {
                return true;
            }
        }
        return false;
    }

    public String getGoogleInAppPurchaseKey(Context context) {
        // Reads from the caller's context rather than the application context used by the other
        // getters.
        return context.getString(R.string.google_in_app_purchase_key);
    }
}

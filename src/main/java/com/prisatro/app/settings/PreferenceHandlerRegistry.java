/*
 * Routes preference events to BasePreference handlers looked up by preference key, and prunes a
 * PreferenceScreen of the entries whose handler reports them not enabled. Each handler gets the
 * registry's context when it is registered and again from refreshHandlersContext, so setContext
 * must be called first. removeHiddenPreferences walks the whole tree, binds the visible leaves,
 * records the hidden ones with their parent group, and removes them only after the walk.
 */
package com.prisatro.app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;

import com.prisatro.app.settings.preferences2.BasePreference;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PreferenceHandlerRegistry {
    protected static final String TAG = SettingsController.class.getSimpleName();

    /**
     * Holds one handler per key; registerHandler throws if a second handler arrives for the same
     * key.
     */
    private Map<String, BasePreference> handlers = new HashMap<>();
    private Map<Preference, PreferenceGroup> hiddenPreferences = new HashMap<>();
    protected Context mContext;

    public PreferenceHandlerRegistry() {
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void refreshHandlersContext() {
        for (BasePreference handler: handlers.values()) {
            handler.setContext(mContext);
        }
    }
    protected void registerHandler(BasePreference handler){
        if (handlers.containsKey(handler.getKey())) {
            throw new RuntimeException("Handler is already defined for key=" + handler.getKey() + ". Check your handlers!");
        }
        handler.setContext(mContext);
        handlers.put(handler.getKey(), handler);
    }

    public boolean dispatchClick(Preference preference) {
        BasePreference handler = handlers.get(preference.getKey());
        return handler != null? handler.onPreferenceClick2(preference) : false;
    }
    public void onPreferenceValueChanged(SharedPreferences prefs, Preference pref,
            String key) {

        // Ignored when no handler matches the key or when the preference object is null.
        BasePreference handler = handlers.get(key);
        if (handler != null && pref != null) {
            handler.onPreferenceChange(pref);
        }
    }

    /**
     * Only leaf preferences are checked against handlers. Groups are only descended into, and each
     * leaf is paired with its direct parent group.
     */
    private void applyVisibilityRecursively(Preference pref, PreferenceGroup parent, boolean tangoProfile) {
        if (pref instanceof PreferenceGroup) {
            PreferenceGroup container = (PreferenceGroup) pref;
            for (int idx = 0; idx < container.getPreferenceCount(); ++idx) {
                applyVisibilityRecursively(container.getPreference(idx), container, tangoProfile);
            }
        } else {
            applyVisibilityToPreference(pref, parent, tangoProfile);
        }
    }

    private void applyVisibilityToPreference(Preference pref, PreferenceGroup parent, boolean tangoProfile) {
        if (pref == null) {
            return;
        }

        BasePreference handler = handlers.get(pref.getKey());
        if (handler != null) {
            boolean preferenceVisible = handler.isEnabled(pref);
            Log.i(TAG, "" + parent + "/" + pref + ", visible=" + preferenceVisible);
            if (preferenceVisible) {
                pref.setEnabled(true);
                handler.bindPreference(pref);

                // A visible leaf is first enabled and bound, then disabled again when the user is
                // not logged in and the handler is selectable.
                if (!tangoProfile && handler.isSelectable()) {
                    pref.setEnabled(false);
                }

            } else {
                // Removal is deferred: removing here would shift the indices in the loop of
                // applyVisibilityRecursively and skip the next sibling.
                hiddenPreferences.put(pref, parent);
            }
        }
    }

    public void removeHiddenPreferences(PreferenceScreen screen) {
        hiddenPreferences.clear();
        // The screen is itself a group, so every recorded leaf has a non-null parent to be removed
        // from.
        applyVisibilityRecursively(screen, null, ProfileManager.getInstance().isLoggedIn());
        for (Map.Entry<Preference, PreferenceGroup> elem : hiddenPreferences.entrySet()) {
            Preference pref = elem.getKey();
            PreferenceGroup group = elem.getValue();
            group.removePreference(pref);
        }
        hiddenPreferences.clear();
    }
}

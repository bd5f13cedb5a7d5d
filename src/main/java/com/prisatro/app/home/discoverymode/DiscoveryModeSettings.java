/*
 * Reads and writes the discovery mode, an int of 0, 1 or 2 kept in the global shared preferences.
 * Reads migrate from an older boolean key: a stored 0 becomes 1 while that key still holds true.
 * Writes always drop the old key.
 */
package com.prisatro.app.home.discoverymode;

import android.content.SharedPreferences;

import com.prisatro.app.util.GlobalPreferences;

public class DiscoveryModeSettings {
    public static int getDiscoveryMode() {
        SharedPreferences pref = GlobalPreferences.getGlobalPreferences();

        // A missing key defaults to 1, and any stored value other than 0 or 2 falls to the default
        // branch and also reads as 1.
        int discoveryMode = pref.getInt("DISCOVERY_MODE", 1);
        switch (discoveryMode) {
            case 2:
                return 2;

            case 0: {
                // fall back to the legacy is_looking_for_strangers flag if it is still stored
                if (pref.contains("is_looking_for_strangers")) {
                    boolean isLookingForStrangers = pref.getBoolean("is_looking_for_strangers", false);
                    if (isLookingForStrangers) {
                        return 1;
                    } else {
                        return 0;
                    }
                } else {
                    return 0;
                }
            }

            default:
                return 1;
        }
    }

    public static void setDiscoveryMode(int discoveryMode) {
        SharedPreferences.Editor edit = GlobalPreferences.getGlobalPreferences().edit();

        // Removing the legacy key means a later stored 0 reads back as 0 instead of being turned
        // into 1 by an old true flag.
        edit.remove("is_looking_for_strangers");

        edit.putInt("DISCOVERY_MODE", discoveryMode);

        edit.commit();
    }
}

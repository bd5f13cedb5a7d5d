/*
 * Records in private shared preferences that a ghost user exists. The public method can only write
 * true, and nothing in this class reads the flag back.
 */
package com.zalnomex.core.authentication;

import android.content.Context;
import android.content.SharedPreferences;

public class GhostUserStore {

    private final SharedPreferences preferences;

    public GhostUserStore(final Context context) {
        final String preferencesName = "ghost_user";
        preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }

    public void enableGhostUser() {
        setGhostUser(true);
    }

    private void setGhostUser(boolean hasGhostUser) {
        preferences.edit()
                .putBoolean("ghost_user", hasGhostUser)
                .apply();
    }
}

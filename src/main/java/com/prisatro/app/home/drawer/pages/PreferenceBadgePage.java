package com.prisatro.app.home.drawer.pages;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.prisatro.app.util.GlobalPreferences;

/**
 * A page whose "shown" state is a boolean preference under getPrefKey(). A change to that key
 * refreshes the badge.
 */
public abstract class PreferenceBadgePage extends NavigationPageDescriptor implements SharedPreferences.OnSharedPreferenceChangeListener {
    protected void onFirstShown() {
        // called once after the page has been marked as shown
    }

    protected abstract String getPrefKey();

    public PreferenceBadgePage(Context context, HomeNavigationPageController.NavigationPageId id, int iconId, int selectedIconId, Class<? extends Fragment> mFragmentClass) {
        super(context, id, iconId, selectedIconId, mFragmentClass);
        // Registered at construction, so preference changes refresh the page even before start().
        GlobalPreferences.getGlobalPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Check this if page has been shown to user for the first time.
     */
    public boolean hasBeenShown() {
        return GlobalPreferences.getBoolean(getPrefKey(), /* default_: */ false);
    }

    // Mark that the page has been shown to the user for the first time.
    // Calling this more than once will not cause any changes to happen.
    public void markShown() {
        // Writing the key also fires onSharedPreferenceChanged, so refresh may run twice;
        // setBadgeCount ignores the repeated value.
        if (!hasBeenShown()) {
            GlobalPreferences.putBoolean(getPrefKey(), true);
            refresh();
            // Runs after the badge refresh, and only on the first call that finds the key unset.
            onFirstShown();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Changes to any other preference key are ignored.
        if (key.equals(getPrefKey())) {
            refresh();
        }
    }
}

package com.prisatro.app.settings.preferences2;

import android.content.Context;
import android.preference.Preference;

/**
 * Holds the behaviour behind one settings row. Subclasses read m_context, which stays null until
 * setContext is called.
 */
public abstract class BasePreference {

    public void setContext(Context context) {
        this.m_context = context;
    }

    protected final Context getContext() {
        return m_context;
    }

    public abstract String getKey();

    /**
     * Returns true when the click was handled; the default handles nothing.
     */
    public boolean onPreferenceClick2(Preference preference) {
        return false;
    }

    /**
     * Returns state of <code>Preference.isEnabled</code>. Overrides may implement logic.
     *
     * @param preference the preference to check
     * @return true if the preference should be enabled
     */
    public boolean isEnabled(Preference preference) {
        return true;
    }

    /**
     * Returns whether preference can be selected or it is just informational.
     */
    public boolean isSelectable() {
        return false;
    }

    public void bindPreference(Preference preference) {
        // To override
    }

    public void onPreferenceChange(Preference preference) {
        // To override
    }

    // context cached through setContext
    protected Context m_context;
}

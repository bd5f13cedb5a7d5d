/*
 * Base for the settings screens: each subclass names only an XML resource, and this class inflates
 * it, keeps it in sync with the host settings activity and routes clicks. onResume hides the
 * preferences that the host's handler registry marks hidden, refreshes summaries and starts
 * listening for shared preference changes, and onPause stops listening. Each value change or click
 * goes to that registry first, then the affected summary is redrawn.
 */
package com.prisatro.app.settings.headers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prisatro.app.settings.BaseSettingsActivity;
import com.prisatro.app.settings.PreferenceHandlerRegistry;
import com.prisatro.app.settings.PreferenceSummaries;

/**
 * Common base class for fragments displaying the content of settings activity.
 */
public abstract class SettingsBaseFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Requires the host to be a BaseSettingsActivity; any other activity makes this cast throw
     * ClassCastException.
     */
    protected PreferenceHandlerRegistry getSettingsHelper() {
        return ((BaseSettingsActivity) getActivity()).getSettingsManager();
    }

    protected abstract int getPreferenceResource();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(getPreferenceResource());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so summaries changed while another screen was in front are
        // redrawn.
        applyPreferenceState();

        // Registered only between onResume and onPause, so changes are handled only while the
        // screen is active and the listener is dropped when it leaves.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    public void applyPreferenceState() {
        getSettingsHelper().removeHiddenPreferences(getPreferenceScreen());
        PreferenceSummaries.updateSummaries(getPreferenceScreen());
    }

    @Override
    public void onPause() {
        super.onPause();

        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // findPreference returns null for a key that is not on this screen; both the registry and
        // the summary update then receive that null.
        getSettingsHelper().onPreferenceValueChanged(sharedPreferences, findPreference(key), key);
        PreferenceSummaries.updateSummary(findPreference(key));

        // Asks the host to redraw its own UI after each value change.
        if (getActivity() instanceof BaseSettingsActivity) {
            ((BaseSettingsActivity) getActivity()).refreshUi();
        }
    }

    @Override
    public boolean onPreferenceTreeClick(final PreferenceScreen preferenceScreen, final Preference preference) {

        // The registry decides whether the click is handled; the summary is redrawn either way,
        // since the click may have changed the value.
        boolean result = getSettingsHelper().dispatchClick(preference);
        PreferenceSummaries.updateSummary(preference);
        return result;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ViewGroup viewGroup = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        // The cast assumes the PreferenceFragment layout holds a ListView with the id
        // android.R.id.list.
        ListView list = (ListView) viewGroup.findViewById(android.R.id.list);

        //Enable drawables to be rendered under the padding area
        list.setClipToPadding(false);
        list.setClipChildren(false);

        return viewGroup;
    }
}

/*
 * Settings screen built from header resources on top of BaseSettingsActivity, with Dagger
 * injection for the activity and its fragments. restoreState reads the landing page and an
 * optional fragment tag from the launch Intent, and onResume then opens the matching header once
 * in multi-pane mode. Header clicks go to settingsManager first, and only clicks it does not
 * handle reach the default handling. reloadPreferences refreshes header summaries and the visible
 * SettingsBaseFragment instances. FragmentHeader ties a settings section to a fragment tag, so
 * tags from Intents can be checked and mapped to a UI location.
 */
package com.prisatro.app.settings;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.settings.headers.SettingsBaseFragment;
import com.prisatro.call_base.util.BILogger;
import com.prisatro.corefacade.breadcrumbs.UILocation;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasFragmentInjector;

public class SettingsPreferenceModernActivity extends BaseSettingsActivity implements HasFragmentInjector {

    /**
     * Filled by AndroidInjection.inject in onCreate and handed to fragments through
     * fragmentInjector.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Set in onBuildHeaders; while it is null, onResume, selectHeaderByFragment,
     * notifyHeadersChanged and getLocation treat the headers as not built yet.
     */
    private List<Header> headers;

    @Override
    public AndroidInjector<Fragment> fragmentInjector() {
        return fragmentInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields are set before the base class
        // setup uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        // The landing page is read only on a fresh start, not when the activity is recreated from
        // saved state.
        if (intent != null && savedInstanceState == null) {
            currentPage = SettingsIntents.parseLandingPage(intent);
        }

        if (intent != null) {
            final String fragmentStr = intent.getStringExtra(EXTRA_SHOW_FRAGMENT);
            // An unknown tag gives a null location and twoPane false; only the Profile section
            // turns twoPane on.
            if (!TextUtils.isEmpty(fragmentStr)) {
                final FragmentHeader fragmentHeader = FragmentHeader.findByTag(fragmentStr);
                uiLocation = fragmentHeader != null ? fragmentHeader.getLocation() : null;
                twoPane = (fragmentHeader != null && fragmentHeader.getKey() == SettingsSection.SectionId.Profile);
            }
        }
    }

    @Override
    public void onHeaderClick(Header header, int position) {
        // When the manager handles the click itself, the row's check is cleared so it is not left
        // selected.
        if (settingsManager.handleItemClick(header.id)) {
            getListView().clearChoices();
            getListView().setItemChecked(position, false);
        } else {
            super.onHeaderClick(header, position);
        }
    }

    @Override
    public void onBuildHeaders(List<Header> target) {
        loadHeadersFromResource(R.xml.preference_headers, target);

        this.headers = target;
        // Only the first header with the invite id gets its title rebuilt with the app name.
        updateInviteTitle(target);
    }

    private void updateInviteTitle(List<Header> headers) {
        if (headers != null) {
            for (final Header header : headers) {
                if (header.id == R.id.pref_settings_invite_friends_key) {
                    header.title = getString(R.string.prefs_category_invite_to_tango,
                            MultiAppUtils.getInstance().getAppName());
                    return;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        BILogger.getInstance().setUiContext(BILogger.SETTINGS_TAB);

        if (isMultiPane() && currentPage != null && headers != null) {
            // The landing page is cleared before switching, so later resumes do not jump back to
            // it.
            final String fragment = ((FragmentHeader) currentPage).getFragmentTag();
            currentPage = null;
            selectHeaderByFragment(fragment);
        }
    }

    protected void selectHeaderByFragment(String fragment) {
        if (headers == null || TextUtils.isEmpty(fragment)) {
            return;
        }

        for (int i = 0; i < headers.size(); ++i) {
            final Header header = headers.get(i);
            // The first header whose fragment string equals the given one is shown; no match
            // leaves the current pane unchanged.
            if (header.fragment != null && header.fragment.equals(fragment)) {
                switchToHeader(header);
                return;
            }
        }
    }

    @Override
    public void reloadPreferences() {
        refreshUi();
        refreshFragments();
    }

    private void notifyHeadersChanged() {
        if (headers != null) {
            for (final Header header : headers) {
                settingsManager.updateHeaderSummary(header);
            }
        }

        final ListAdapter adapter = getListAdapter();
        // Only an ArrayAdapter can be told to redraw here; any other adapter keeps showing the old
        // summaries.
        if (adapter instanceof ArrayAdapter) {
            // Refresh the header list so updated headers are shown.
            ((ArrayAdapter) adapter).notifyDataSetChanged();
        }
    }

    private void refreshFragments() {
        // Only visible SettingsBaseFragment instances reapply their preference state.
        for (Fragment fragment : getVisibleFragments()) {
            if (fragment instanceof SettingsBaseFragment) {
                ((SettingsBaseFragment) fragment).applyPreferenceState();
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    @Override
    protected void setupPreferences() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            // No need to setup preferences for a missing action bar
            return;
        }

        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected boolean isMultiPaneSupported() {
        // Multi-pane is allowed only when the activity is launched with a fragment extra.
        return getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_SHOW_FRAGMENT));
    }

    @Override
    protected boolean isValidFragment(String fragmentStr) {
        // PreferenceActivity loads only fragments for which this returns true, so only tags known
        // to FragmentHeader can be shown.
        return FragmentHeader.findByTag(fragmentStr) != null;
    }

    @Override
    public UILocation getLocation() {
        // The location from the Intent's fragment is used in single-pane mode or before the
        // headers are built; otherwise the overall settings location is returned.
        if ((headers == null || !isMultiPane()) && uiLocation != null) {
            return uiLocation;
        }

        return UILocation.BC_SETTINGS_ALL;
    }

    @Override
    public void refreshUi() {
        notifyHeadersChanged();
    }

    public static class FragmentHeader extends SettingsSection {

        private final String fragmentTag;

        public FragmentHeader(SettingsSection.SectionId key, int ordering, UILocation location, int titleRes, String fragmentTag) {
            // The title resource is resolved to a string through the application at construction
            // time.
            this(key, ordering, location, MainApplication.getInstance2().getString(titleRes), fragmentTag);
        }

        public FragmentHeader(SettingsSection.SectionId key, int ordering, UILocation location, String title, String fragmentTag) {
            super(key, ordering, location, title);

            this.fragmentTag = fragmentTag;
        }

        public String getFragmentTag() {
            return fragmentTag;
        }

        public static FragmentHeader findByTag(String tag) {
            // Scans every section id and casts each registered section to FragmentHeader; tag must
            // not be null, and null is returned when no section's tag matches.
            for (final SettingsSection.SectionId headerKey : SettingsSection.SectionId.values()) {
                final FragmentHeader fragmentHeader = (FragmentHeader) SettingsSection.getByKey(headerKey);
                if (fragmentHeader != null && tag.equals(fragmentHeader.getFragmentTag())) {
                    return fragmentHeader;
                }
            }

            return null;
        }
    }

}

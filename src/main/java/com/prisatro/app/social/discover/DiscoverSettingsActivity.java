/*
 * Shows and edits the discovery search settings: the gender filter, whether search is nearby,
 * around a chosen map location or the default, and the address shown for each. Preference writes
 * reach onSharedPreferenceChanged, which turns the two checkboxes into a single SearchMode in
 * DiscoverySettings and then re-syncs the boxes from that mode. The activity also listens to
 * LocationCache, whose location keys refresh the pickers. Device location is fetched through
 * LocationService with a WeakLocationCallback, reverse-geocoded, and stored back in LocationCache.
 * Listeners are registered in onResume and removed in onPause, and the running flag drops location
 * callbacks outside that window.
 */
package com.prisatro.app.social.discover;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.MenuItem;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.BasePreferenceActivity;
import com.prisatro.app.settings.SettingsIntents;
import com.prisatro.app.settings.SettingsSection;
import com.prisatro.app.social.discover.location.DecodedLocation;
import com.prisatro.app.social.discover.location.LocationCache;
import com.prisatro.app.social.discover.location.ReverseGeocodeTask;
import com.prisatro.app.social.discover.map.CityListLoader;
import com.prisatro.app.social.discover.map.MapsActivity;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger.DiscoverySettingsAction;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.discovery.DiscoverySettings;
import com.prisatro.corefacade.discovery.DiscoverySettings.SearchMode;
import com.prisatro.corefacade.social.Gender;
import com.prisatro.corefacade.util.GeoLocation;
import com.prisatro.location.LocationService;
import com.prisatro.util.Log;
import com.prisatro.util.TangoEnvironment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class DiscoverSettingsActivity extends BasePreferenceActivity
                                      implements SharedPreferences.OnSharedPreferenceChangeListener,
                                                 BreadcrumbSource {
    private static final String TAG = "DiscoverSettingsActivity";

    /**
     * Maps each gender filter to the analytics action that onFilterChanged logs. It has three
     * entries, which cover every value onFilterChanged can produce, so that lookup never returns
     * null.
     */
    private static Map<Gender, DiscoverySettingsAction> genderActionMap = new HashMap<Gender, DiscoverySettingsAction>();

    static
    {
        genderActionMap.put(Gender.Both, DiscoverySettingsAction.DiscoverySettingsAction_All);
        genderActionMap.put(Gender.Male, DiscoverySettingsAction.DiscoverySettingsAction_Male);
        genderActionMap.put(Gender.Female, DiscoverySettingsAction.DiscoverySettingsAction_Female);
    }

    private DiscoMapPickerPreference nearbyPicker;
    private DiscoMapPickerPreference worldPicker;
    private CheckBoxPreference nearbyCheckBox;
    private CheckBoxPreference worldCheckBox;
    private PreferenceCategory nearbyCategory;
    private PreferenceCategory worldCategory;
    /**
     * Starts true so the first onResume requests a location. onLocationUpdated sets it back to
     * true, so a later resume asks again. A request or a permission denial clears it.
     */
    private boolean needsLocationRefresh = true;
    /**
     * True only between onResume and onPause. onLocationUpdated ignores updates while this is
     * false.
     */
    private boolean running;

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Rejects every fragment name; this screen loads its preferences straight from XML in
        // onCreate.
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate:");
        setupActionBar();

        getListView().setDividerHeight(0);
        addPreferencesFromResource(R.xml.preference_discovery);
        // With readAgain false, defaults are written only the first time this runs, so values the
        // user already saved are not overwritten.
        PreferenceManager.setDefaultValues(this, R.xml.preference_discovery, false);

        final Preference privacyButton = findPreference("pref_discovery_goto_privacy");
        privacyButton.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                getDiscoveryService().getBIEventsLogger().discoverySettings(DiscoverySettingsAction.DiscoverySettingsAction_Privacy);
                startActivity(SettingsIntents.createIntent(DiscoverSettingsActivity.this, SettingsSection.SectionId.Privacy));
                return true;
            }
        });

        this.worldCategory = (PreferenceCategory) findPreference("pref_discovery_find_people_around_the_world_cat");
        this.nearbyCategory = (PreferenceCategory) findPreference("pref_discovery_show_only_people_nearby_cat");
        this.nearbyPicker = (DiscoMapPickerPreference) findPreference("pref_discovery_show_only_people_nearby_picker");
        // The nearby picker starts with no edit control and no highlight. The world picker below
        // never shows a compass.
        this.nearbyPicker.setEditVisible(false);
        this.nearbyPicker.setHighlighted(false);
        this.worldPicker = (DiscoMapPickerPreference) findPreference("pref_discovery_find_people_around_the_world_picker");
        this.worldPicker.setCompassVisible(false);
        this.worldPicker.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // If a discovery location is cached, the map opens on it with its address;
                // otherwise it opens without a start point. Request code 3 is the value
                // onActivityResult checks to route the result to onMapResultReceived.
                final DecodedLocation discoLocation = LocationCache.getInstance().getDiscoLocation();
                final Intent intent;
                if (discoLocation != null) {
                    intent = MapsActivity.createIntentWithLocation(DiscoverSettingsActivity.this,
                                3.0F,
                                discoLocation.getLatitude(), discoLocation.getLongitude(),
                                discoLocation.getAddress(), true,
                                R.string.find_people_around_this_location,
                                R.string.social_discover_search_city_country);
                } else {
                    intent = MapsActivity.createIntent(DiscoverSettingsActivity.this,
                            3.0F, true, true,
                            R.string.find_people_around_this_location,
                            R.string.social_discover_search_city_country);
                }
                startActivityForResult(intent, 3);
                return true;
            }
        });

        this.nearbyCheckBox = (CheckBoxPreference) findPreference("pref_discovery_show_only_people_nearby");
        this.worldCheckBox = (CheckBoxPreference) findPreference("pref_discovery_find_people_around_the_world");
        // initFilterPreference also syncs the checkboxes to the stored search mode. It runs here,
        // before the change listener is registered in onResume, so these writes trigger no
        // handlers.
        initFilterPreference();
        hideMapsIfUnsupported();
    }

    /**
     * Holds at most one pending location request. It is disposed before being replaced and again
     * in onDestroy.
     */
    @android.support.annotation.Nullable
    private io.reactivex.disposables.Disposable locationSubscription;

    @Override
    public void onDestroy() {
        if (locationSubscription != null) {
            locationSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onFirstCreate() {
        // The URL is read on the calling thread, while the download check runs on a plain
        // background thread.
        final String citiesDbUrl = TangoEnvironment.getCitiesDbUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                CityListLoader.downloadCitiesIfNecessary(getApplicationContext(), citiesDbUrl);
            }
        }).start();
    }

    private void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // LOCATION mode with no chosen search location has nothing to search around, so on leaving
        // it falls back to DEFAULT and logs that. The service refreshes only if the snapshot
        // reports a change.
        if (getDiscoverySettings().getSearchMode() == SearchMode.LOCATION &&
            getDiscoverySettings().getSearchLocation() == null) {
            getDiscoverySettings().setSearchMode(SearchMode.DEFAULT);
            getDiscoveryService().getBIEventsLogger().discoverySettings(DiscoverySettingsAction.DiscoverySettingsAction_DefaultSearch);
        }
        if (DiscoverySettingsSnapshot.instance.hasChanged())
        {
            getDiscoveryService().refresh(true);
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        running = true;
        // The pickers are filled from the cache before the listeners are attached. Passing true
        // may start a reverse geocode of the stored search location.
        updateNearbyPickerState();
        updateWorldPickerState(true);
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        LocationCache.getInstance().addListener(this);
        // After the registration, so a nearby box unchecked for a revoked permission also ends
        // nearby search.
        checkLocationPermissions();
    }

    @Override
    protected void onPause() {
        // Cleared first so location callbacks that arrive during pause are dropped.
        this.running = false;
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        LocationCache.getInstance().removeListener(this);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @android.support.annotation.NonNull final String[] permissions,
                                           @android.support.annotation.NonNull final int[] grantResults) {
        // PermissionManager handles the result when it recognises the request; otherwise the base
        // class gets it.
        if (!PermissionManager.onPermissionRequestResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public UILocation getLocation() {
        return UILocation.BC_DISCO2_SETTINGS;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d(TAG, "On preferences changed: key=" + key);
        // The mode is captured before dispatch so a change made by any branch is logged once and
        // the checkboxes are resynced. Each setChecked in updateSearchCheckboxes that flips a box
        // saves the value and re-enters this method, but the nested call keeps the same mode. For
        // example, nearby on from LOCATION sets NEARBY; unchecking world then calls
        // onWorldToggled(false), which sees nearby checked and keeps NEARBY.
        final SearchMode oldSearchMode = getDiscoverySettings().getSearchMode();
        // May be null for keys that are not preferences, such as the two location keys; only the
        // filter branch uses it.
        final Preference preference = findPreference(key);
        switch (key) {
            case "pref_discovery_filter":
                onFilterChanged(preference);
                break;
            case "pref_discovery_show_only_people_nearby":
                onNearbyToggled(sharedPreferences.getBoolean(key, false));
                break;
            case "pref_discovery_find_people_around_the_world":
                onWorldToggled(sharedPreferences.getBoolean(key, false));
                break;
            case "disco_location":
                refreshWorldPicker();
                break;
            case "my_location":
                refreshNearbyPicker();
                break;
            default:
                Log.w(TAG, "Unhandled key: " + key);
        }
        if (oldSearchMode != getDiscoverySettings().getSearchMode()) {
            logSearchModeChange();
            updateSearchCheckboxes();
        }
    }

    /**
     * The summary shows the chosen label. Stored value "0" means Female, "1" means Male, and
     * anything else means Both; this must match the index order in initFilterPreference.
     */
    private void onFilterChanged(final Preference preference) {
        final ListPreference listPreference = (ListPreference)preference;
        final CharSequence entry = listPreference.getEntry();
        preference.setSummary(entry);

        final String entryValue = listPreference.getValue();
        final Gender genderFilter;
        if ("0".equals(entryValue)) {
            genderFilter = Gender.Female;
        } else if ("1".equals(entryValue)) {
            genderFilter = Gender.Male;
        } else {
            genderFilter = Gender.Both;
        }

        getDiscoveryService().getBIEventsLogger().discoverySettings(genderActionMap.get(genderFilter));
        getDiscoverySettings().setFilterGender(genderFilter);
    }

    /**
     * Turning nearby on replaces any pending location request and selects NEARBY. Turning it off
     * falls back to LOCATION if the world box is still checked, or to DEFAULT otherwise.
     */
    private void onNearbyToggled(final boolean enabled) {
        if (enabled) {
            if (locationSubscription != null) {
                locationSubscription.dispose();
            }
            locationSubscription = LocationService.requestPermissionAndRetrieveLocation(
                    this, new WeakLocationCallback(this)
            );
            getDiscoverySettings().setSearchMode(SearchMode.NEARBY);
        } else {
            if (worldCheckBox.isChecked()) {
                getDiscoverySettings().setSearchMode(SearchMode.LOCATION);
            } else {
                getDiscoverySettings().setSearchMode(SearchMode.DEFAULT);
            }
        }
    }

    /**
     * Mirrors onNearbyToggled: world on selects LOCATION, and world off falls back to NEARBY or
     * DEFAULT depending on the nearby box.
     */
    private void onWorldToggled(final boolean enabled) {
        if (enabled) {
            getDiscoverySettings().setSearchMode(SearchMode.LOCATION);
        } else {
            if (nearbyCheckBox.isChecked()) {
                getDiscoverySettings().setSearchMode(SearchMode.NEARBY);
            } else {
                getDiscoverySettings().setSearchMode(SearchMode.DEFAULT);
            }
        }
    }

    /**
     * The picker is put back into its category only when a usable address exists. With no address,
     * the picker is left unchanged.
     */
    private void refreshNearbyPicker() {
        final String myAddress = DecodedLocation.getValidAddress(LocationCache.getInstance().getMyLocation());
        if (!TextUtils.isEmpty(myAddress)) {
            nearbyPicker.setSummary(myAddress);
            nearbyPicker.setCompassVisible(true);
            nearbyCategory.addPreference(nearbyPicker);
        }
    }

    /**
     * Unlike the nearby picker, the summary and edit control are set whatever getValidAddress
     * returns.
     */
    private void refreshWorldPicker() {
        final String location = DecodedLocation.getValidAddress(LocationCache.getInstance().getDiscoLocation());
        worldPicker.setSummary(location);
        worldPicker.setEditVisible(true);
    }

    /**
     * A switch to LOCATION is logged only once a discovery location is cached. The first pick is
     * logged instead by onMapResultReceived.
     */
    private void logSearchModeChange() {
        final SearchMode searchMode = getDiscoverySettings().getSearchMode();
        if (searchMode == SearchMode.DEFAULT) {
            getDiscoveryService().getBIEventsLogger().discoverySettings(DiscoverySettingsAction.DiscoverySettingsAction_DefaultSearch);
        } else if (searchMode == SearchMode.NEARBY) {
            getDiscoveryService().getBIEventsLogger().discoverySettings(DiscoverySettingsAction.DiscoverySettingsAction_NearbyOn);
        } else if (searchMode == SearchMode.LOCATION && LocationCache.getInstance().getDiscoLocation() != null) {
            getDiscoveryService().getBIEventsLogger().discoverySettings(DiscoverySettingsAction.DiscoverySettingsAction_LocationOn);
        }
    }

    private DiscoverySettings getDiscoverySettings() {
        return getDiscoveryService().getSettings();
    }

    private DiscoveryService getDiscoveryService() {
        return AppServices.getInstance().getDiscovery2Service();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // onActivityResult runs before onResume, so the cache listener is attached here to catch a
        // location written while the result is handled.
        LocationCache.getInstance().addListener(this);
        // The result code is checked first, so 1000 from any request re-runs the maps check; only
        // request 3 with RESULT_OK carries a map pick.
        if (resultCode == 1000) {
            hideMapsIfUnsupported();
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            onMapResultReceived(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void checkLocationPermissions() {
        // Nearby is turned off only when neither fine nor coarse location is granted. Unchecking
        // the box goes through the listener and leaves NEARBY mode; the nearby picker is also
        // removed.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            if (nearbyCheckBox.isChecked()) {
                nearbyCheckBox.setChecked(false);
            }
            nearbyCategory.removePreference(nearbyPicker);
        }
        // Runs at most once per needsLocationRefresh, replacing any pending request.
        if (needsLocationRefresh) {
            needsLocationRefresh = false;
            if (locationSubscription != null) {
                locationSubscription.dispose();
            }
            locationSubscription = LocationService.requestPermissionAndRetrieveLocation(
                    this, new WeakLocationCallback(this)
            );
        }
    }

    private void onMapResultReceived(final Intent data) {
        // Missing coordinates default to 0. A missing or unknown selection_source makes valueOf
        // throw, which is reported through the assertion and then treated as PIN.
        final double latitude = data.getDoubleExtra("latitude", 0.f);
        final double longitude = data.getDoubleExtra("longitude", 0.f);
        final String selectionSourceExtra = data.getStringExtra("selection_source");
        MapsActivity.SelectionSource source;
        try {
            source = MapsActivity.SelectionSource.valueOf(selectionSourceExtra);
        } catch (Exception e) {
            TangoUtils.assertWithException(false, e);
            source = MapsActivity.SelectionSource.PIN;
        }
        // Checked before either branch below can set a discovery location, so LocationOn is logged
        // only for the first pick.
        if (LocationCache.getInstance().getDiscoLocation() == null) {
            getDiscoveryService().getBIEventsLogger().discoverySettings(DiscoverySettingsAction.DiscoverySettingsAction_LocationOn);
        }

        final String address = data.getStringExtra("address");

        getDiscoverySettings().setSearchLocation(GeoLocation.newInstance(latitude, longitude));
        // The address is decoded from the coordinates when the map sent none or the place came
        // from search. Otherwise the map's own address is cached directly.
        if (TextUtils.isEmpty(address) || source == MapsActivity.SelectionSource.SEARCH) {
            decodeSearchLocationAddress();
        } else {
            final DecodedLocation location = new DecodedLocation(address, latitude, longitude);
            LocationCache.getInstance().setDiscoLocation(location);
        }

        final DiscoverySettingsAction settingsAction;
        if (source == MapsActivity.SelectionSource.SEARCH) {
            settingsAction = DiscoverySettingsAction.DiscoverySettingsAction_LocationBySearch;
        } else {
            settingsAction = DiscoverySettingsAction.DiscoverySettingsAction_LocationByPin;
        }
        getDiscoveryService().getBIEventsLogger().discoverySettings(settingsAction);
    }

    private void initFilterPreference() {
        // Indices 0, 1 and 2 must match the order of R.array.discover_filter_entries and the
        // "0"/"1" values read in onFilterChanged.
        final Gender currentFilter = getDiscoverySettings().getFilterGender();
        final ListPreference filterPreference = (ListPreference) findPreference("pref_discovery_filter");
        final int entryIndex;
        if (currentFilter == Gender.Female) {
            entryIndex = 0;
        } else if (currentFilter == Gender.Male) {
            entryIndex = 1;
        } else {
            entryIndex = 2;
        }
        final String[] genderFilters = getResources().getStringArray(R.array.discover_filter_entries);
        final String genderSummary = genderFilters[entryIndex];

        filterPreference.setValueIndex(entryIndex);
        filterPreference.setSummary(genderSummary);
        updateSearchCheckboxes();
    }

    /**
     * Returns true only when a reverse geocode was started, which happens when both coordinates
     * exceed -1000. The result is written to the cache's discovery location asynchronously.
     */
    private boolean decodeSearchLocationAddress() {
        final GeoLocation searchLocation = getDiscoverySettings().getSearchLocation();
        final double lat = searchLocation.getLatitude();
        final double lon = searchLocation.getLongitude();

        if (lat > -1000 && lon > -1000) {
            new ReverseGeocodeTask(getApplicationContext(), lat, lon, new ReverseGeocodeTask.OnAddressDecodedListener() {
                @Override
                public void onDecodedAddress(DecodedLocation address) {
                    LocationCache.getInstance().setDiscoLocation(address);
                }
            }).execute();
            return true;
        }
        return false;
    }

    /**
     * Derives both boxes from the mode, so at most one is checked. The world picker is shown only
     * in LOCATION mode.
     */
    private void updateSearchCheckboxes() {
        final SearchMode searchMode = getDiscoverySettings().getSearchMode();
        nearbyCheckBox.setChecked(searchMode == SearchMode.NEARBY);
        worldCheckBox.setChecked(searchMode == SearchMode.LOCATION);
        if (worldCheckBox.isChecked()) {
            worldCategory.addPreference(worldPicker);
        } else {
            worldCategory.removePreference(worldPicker);
        }
    }

    /**
     * With no usable address, the picker loses its compass and is removed; refreshNearbyPicker
     * adds it back once an address arrives.
     */
    private void updateNearbyPickerState() {
        String myAddress = DecodedLocation.getValidAddress(LocationCache.getInstance().getMyLocation());
        if (!TextUtils.isEmpty(myAddress)) {
            nearbyPicker.setCompassVisible(true);
            nearbyPicker.setSummary(myAddress);
        } else {
            nearbyPicker.setCompassVisible(false);
            nearbyCategory.removePreference(nearbyPicker);
        }
    }

    /**
     * Has three outcomes: a known address is shown with edit enabled; a started decode shows a
     * dotted placeholder with edit enabled; anything else shows the no-location text with edit
     * hidden.
     */
    private void updateWorldPickerState(boolean decodeLocation) {
        String address = DecodedLocation.getValidAddress(LocationCache.getInstance().getDiscoLocation());
        if (TextUtils.isEmpty(address)) {
            if (decodeLocation && decodeSearchLocationAddress()) {
                worldPicker.setEditVisible(true);
                worldPicker.setSummary("\u00b7\u00b7\u00b7");
            } else {
                worldPicker.setEditVisible(false);
                worldPicker.setSummary(getResources().getString(R.string.pref_discovery_no_location_set));
            }
        } else {
            worldPicker.setSummary(address);
            worldPicker.setEditVisible(true);
        }
    }
    @SuppressWarnings("deprecation")
    private void hideMapsIfUnsupported() {
        final boolean showMaps = TangoUtils.doesDeviceSupportMaps();
        if (!showMaps) {
            getPreferenceScreen().removePreference(worldCategory);
        }
    }
    /**
     * Initiates getting an address from the given geo lat/lon and using it for caching
     */
    private void decodeLocation(@android.support.annotation.NonNull final Location location) {
        final DecodedLocation lastDecodedLocation = LocationCache.getInstance().getMyLocation();
        // if there is a current decoded address, and it matches lat/lon, don't bother
        if (!TextUtils.isEmpty(DecodedLocation.getValidAddress(lastDecodedLocation)) && lastDecodedLocation.matchesLocation(location)) {
            return;
        }
        // The decoded address becomes the cache's my-location, which refreshNearbyPicker and
        // updateNearbyPickerState read.
        new ReverseGeocodeTask(this, location, new ReverseGeocodeTask.OnAddressDecodedListener() {
            @Override
            public void onDecodedAddress(DecodedLocation address) {
                LocationCache.getInstance().setMyLocation(address);
            }
        }).execute();
    }

    /**
     * Updates while paused are dropped. Accepted ones mark a refresh as needed, so the next
     * onResume requests location again.
     */
    private void onLocationUpdated(@android.support.annotation.NonNull final Location location) {
        if (!running) {
            return;
        }
        needsLocationRefresh = true;
        decodeLocation(location);
    }

    /**
     * A denial stops the request from repeating on the next resume, but any last known location
     * passed in is still decoded.
     */
    private void onLocationPermissionDenied(@android.support.annotation.Nullable final Location location) {
        needsLocationRefresh = false;
        if (location != null) {
            decodeLocation(location);
        }
    }

    /**
     * The failure's exception is ignored, and any location passed in is still decoded.
     */
    private void onLocationUpdateFailed3(@android.support.annotation.Nullable final Location location) {
        if (location != null) {
            decodeLocation(location);
        }
    }

    /**
     * Holds the activity weakly so a pending location request does not keep it alive; callbacks
     * after it is collected do nothing.
     */
    private static final class WeakLocationCallback implements LocationService.RetrieveLocationCallback {

        private final WeakReference<DiscoverSettingsActivity> activityRef;

        WeakLocationCallback(final DiscoverSettingsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLocationUpdated(@android.support.annotation.NonNull final Location location) {
            final DiscoverSettingsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onLocationUpdated(location);
            }
        }

        @Override
        public void onLocationPermissionDenied(@android.support.annotation.Nullable final Location location) {
            final DiscoverSettingsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onLocationPermissionDenied(location);
            }
        }

        @Override
        public void onLocationUpdateFailed(@android.support.annotation.Nullable final Location location,
                                           @android.support.annotation.Nullable final Exception exception) {
            final DiscoverSettingsActivity activity = activityRef.get();
            if (activity != null) {
                activity.onLocationUpdateFailed3(location);
            }
        }
    }
}

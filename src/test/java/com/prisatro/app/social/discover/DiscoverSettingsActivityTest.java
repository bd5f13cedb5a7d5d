/*
 * Drives the discovery settings screen under Robolectric through a core facade whose discovery
 * service returns a settings stub that keeps its search mode in a one-element array, so each test
 * reads back the mode the screen wrote. The world-search test taps the toggle and checks the map
 * picker row. It then catches the map screen's intent, replays a picked place as that screen's
 * result and binds the row again to read the new summary. The nearby test stores nearby search as
 * on in the default shared preferences and expects the opened screen to set the mode back to
 * DEFAULT. The teardown resets the static state these tests change.
 */
package com.prisatro.app.social.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.social.discover.map.MapsActivity;
import com.prisatro.app.tc.drawer.map.ShareLocationTest;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.discovery.DiscoverySettings;
import com.prisatro.corefacade.util.GeoLocation;
import com.prisatro.util.LoadLibraries;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Discovery settings: turning on world search shows its map picker, which opens the map; the place picked
 * there becomes the picker's summary.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverSettingsActivityTest {
    /**
     * JUnit creates a new instance of this class for each test method, so this field holds the
     * application of the test that is running.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The app asks Play services once per process: this test's answer is not the next one's device.
        ReflectionHelpers.setStaticField(TangoUtils.class, "mapsChecked", false);
        // Clears the facade installed in the test so its stubs do not answer calls in the next
        // test.
        AppServices.setInstance(null);
    }

    /**
     * Scans every adapter item and skips any that is not a Preference. A missing key fails the
     * test with the key named, so a later getView is never called with a bad index.
     */
    private static int position(ListView list, String key) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                return i;
            }
        }
        throw new AssertionError(key + " is not listed");
    }

    /** The row of the preference with this key, bound as the list shows it. */
    private static View row(ListView list, String key) {
        // Binds a new view through the adapter instead of reading a list child, so the row shows
        // the preference's current state even if the list has not laid it out. Call it again after
        // a change to see the new binding.
        return list.getAdapter().getView(position(list, key), null, list);
    }

    /**
     * Passes the position as both position and id, as a list click would. Idling the main looper
     * then runs the tasks the click posted, so the caller's assertions see their effects.
     */
    private static void tap(ListView list, String key) {
        int at = position(list, key);
        // The clicked view is built fresh from the adapter, which is why position() is looked up
        // first and reused.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void worldSearchPicksItsPlaceOnTheMap() throws Exception {
        // Sends native library lookup to the JVM's library path so that the loadLibrary call on
        // the next line can find the library on the test machine.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        // Reset here as well as in tearDown so that an answer cached earlier in the process is not
        // reused once Play services are installed on the next line.
        ReflectionHelpers.setStaticField(TangoUtils.class, "mapsChecked", false);
        ShareLocationTest.installPlayServices(app);
        // Anonymous classes cannot assign captured locals, so the mode lives in an array cell that
        // the stub writes and the test reads. The screen starts from DEFAULT.
        final DiscoverySettings.SearchMode[] mode = {DiscoverySettings.SearchMode.DEFAULT};
        // Both coordinates lie outside the valid latitude and longitude ranges. With this location
        // the picker is expected to show its no-location text.
        final GeoLocation nowhere = new GeoLocation(1, false) {
            @Override public double getLatitude() { return -1000; }
            @Override public double getLongitude() { return -1000; }
        };
        // Only the mode getter and setter and the search location are overridden. Every other
        // settings method runs from the base class.
        final DiscoverySettings settings = new DiscoverySettings(1, false) {
            @Override public SearchMode getSearchMode() { return mode[0]; }
            @Override public void setSearchMode(SearchMode newMode) { mode[0] = newMode; }
            @Override public GeoLocation getSearchLocation() { return nowhere; }
        };
        // Each call builds a new DiscoveryService, but all of them return the same settings stub,
        // so the mode stays in mode[0] whichever service instance the screen holds.
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public DiscoveryService getDiscovery2Service() {
                return new DiscoveryService(1, false) {
                    @Override public DiscoverySettings getSettings() { return settings; }
                };
            }
        });
        // setup() takes the activity through create, start and resume, so the preference list is
        // built before the looper idles.
        DiscoverSettingsActivity screen = Robolectric.buildActivity(DiscoverSettingsActivity.class,
                new Intent(app, DiscoverSettingsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.getListView();

        // Turning on world search is expected to switch the mode from DEFAULT to LOCATION through
        // the stub's setter.
        tap(list, "pref_discovery_find_people_around_the_world");
        assertEquals(DiscoverySettings.SearchMode.LOCATION, mode[0]);
        // INVISIBLE rather than GONE means the edit icon keeps its space in the row while no place
        // is set.
        View picker = row(list, "pref_discovery_find_people_around_the_world_picker");
        assertEquals(app.getString(R.string.pref_discovery_no_location_set),
                ((TextView) picker.findViewById(R.id.disco_map_picker_summary)).getText().toString());
        assertEquals(View.INVISIBLE, picker.findViewById(R.id.disco_map_picker_edit).getVisibility());

        tap(list, "pref_discovery_find_people_around_the_world_picker");
        // Robolectric only records the intent for result, so the map activity never runs, and the
        // recorded intent is used below to route the result.
        ShadowActivity.IntentForResult map = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MapsActivity.class.getName(), map.intent.getComponent().getClassName());
        // The map itself (Play services' dynamically loaded maps code) does not run here: its answer is given as it sends it.
        Intent picked = new Intent().putExtra("latitude", 48.85).putExtra("longitude", 2.35)
                .putExtra("address", "Paris, France").putExtra("selection_source", "PIN");
        // receiveResult finds the request code that the screen used for this intent and delivers
        // the OK result with the picked place to the screen's onActivityResult.
        shadowOf(screen).receiveResult(map.intent, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();

        // The row is bound again because the earlier view was built before the result and holds
        // the old summary.
        picker = row(list, "pref_discovery_find_people_around_the_world_picker");
        assertEquals("Paris, France", ((TextView) picker.findViewById(R.id.disco_map_picker_summary)).getText().toString());
        // With a place set, the edit icon is expected to become visible.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.disco_map_picker_edit).getVisibility());
    }

    @Test
    public void nearbySearchEndsWhenLocationIsNoLongerAllowed() {
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        // The screen starts in NEARBY here. The test expects it to fall back to DEFAULT, not to
        // LOCATION.
        final DiscoverySettings.SearchMode[] mode = {DiscoverySettings.SearchMode.NEARBY};
        final DiscoverySettings settings = new DiscoverySettings(1, false) {
            @Override public SearchMode getSearchMode() { return mode[0]; }
            @Override public void setSearchMode(SearchMode newMode) { mode[0] = newMode; }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public DiscoveryService getDiscovery2Service() {
                return new DiscoveryService(1, false) {
                    @Override public DiscoverySettings getSettings() { return settings; }
                };
            }
        });
        // Nearby search was on; no location permission is granted now.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("pref_discovery_show_only_people_nearby", true).commit();
        // The activity is only needed for its side effect on the settings stub, so the built
        // controller is not kept.
        Robolectric.buildActivity(DiscoverSettingsActivity.class, new Intent(app, DiscoverSettingsActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DiscoverySettings.SearchMode.DEFAULT, mode[0]);
    }
}

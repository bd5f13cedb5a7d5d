/*
 * Opens global search from the news tab with a facade whose directory search is on, accepts
 * queries longer than one character and uses a 500 ms auto-search interval. The tap log and the
 * directory filter both append to calls, so the list shows the order they happened in. The test
 * types two queries 200 ms apart. It then checks that the directory is filtered only once, with
 * the last query, after 500 ms have passed since that last change.
 */
package com.prisatro.app.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.prisatro.app.RecordingCore;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController.NavigationPageId;
import com.prisatro.corefacade.config.ConfigService_deprecated;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.corefacade.social.DirectorySearchService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Global search: the tab it starts from is logged, and the people directory is asked once typing pauses. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    @Before
    public void sameProcess() {
        // Points native library loading at the JVM's library path before anything in the app
        // starts.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        RecordingCore.sameProcess(app);
    }

    @Test
    public void directoryIsSearchedForTheLastQueryAfterThePause() {
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override
            public DirectorySearchService getDirectorySearchService() {
                return new DirectorySearchService(1, false) {
                    @Override public boolean isDirectorySearchEnabled() { return true; }
                    // Queries of two or more characters qualify, so both "an" and "ann" could
                    // start a search.
                    @Override public boolean isQuerySatisfyingSearch(String query) { return query.length() > 1; }
                    @Override public int getAutoSearchIntervalInMS() { return 500; }
                    @Override public void logForTapSearch(DirectorySearchSourceEnum source) { calls.add("tap " + source); }
                };
            }

            @Override
            public ConfigService_deprecated getConfigService() {
                return new ConfigService_deprecated(1, false) {
                    // Every config switch answers with its default, so the screen takes its
                    // default paths.
                    @Override public boolean getConfiguratorParamAsBool(String key, boolean defaultValue) { return defaultValue; }
                };
            }

            @Override
            public ContactService getContactService() {
                return new ContactService(1, false) {
                    @Override
                    public ContactTable getDirectorySearchTable() {
                        return new ContactTable(1, false) {
                            // Each filter the screen sets on the directory table is a directory
                            // search, recorded in order with the tap log.
                            @Override public void setFilter(String filter) { calls.add("directory " + filter); }
                        };
                    }
                };
            }
        });
        // The tab intent names the news tab, which the screen logs as DS_FROM_NEWS when it opens.
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class,
                GlobalSearchActivity.createTabIntent(app, NavigationPageId.NEWS)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleSearchView box = search.findViewById(R.id.search_view);

        box.setQuery("an", false);
        // Only 200 ms pass, short of the 500 ms interval, before the query changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        box.setQuery("ann", false);
        // 400 ms after "ann" is still inside the 500 ms interval counted from the last change, so
        // no directory search has run yet. The pending search for "an" never ran either.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("[tap DS_FROM_NEWS]", calls.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // At 600 ms after "ann" the interval has passed, and the directory is filtered once, with
        // "ann"; "an" was never searched.
        assertEquals("[tap DS_FROM_NEWS, directory ann]", calls.toString());
    }
}

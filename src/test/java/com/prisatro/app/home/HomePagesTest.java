/*
 * Opens the single-page home activity from intents and checks which drawer page it selects, its
 * action-bar title and the fragment in its container. sameProcess installs a facade whose config
 * answers each key with its default, and realCore clears it, so every test here runs against the
 * same fixed configuration.
 */
package com.prisatro.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.prisatro.app.RecordingCore;
import com.prisatro.app.HomeFragmentContainerActivity;
import com.prisatro.app.MainApplication;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController.NavigationPageId;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.call_base.notification.NotificationType;
import com.prisatro.corefacade.config.ConfigService_deprecated;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Single-page home: each page the app's own factory opens shows its fragment, selected, under its title. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    /** All tests share one JVM, as one process: a core an earlier test initialized is this Application's core too. */
    @Before
    public void sameProcess() {
        RecordingCore.sameProcess(RuntimeEnvironment.getApplication());
        // No configured values: each parameter answers its default (the store's banner interval).
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public ConfigService_deprecated getConfigService() {
                return new ConfigService_deprecated(1, false) {
                    @Override public int getConfiguratorParamAsInt(String key, int defaultValue) { return defaultValue; }
                };
            }
        });
    }

    @After
    public void realCore() {
        // Clears the facade so later test classes in the same JVM do not keep this stub.
        AppServices.setInstance(null);
    }

    /**
     * Builds and resumes the activity for the intent, then idles the main looper so posted work
     * finishes before the caller asserts.
     */
    private HomeFragmentContainerActivity open(Intent intent) {
        HomeFragmentContainerActivity home = Robolectric.buildActivity(HomeFragmentContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void factoryIntentsOpenTheirPages() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // The factory the app itself uses, so the intents are built as the app builds them.
        com.prisatro.app.deeplink2.DeepLinkHandler factory = MainApplication.getInstance2().getActivityFactory();
        // Parallel to pages below: intents[i] must open pages[i], e.g. the invite intent opens
        // STORE and the plain home intent opens DISCOVERY.
        Intent[] intents = {
                factory.createChatIntentWithExtras(app, NotificationType.DRAWER, null),
                factory.createInviteIntent(app, NotificationType.DRAWER),
                factory.createChatIntent(app, NotificationType.DRAWER),
                factory.createHomeIntent(app)};
        NavigationPageId[] pages = {NavigationPageId.NEWS, NavigationPageId.STORE, NavigationPageId.LIVE, NavigationPageId.DISCOVERY};
        // Bounded by pages.length; intents has the same length, 4, so every pair is checked, each
        // in a fresh activity.
        for (int i = 0; i < pages.length; i++) {
            HomeFragmentContainerActivity home = open(intents[i]);
            assertEquals(pages[i], home.getDrawerController().getSelectedPageId());
            assertEquals(home.getDrawerController().getDescriptor(pages[i]).getTitle(), home.getSupportActionBar().getTitle());
            // A new fragment is created from the descriptor only to compare its class with the one
            // in the container.
            assertEquals(home.getDrawerController().getDescriptor(pages[i]).createFragment().getClass(),
                    (home.getSupportFragmentManager().findFragmentById(com.zalnomex.gif.R.id.container).getClass()));
        }
    }

    /** A page the drawer has no descriptor for opens without a fragment instead of crashing. */
    @Test
    public void aPageWithoutDescriptorOpensEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // LEADERBOARD with null arguments is the page used for the no-descriptor case.
        HomeFragmentContainerActivity home = open(HomeFragmentContainerActivity.createIntent(app, NavigationPageId.LEADERBOARD, null));
        assertNull(home.getSupportFragmentManager().findFragmentById(com.zalnomex.gif.R.id.container));
    }
}

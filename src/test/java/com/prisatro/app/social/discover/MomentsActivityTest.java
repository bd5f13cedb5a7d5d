/*
 * Checks the moments screen end to end. Its discovery service and settings stubs log each
 * present-mode change and refresh, in order, to a shared list. The screen is launched through
 * MomentsActivity.start from a plain activity and built from the captured intent. Its first two
 * logged calls must switch to FUN_POST and then refresh. Clicking the toggle menu item must start
 * the home container on the discovery page and finish the moments screen.
 */
package com.prisatro.app.social.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.prisatro.app.HomeFragmentContainerActivity;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController.NavigationPageId;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.discovery.DiscoverySettings;
import com.prisatro.util.LoadLibraries;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Moments: the screen turns discovery to fun posts, and its toggle goes back to discovery. */
@RunWith(RobolectricTestRunner.class)
public class MomentsActivityTest {
    /**
     * Logging calls as text lets one string comparison check both which calls ran and their order.
     */
    private final List<String> calls = new ArrayList<>();

    @After
    public void defaultCore() {
        AppServices.setInstance(null);
    }

    @Test
    public void momentsAskForFunPostsAndTheToggleReturnsToDiscovery() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        DiscoverySettings settings = new DiscoverySettings(1, false) {
            // Always reports PROFILE, even after setPresentMode, because the setter only logs the
            // call.
            @Override public PresentMode getPresentMode() { return PresentMode.PROFILE; }
            @Override public void setPresentMode(PresentMode mode) { calls.add("mode " + mode); }
        };
        DiscoveryService discovery = new DiscoveryService(1, false) {
            @Override public DiscoverySettings getSettings() { return settings; }
            // Logs the paging flag, so "refresh true" in the log means a refresh with paging.
            @Override public void refresh(boolean doPaging) { calls.add("refresh " + doPaging); }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public DiscoveryService getDiscovery2Service() { return discovery; }
        });
        // A bare activity to launch from. The intent that start() fires is only recorded, so the
        // moments screen is built from it below.
        Activity banner = Robolectric.buildActivity(Activity.class).setup().get();
        MomentsActivity.start(banner);
        // Building from the captured intent gives the screen the same extras that start() put in.
        MomentsActivity moments = Robolectric.buildActivity(MomentsActivity.class,
                shadowOf(banner).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first two calls are compared, so later calls do not matter. With fewer than two
        // calls, subList throws instead of failing the assertion.
        assertEquals("[mode FUN_POST, refresh true]", calls.subList(0, 2).toString());

        // clickMenuItem sends the item id through the activity's options-item handling, as a tap
        // on the toolbar button would.
        shadowOf(moments).clickMenuItem(R.id.moment_discovery_toggle_button);

        Intent home = shadowOf(moments).getNextStartedActivity();
        assertEquals(HomeFragmentContainerActivity.class.getName(), home.getComponent().getClassName());
        // The home container is told which page to open through the serializable "pageId" extra.
        assertEquals(NavigationPageId.DISCOVERY, home.getSerializableExtra("pageId"));
        assertTrue(moments.isFinishing());
    }
}

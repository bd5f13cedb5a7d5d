/*
 * Drives the home activity's notification drawer through its menu item and the back key, recording
 * the conversation callbacks a stubbed TC service receives. Each state change is followed by
 * settle, since the drawer slides and the checks need it at rest.
 */
package com.prisatro.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.prisatro.app.RecordingCore;
import com.prisatro.app.HomeFragmentContainerActivity;
import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.corefacade.tc.TCService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/** Notification center: the home toolbar's bell opens the drawer, which shows the social conversation until back closes it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDrawerTest {
    /**
     * Callbacks in arrival order, so the assertions check both which callbacks ran and their
     * order.
     */
    private final List<String> calls = new ArrayList<>();

    /** All tests share one JVM, as one process: a core an earlier test initialized is this Application's core too. */
    @Before
    public void sameProcess() {
        RecordingCore.sameProcess(RuntimeEnvironment.getApplication());
    }

    /** Runs the drawer's slide the way frames would: the clock moves and the layout scrolls. */
    private static void settle(HomeFragmentContainerActivity home) {
        View drawer = home.findViewById(R.id.drawer_layout);
        // 20 steps of 50 ms move the clock 1000 ms in all, and computeScroll after each step lets
        // the layout advance its slide.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    @Test
    public void bellOpensTheDrawerAndBackClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override
            public TCService getTCService() {
                return new TCService(1, false) {
                    @Override public String getSocialSystemConversationId() { return "social"; }
                    // The onboarding argument is not recorded; only the id matters to the checks.
                    @Override public void onConversationVisible(String id, int onboarding) { calls.add("visible " + id); }
                    @Override public void onConversationHidden(String id) { calls.add("hidden " + id); }
                };
            }
        });
        HomeFragmentContainerActivity home = Robolectric.buildActivity(HomeFragmentContainerActivity.class,
                MainApplication.getInstance2().getActivityFactory().createHomeIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Passes only if the click on the bell's menu item is reported as handled.
        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_home_notifications));
        settle(home);
        assertTrue(home.isDrawerBusy());
        // Opening shows the social conversation exactly once.
        assertEquals("[visible social]", calls.toString());

        // Back while the drawer is open closes it: the activity stays unfinished and the
        // conversation is reported hidden after it was visible.
        home.onBackPressed();
        settle(home);
        assertFalse(home.isDrawerBusy());
        assertFalse(home.isFinishing());
        assertEquals("[visible social, hidden social]", calls.toString());
    }
}

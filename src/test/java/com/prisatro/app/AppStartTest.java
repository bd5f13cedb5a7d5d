package com.prisatro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.prisatro.app.home.drawer.pages.HomeNavigationPageController;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.production.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The start: the manifest's Application, then the launcher with its launch intent. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherInitializesTheCoreAndOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        // The host's native library folder, which Robolectric leaves unset: the core stand-in is there.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // One JVM runs all tests as one process: a core an earlier test initialized is this Application's core.
        if (ReflectionHelpers.<Boolean>getStaticField(BaseApplication.class, "initialized")) ReflectionHelpers.setField(app, "coreInitialized", true);
        assertTrue(app instanceof TangoMessengerApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The core stand-in finishes launch initialization at once and answers needRegistration()
        // with false: the user counts as registered, so the splash hands over to the home page.
        assertTrue(BaseApplication.getInstance().isCoreInitialized());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeFragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HomeNavigationPageController.NavigationPageId.DISCOVERY, next.getSerializableExtra("pageId"));
        assertTrue(splash.isFinishing());
    }
}

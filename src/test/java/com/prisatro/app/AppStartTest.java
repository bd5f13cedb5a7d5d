package com.prisatro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import com.prisatro.app.home.drawer.pages.HomeNavigationPageController;
import com.prisatro.app.service.RegistrationReminderService;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.corefacade.config.ConfigService_deprecated;
import com.prisatro.production.SplashScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's Application, then the launcher with its launch intent. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** The core facade, over the stand-in; the core starts once per process, whichever test comes first. */
    @Rule public final RecordingCore core = new RecordingCore() {
        @Override
        public ConfigService_deprecated getConfigService() {
            return new ConfigService_deprecated(1, false) {
                @Override public boolean getConfiguratorParamAsBool(String key, boolean byDefault) {
                    return key.equals("photo_share_reminder.enabled") || byDefault;
                }
            };
        }
    };

    @Test
    public void launcherInitializesTheCoreAndOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TangoMessengerApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The core stand-in finishes launch initialization at once, and needRegistration() answers
        // false: the user counts as registered, so the splash hands over to the home page.
        assertTrue(BaseApplication.getInstance().isCoreInitialized());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeFragmentContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HomeNavigationPageController.NavigationPageId.DISCOVERY, next.getSerializableExtra("pageId"));
        assertTrue(splash.isFinishing());

        // This test starts the core first in the run (alphabetical order): the start began the
        // sign-up reminder and, with the photo reminder on, watches the media store's photos.
        boolean reminder = false;
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            reminder |= started.getComponent() != null && RegistrationReminderService.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(reminder);
        assertFalse(shadowOf(app.getContentResolver()).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).isEmpty());
    }
}

/*
 * Drives a text share into SocialComposerActivity and checks that the composer looks up links. It
 * reuses the app's own DefaultCoreFacade but swaps its core manager, so the profile service
 * reports user "me-1" and every boolean config key returns the caller's default. An ACTION_SEND
 * with "example.com" starts the activity, and the composer fragment shows its operation panel.
 * Cancelling hides the panel, and typing a second link shows it again. AppServices holds the
 * facade statically, so it is cleared after the test.
 */
package com.prisatro.app.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.corefacade.config.ConfigService_deprecated;
import com.prisatro.corefacade.coremanagement.CoreManager;
import com.prisatro.corefacade.social.ProfileService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Posting from other apps into the composer: a shared link is previewed, and a link typed after it is looked up too. */
@RunWith(RobolectricTestRunner.class)
public class SocialComposerActivityTest {
    @After
    public void realCore() {
        // Clears the statically held facade so the one installed by this test does not carry over
        // to later tests in the same run.
        AppServices.setInstance(null);
    }

    @Test
    public void aLinkTypedAfterTheSharedOneIsLookedUp() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        RecordingCore.sameProcess(app);
        // The app's own facade, which its component hands the composer's config too: a signed-in user, default settings.
        DefaultCoreFacade facade = ReflectionHelpers.getField(app, "appServices");
        // Both fields are overwritten by reflection on the live facade object, so the composer
        // sees these answers through the same instance the app already handed out.
        ReflectionHelpers.setField(facade, "profileService", null);
        ReflectionHelpers.setField(facade, "coreManager", new CoreManager(1, false) {
            @Override public ProfileService getProfileService() {
                return new ProfileService(1, false) {
                    @Override public String getCurrentUserId() { return "me-1"; }
                };
            }

            @Override public ConfigService_deprecated getConfigService() {
                return new ConfigService_deprecated(1, false) {
                    // Every config key yields whatever default the caller passes, so the composer
                    // runs on its default settings.
                    @Override public boolean getConfiguratorParamAsBool(String key, boolean byDefault) { return byDefault; }
                };
            }
        });
        AppServices.setInstance(facade);
        Intent share = new Intent(Intent.ACTION_SEND).setClass(app, SocialComposerActivity.class)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "example.com");
        SocialComposerActivity activity = Robolectric.buildActivity(SocialComposerActivity.class, share).setup().get();
        // Runs the work posted to the main looper during setup before the panel's visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View composer = activity.getSupportFragmentManager().findFragmentByTag("__fragment_feed_picker__").getView();
        View loading = composer.findViewById(R.id.multiple_composer_operation_panel);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // Cancel must hide the panel before the next text is typed; otherwise the final VISIBLE
        // check could pass on the first lookup alone.
        composer.findViewById(R.id.multiple_composer_operation_cancel).performClick();
        assertEquals(View.GONE, loading.getVisibility());
        ((EditText) composer.findViewById(R.id.multiple_composer_text)).setText("see news.example.org ");

        // No looper idle happens after setText, so the panel must turn visible directly from the
        // text change that adds "news.example.org".
        assertEquals(View.VISIBLE, loading.getVisibility());
    }
}

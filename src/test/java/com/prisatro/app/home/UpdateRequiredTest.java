/*
 * Checks the home alert view on its own, hosted by a plain activity: a rule supplies a core whose
 * single alert requires an upgrade, and the test resumes the view, reads its text and clicks it.
 */
package com.prisatro.app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;
import com.prisatro.corefacade.accountinfo.Alert;
import com.prisatro.corefacade.accountinfo.AlertCollection;
import com.prisatro.corefacade.accountinfo.AlertService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A forced update: the core's upgrade alert shows on home, and tapping it opens the alert's update link. */
@RunWith(RobolectricTestRunner.class)
public class UpdateRequiredTest {
    /**
     * A JUnit rule, so it is applied around each test; its alert collection always has size 1 and
     * returns upgrade for any index.
     */
    @Rule public final RecordingCore core = new RecordingCore() {
        @Override
        public AlertService getAlertService() {
            return new AlertService(1, false) {
                @Override public AlertCollection getAlertCollection() {
                    return new AlertCollection(1, false) {
                        @Override public int getSize() { return 1; }
                        // upgrade is read when this runs, not when the rule is built, so declaring
                        // the field below the rule still works.
                        @Override public Alert getItemByIndex(int index) { return upgrade; }
                    };
                }
            };
        }
    };

    /**
     * The same link feeds the alert, the registered resolver and the final assertion.
     */
    private static final String UPDATE_LINK = "https://update.example/app";
    private final Alert upgrade = new Alert(1, false) {
        @Override public String getTitle() { return "Update required"; }
        @Override public boolean isUpgradeRequired() { return true; }
        @Override public String getActionUrl() { return UPDATE_LINK; }
    };

    @Test
    public void theUpgradeAlertOpensTheUpdateLink() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers an activity for a VIEW intent on the link, so the package manager can resolve
        // the intent the click starts.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(UPDATE_LINK)), browser);
        HomeAlertView alertView = new HomeAlertView(home, null);
        // The view is in no layout, so nothing resumes it but this call; the idle afterwards runs
        // what it posted.
        alertView.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Update required", ((TextView) alertView.findViewById(R.id.home_alert_text)).getText().toString());

        alertView.performClick();
        assertEquals(UPDATE_LINK, shadowOf(home).getNextStartedActivity().getDataString());
    }
}

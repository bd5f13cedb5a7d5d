/*
 * Checks how server alerts reach the user: a stubbed core facade lists two alerts, the contacts
 * screen is built and resumed, and the test reads the banner text, the notifications posted and
 * the activity the banner's tap starts. The facade is swapped before the activity is built, so the
 * screen reads the stub and not any earlier core.
 */
package com.prisatro.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prisatro.app.RecordingCore;
import com.prisatro.app.ContactsSocialActivity;
import com.prisatro.app.HomeFragmentContainerActivity;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.settings.SettingsPreferenceModernActivity;
import com.prisatro.corefacade.accountinfo.Alert;
import com.prisatro.corefacade.accountinfo.AlertCollection;
import com.prisatro.corefacade.accountinfo.AlertService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Server alerts: home shows the first alert as a banner whose tap acts on it, and each alert becomes a system notification, except a server request to validate the number. */
@RunWith(RobolectricTestRunner.class)
public class HomeAlertsTest {
    /**
     * The Robolectric application used by setup and the test; its notification manager holds the
     * notifications checked below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void sameProcess() {
        // Points the app's native library directory at the JVM's library path, so native loading
        // in the app looks where the test run's libraries are.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        RecordingCore.sameProcess(app);
    }

    /**
     * Builds an alert whose id, type, severity and title come from the arguments; every alert
     * built here needs validation and no upgrade.
     */
    private static Alert alert(int id, Alert.AlertType type, Alert.AlertSeverity severity, String title) {
        return new Alert(1, false) {
            @Override public int getId() { return id; }
            @Override public AlertType getType() { return type; }
            @Override public AlertSeverity getSeverity() { return severity; }
            @Override public String getTitle() { return title; }
            // The description is the title plus "!", so "Check your email!" in a notification
            // proves the text came from the description, not the title.
            @Override public String getDescription() { return title + "!"; }
            @Override public boolean isUpgradeRequired() { return false; }
            @Override public boolean isValidationRequired() { return true; }
        };
    }

    @Test
    public void alertsShowAsBannerAndNotifications() {
        // Two server alerts, ids 5 and 6: the email one comes first and so owns the banner, and
        // the number one has the severity that gets no notification.
        Alert[] alerts = {
                alert(5, Alert.AlertType.kAlertFromServer, Alert.AlertSeverity.AS_VALIDATE_EMAIL, "Check your email"),
                alert(6, Alert.AlertType.kAlertFromServer, Alert.AlertSeverity.AS_VALIDATE_NUMBER, "Check your number")};
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override
            public AlertService getAlertService() {
                return new AlertService(1, false) {
                    @Override
                    public AlertCollection getAlertCollection() {
                        return new AlertCollection(1, false) {
                            // Both getters read the array, so the collection's size is 2 and
                            // indexes 0 and 1 are the only valid ones.
                            @Override public int getSize() { return alerts.length; }
                            @Override public Alert getItemByIndex(int index) { return alerts[index]; }
                        };
                    }
                };
            }
        });
        // setup() creates, starts and resumes the activity and makes it visible; idling the main
        // looper next runs the work the screen posted.
        Activity home = Robolectric.buildActivity(ContactsSocialActivity.class, ContactsSocialActivity.createIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Check your email", ((TextView) home.findViewById(R.id.home_alert_text)).getText().toString());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The expected notification id is the alert id plus 1000: alert 5 is 1005, so alert 6
        // would be 1006.
        Notification shown = shadowOf(manager).getNotification(1005);
        assertEquals("Check your email!", shadowOf(shown).getContentText().toString());
        assertEquals(HomeFragmentContainerActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        assertNull(shadowOf(manager).getNotification(1006));

        // The banner holds the email alert, which needs validation, so its tap opens settings
        // asking for the validation dialog.
        home.findViewById(R.id.home_alert_view).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsPreferenceModernActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("EXTRA_OPEN_VALIDATION_DIALOG", false));
    }
}

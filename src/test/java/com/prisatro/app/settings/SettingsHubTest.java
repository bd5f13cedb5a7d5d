/*
 * Opens the settings hub with the default settings intent and walks its 11 headers. It clicks the
 * QR code header and checks the invite header's title as resolved against the hub's resources. The
 * click must start QrCodeActivity for a result.
 */
package com.prisatro.app.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.widget.ListAdapter;

import com.prisatro.app.R;
import com.prisatro.app.qr_code.QrCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings hub: its headers (the invite header named with the app), and the QR code header opens my QR code. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {
    @Test
    public void hubListsTheSectionsAndItsQrHeaderOpensMyQrCode() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        SettingsPreferenceModernActivity hub = Robolectric.buildActivity(SettingsPreferenceModernActivity.class,
                SettingsIntents.createDefaultIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListAdapter headers = hub.getListAdapter();
        assertEquals(11, headers.getCount());
        // Headers are matched by id rather than by position, so these checks do not depend on
        // header order; only the count of 11 pins the list's length.
        for (int i = 0; i < headers.getCount(); i++) {
            PreferenceActivity.Header header = (PreferenceActivity.Header) headers.getItem(i);
            if (header.id == R.id.pref_settings_qrcode_key) {
                hub.onHeaderClick(header, i);
            }
            if (header.id == R.id.pref_settings_invite_friends_key) {
                assertEquals("Prefs category invite to Messenger", header.getTitle(hub.getResources()));
            }
        }
        // Only the QR header was clicked, so the next activity started for a result must be the
        // one it started.
        assertEquals(QrCodeActivity.class.getName(),
                shadowOf(hub).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}

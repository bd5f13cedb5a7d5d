/*
 * Drives three receivers through broadcasts or direct onReceive calls and checks what they leave
 * behind. A Play install-referrer broadcast must store only the campaign's source and medium in a
 * preferences file. A malformed referrer must store nothing. A package-added intent sets the share
 * composer's enabled state, and a shutdown broadcast must start a data service that stops itself
 * after one start command.
 */
package com.prisatro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.prisatro.app.contact_mining.DataService;
import com.prisatro.app.social.SocialComposerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plumbing receivers: install attribution, the package watch and the data-usage flush at shutdown. */
@RunWith(RobolectricTestRunner.class)
public class PlumbingReceiversTest {
    /**
     * Installs the recording facade around each test, so the receivers reach a core that answers
     * from its fields.
     */
    @Rule public final RecordingCore core = new RecordingCore();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theInstallReferrersCampaignIsKept() {
        // setPackage makes the broadcast explicit, so it reaches this app's own receivers.
        Intent referral = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        // The extra is URL-encoded: %3D is "=" and %26 is "&". It decodes to utm_source=ads,
        // utm_medium=cpc and gclid=x.
        app.sendBroadcast(referral.putExtra("referrer", "utm_source%3Dads%26utm_medium%3Dcpc%26gclid%3Dx"));
        // Runs the queued main-looper work, so the receiver has run before the preferences are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences kept = app.getSharedPreferences("ReferralParamsFile", Context.MODE_PRIVATE);
        assertEquals("ads", kept.getString("utm_source", null));
        assertEquals("cpc", kept.getString("utm_medium", null));
        // Exactly two keys, so gclid is decoded but not stored.
        assertEquals(2, kept.getAll().size());
    }

    @Test
    public void aReferrerWithABarePercentSignIsDroppedWithoutACrash() {
        Intent referral = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        // "%of" is no valid percent escape. The test expects the whole referrer dropped, including
        // its good utm_source, and no exception.
        app.sendBroadcast(referral.putExtra("referrer", "utm_source=ads&utm_campaign=50%off"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, app.getSharedPreferences("ReferralParamsFile", Context.MODE_PRIVATE).getAll().size());
    }

    @Test
    public void aSisterPackageInstalledSetsTheComposersState() {
        ComponentName composer = new ComponentName(app, SocialComposerActivity.class);
        // Starts disabled, so the first intent can show that an unrelated package leaves the state
        // alone.
        app.getPackageManager().setComponentEnabledSetting(composer, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        new AppInstalledReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(composer));

        // The social app is not available here, so the composer is this app's share target again.
        new AppInstalledReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.prisatro.social")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(composer));
    }

    @Test
    public void theDataServiceStopsAfterTheShutdownFlush() {
        app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // The shutdown receiver must have started a service. Its intent builds the DataService,
        // which then gets one start command with flags 0 and start id 1.
        DataService service = Robolectric.buildService(DataService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // The service must stop itself once that command has run.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}

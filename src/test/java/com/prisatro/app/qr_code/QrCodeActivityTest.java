/*
 * Drives the QR code screen in Robolectric against a core facade that each test installs, whose
 * profile service returns a QR image that either has data or not. The open helper installs that
 * facade, grants camera permission, loads the native library and starts the activity. Each test
 * then clicks through and inspects the intent or dialog that follows. The facade is process-wide,
 * so the after-method clears it with null after every test. The link test stands apart: it
 * installs no facade and only checks how the scan result screen turns text into links.
 */
package com.prisatro.app.qr_code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.scanner.QrCodeScannerActivity;
import com.prisatro.app.scanner.ScanTextResultActivity;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.ProfileImage;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.util.LoadLibraries;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** My QR code: the core's QR image enables the scanner, which shows its viewfinder, and a QR code the core can't give closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {
    /** The core facade a test put in place stays with that test. */
    @After
    public void realCore() {
        AppServices.setInstance(null);
    }

    /**
     * Builds and starts the screen, with imageReturned deciding whether the core's QR image
     * reports data. The facade is installed before the activity is built, so the lifecycle calls
     * made during setup() see this core and not one left by another test.
     */
    private QrCodeActivity open(boolean imageReturned) {
        Application app = RuntimeEnvironment.getApplication();
        // Points the app's native library directory at the JVM's library path, so the library load
        // two lines down can find native code on the test machine.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        LoadLibraries.loadLibrary("Tango");
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public UserInfoService getUserInfoService() {
                return new UserInfoService(1, false) {
                    @Override public boolean getCanContactMe() { return true; }
                };
            }
            @Override public ProfileService getProfileService() {
                return new ProfileService(1, false) {
                    @Override public ProfileImage getMyQRCodeImage(int requestId, GetFlag flag) {
                        return new ProfileImage(1, false) {
                            @Override public boolean isDataReturned() { return imageReturned; }
                            // The tests check the flows around the image, not its pixels, so any
                            // path serves here.
                            @Override public String localPath() { return "/data/qr.png"; }
                        };
                    }
                };
            }
        });
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        // Runs work the activity posted to the main looper during setup, such as a dialog for a
        // missing image, so that it exists before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loadedQrCodeOpensTheScanner() {
        QrCodeActivity activity = open(true);

        activity.findViewById(R.id.qr_code_scanner_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records a start-for-result instead of launching it, so the test builds the
        // scanner itself from the captured intent.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QrCodeScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(1, scan.requestCode);
        // The scanner opens with its viewfinder over the camera's preview.
        View viewfinder = Robolectric.buildActivity(QrCodeScannerActivity.class, scan.intent).setup().get().findViewById(R.id.viewfinder_view);
        assertTrue(viewfinder.isShown());
        // A positive height shows the viewfinder was laid out, not merely present in the view
        // hierarchy.
        assertTrue(viewfinder.getHeight() > 0);
    }

    @Test
    public void scannedTextShowsItsWebAddressAsALink() {
        // A plain activity acts as the caller, and the intent it starts is captured on the next
        // line.
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        ScanTextResultActivity.start(scanner, "see www.example.com");
        TextView text = Robolectric.buildActivity(ScanTextResultActivity.class, shadowOf(scanner).getNextStartedActivity())
            .setup().get().findViewById(R.id.scan_result_view);
        URLSpan[] links = text.getUrls();
        assertEquals(1, links.length);
        // Linkify adds the http scheme to the bare www address. Exactly one span means the word
        // before it was left as plain text.
        assertEquals("http://www.example.com", links[0].getURL());
    }

    @Test
    public void qrCodeTheCoreCannotGiveClosesTheScreen() {
        QrCodeActivity activity = open(false);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Processes the work the click posted, so the finish and the result code are set before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}

/*
 * Drives PhotoboothActivity under Robolectric against a core facade that startApp installs. In
 * that facade the photo-booth service logs each shoot into the core list, the avatars service
 * reports paid effects as enabled, and the filter service offers one basic "sepia" filter. Before
 * each test the launcher's splash screen runs and camera and storage permissions are granted. The
 * test then opens the booth through its launch or conversation intent and clicks views or calls
 * its callbacks. The core list also collects exception messages from a crash reporter that one
 * test registers. dropCore removes that reporter and clears the cached camera factory and the
 * facade, so each test starts fresh.
 */
package com.prisatro.call_base.photobooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evdedex.tracker.geometry.OrientationSensor;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.tc.photoshare.PhotoShareService;
import com.prisatro.call_base.EffectController;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.agoro.AgoroSdkFacadeFactory;
import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.call_base.camera.CameraFactory;
import com.prisatro.call_base.photobooth.preview.PhotoboothPreviewFragment;
import com.prisatro.call_base.util.PrepackagedEffectsLoader;
import com.prisatro.corefacade.avatars.AvatarsService;
import com.prisatro.corefacade.content.FilterCollection;
import com.prisatro.corefacade.content.FilterMetaData;
import com.prisatro.corefacade.content.FilterService;
import com.prisatro.corefacade.photobooth.PhotoBoothService;
import com.prisatro.production.SplashScreen;
import com.prisatro.util.ClientCrashReporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Photobooth: the app's intents open it, its shoot button asks the core for a photo, a photo for a conversation is sent there, an item for sale meets the unpaid billing. */
@RunWith(RobolectricTestRunner.class)
public class PhotoboothActivityTest {
    private final List<String> core = new ArrayList<>();
    private Application app;

    /** The effect controller's failure reports: the core stand-in answers false to each effect call. */
    private final ClientCrashReporter.ExternalCrashReporter failedEffects = new ClientCrashReporter.ExternalCrashReporter() {
        // Only reportException records anything; the other callbacks do nothing, since the filter
        // test checks only exception messages.
        @Override public void finishInitialization(android.content.Context context) { }
        @Override public void reportException(Throwable e) { core.add(e.getMessage()); }
        @Override public void leaveBreadcrumb(String breadcrumb) { }
        @Override public void addCrashExtraData(String key, String value) { }
        @Override public void removeCrashExtraData(String key) { }
    };

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // Points the application's native library directory at the test JVM's java.library.path.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public PhotoBoothService getPhotoBoothService() {
                return new PhotoBoothService(1, false) {
                    // Only shoot is overridden; it ignores width and height and logs one entry per
                    // call.
                    @Override public void shoot(int width, int height) { core.add("shoot"); }
                };
            }
            @Override public AvatarsService getAvatarsService() {
                return new AvatarsService(1, false) {
                    @Override public boolean getPaidEffectsEnabled() { return true; }
                };
            }
            @Override public FilterService getFilterService() {
                return new FilterService(1, false) {
                    // A one-item collection: getSize returns 1, and every index yields the same
                    // basic "sepia" filter with title "Sepia". That filter is the first item of
                    // the drawer's filter list.
                    @Override public FilterCollection getFilterCollection() {
                        return new FilterCollection(1, false) {
                            @Override public int getSize() { return 1; }
                            @Override public FilterMetaData getItemByIndex(int index) {
                                return new FilterMetaData(1, false) {
                                    @Override public String getType() { return "basic"; }
                                    @Override public String getFilterId() { return "sepia"; }
                                    @Override public String getTitle() { return "Sepia"; }
                                    @Override public String getImagePath() { return "sepia.png"; }
                                };
                            }
                        };
                    }
                };
            }
        });
        // Launching the splash with the package's launcher intent, then idling the main looper,
        // runs the app's start-up before any test opens the booth.
        Robolectric.buildActivity(SplashScreen.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The permissions are granted before any test opens the booth.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void dropCore() {
        // This runs after every test, including those that never added the reporter.
        ClientCrashReporter.getInstance().removeExternalReporter(failedEffects);
        // Clearing the factory's cached instance keeps one test's camera setup from carrying into
        // the next.
        ReflectionHelpers.setStaticField(CameraFactory.class, "instance", null);
        AppServices.setInstance(null);
    }

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper
     * afterwards runs the work posted during start-up before a test touches the views.
     */
    private static PhotoboothActivity open(Intent intent) {
        PhotoboothActivity booth = Robolectric.buildActivity(PhotoboothActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return booth;
    }

    /**
     * Registers camera 0 as front facing. The cached CameraFactory instance is cleared so the next
     * use of the factory sees this camera list, which is why it is called before open.
     */
    private static void frontCamera() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ReflectionHelpers.setStaticField(CameraFactory.class, "instance", null);
    }

    @Test
    public void theShootButtonAsksTheCoreForAPhoto() {
        frontCamera();
        PhotoboothActivity booth = open(PhotoboothActivity.createLaunchIntent(app));
        booth.findViewById(R.id.photobooth_bottom_drawer_fragment__button__shoot).performClick();
        // One click must give exactly one shoot call.
        assertEquals("[shoot]", core.toString());
    }

    @Test
    public void aFilterPickedInTheDrawerGoesToTheCoresEffectCall() throws InterruptedException {
        frontCamera();
        PhotoboothActivity booth = open(PhotoboothActivity.createLaunchIntent(app));
        // The drawer's collection loaders put the prepackaged effects in place on their thread;
        // without them an effect only sets the controller's error.
        File effects = new File(PrepackagedEffectsLoader.getPrepackageDir(app));
        // Polls at most 500 times with 10 ms sleeps, about five seconds. If the directory never
        // appears, the loop simply ends and the test goes on.
        for (int wait = 0; wait < 500 && !effects.exists(); wait++) {
            Thread.sleep(10);
        }
        // The reporter is added only after the wait, so that the core list holds just the report
        // caused by the filter click.
        ClientCrashReporter.getInstance().addExternalReporter(failedEffects);
        booth.findViewById(R.id.photobooth_bottom_drawer_fragment__filters__button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pages = booth.findViewById(R.id.photobooth_bottom_drawer_fragment__pages_holder);
        RecyclerView filters = (RecyclerView) pages.getChildAt(pages.getChildCount() - 1);
        filters.getChildAt(0).performClick();
        assertEquals("[Failed to apply video effect with category 'basic' and ID 'sepia']", core.toString());
    }

    @Test
    public void aBeautyControllerMadeForTheOpenBoothTakesItsSettings() {
        PhotoboothActivity booth = open(PhotoboothActivity.createLaunchIntent(app));
        // The factory gets a supplier of the open booth and one of a handler that ignores its
        // argument. Its result is cast to EffectController, so the test fails if something else is
        // created.
        EffectController beauty = (EffectController) AgoroSdkFacadeFactory.create(() -> booth, () -> e -> { }).get();
        beauty.setEffectParamW(40);
        // The value 40 passed to setEffectParamW must come back from getDefaultValueB.
        assertEquals(40, beauty.getDefaultValueB());
    }

    @Test
    public void aPausedBoothStopsListeningToTheAccelerometerAndAResumedOneListensAgain() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The accelerometer is added before the booth is built, so the booth can find one when it
        // registers its listener.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<PhotoboothActivity> booth = Robolectric.buildActivity(PhotoboothActivity.class,
                PhotoboothActivity.createLaunchIntent(app)).setup();
        // Each resumed state must give exactly one listener. After resume the count is 1 again,
        // not 2, so resuming does not leave a second listener behind.
        assertEquals(1, trackerListeners(sensors));
        booth.pause();
        assertEquals(0, trackerListeners(sensors));
        booth.resume();
        assertEquals(1, trackerListeners(sensors));
    }

    private static long trackerListeners(SensorManager sensors) {
        // Counts only OrientationSensor listeners, so other listeners on the manager do not change
        // the result.
        return shadowOf(sensors).getListeners().stream().filter(l -> l instanceof OrientationSensor).count();
    }

    @Test
    public void aPhotoForAConversationIsSentThere() throws Exception {
        // The conversation intent carries "conversation-1" and 0; the sent photo must go to that
        // conversation.
        PhotoboothActivity booth = open(PhotoboothActivity.createIntent(app, "conversation-1", 0));
        File photo = File.createTempFile("photo", ".jpg", app.getCacheDir());
        // Calling onPhotoSaved directly, with the same file for both parameters, gives the booth a
        // saved photo without a camera capture.
        booth.onPhotoSaved(photo, photo);
        booth.findViewById(R.id.photobooth_preview_fragment__button_send_to_conversation).performClick();

        // The first started service must be PhotoShareService with the conversation id as an
        // extra, and sending must finish the booth.
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(PhotoShareService.class.getName(), sent.getComponent().getClassName());
        assertEquals("conversation-1", sent.getStringExtra(PhotoShareService.EXTRA_CONVERSATION_ID));
        assertTrue(booth.isFinishing());
    }

    @Test
    public void aPreviewKeepsItsPhotoWhenTheScreenTurns() throws Exception {
        ActivityController<PhotoboothActivity> booth = Robolectric.buildActivity(PhotoboothActivity.class,
                PhotoboothActivity.createIntent(app, "conversation-1", 0)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        File photo = File.createTempFile("photo", ".jpg", app.getExternalFilesDir(null));
        booth.get().onPhotoSaved(photo, photo);
        // recreate destroys the activity and builds a new one, as a configuration change such as a
        // rotation does.
        booth.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // Drains every started service intent. None may ask to remove the image file, so
        // recreating the activity does not delete the photo.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            assertFalse(PhotoShareService.ACTION_REMOVE_IMAGE_FILE.equals(started.getAction()));
        }
        // The rebuilt preview fragment must still show the preview.
        assertTrue(((PhotoboothPreviewFragment) booth.get().getSupportFragmentManager()
                .findFragmentById(R.id.photobooth_activity__preview_fragment)).isPreviewVisible());
    }

    /** A drawer item that is not owned: its selection goes to purchase. */
    private static Entertainment itemForSale() {
        EffectDescriptor mask = new EffectDescriptor("mask", "mask-1", false, true);
        // The proxy returns the descriptor for getEffectInfo, false for any method with a boolean
        // return type, and null for all others. A method returning another primitive type would
        // throw when its null is unboxed.
        return (Entertainment) Proxy.newProxyInstance(Entertainment.class.getClassLoader(), new Class<?>[]{Entertainment.class},
                (p, m, a) -> m.getName().equals("getEffectInfo") ? mask : m.getReturnType() == boolean.class ? (Object) false : null);
    }

    @Test
    public void buyingAnItemIsRefusedWhileBillingIsUnavailable() {
        PhotoboothActivity booth = open(PhotoboothActivity.createLaunchIntent(app));
        VideoEntertainmentFragment effects = (VideoEntertainmentFragment) booth.getSupportFragmentManager()
                .findFragmentById(R.id.photobooth_activity__entertainment_fragment);
        // With no billing available in the test, selecting the unowned item must show the dialog
        // tagged "DIALOG_BILLING_NOT_SUPPORTED_TAG" once the main looper is idled.
        effects.onItemSelected(itemForSale());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(booth.getSupportFragmentManager().findFragmentByTag("DIALOG_BILLING_NOT_SUPPORTED_TAG"));
    }
}

package com.prisatro.call_base.photobooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.tc.photoshare.PhotoShareService;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.call_base.camera.CameraFactory;
import com.prisatro.corefacade.avatars.AvatarsService;
import com.prisatro.corefacade.photobooth.PhotoBoothService;
import com.prisatro.production.SplashScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Photobooth (G1-G3): the app's intents open it, its shoot button asks the core for a photo, a photo for a conversation is sent there, an item for sale meets the unpaid billing. */
@RunWith(RobolectricTestRunner.class)
public class PhotoboothActivityTest {
    private final List<String> core = new ArrayList<>();
    private Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public PhotoBoothService getPhotoBoothService() {
                return new PhotoBoothService(1, false) {
                    @Override public void shoot(int width, int height) { core.add("shoot"); }
                };
            }
            @Override public AvatarsService getAvatarsService() {
                return new AvatarsService(1, false) {
                    @Override public boolean getPaidEffectsEnabled() { return true; }
                };
            }
        });
        Robolectric.buildActivity(SplashScreen.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void dropCore() {
        ReflectionHelpers.setStaticField(CameraFactory.class, "instance", null);
        AppServices.setInstance(null);
    }

    private static PhotoboothActivity open(Intent intent) {
        PhotoboothActivity booth = Robolectric.buildActivity(PhotoboothActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return booth;
    }

    @Test
    public void theShootButtonAsksTheCoreForAPhoto() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ReflectionHelpers.setStaticField(CameraFactory.class, "instance", null);
        PhotoboothActivity booth = open(PhotoboothActivity.createLaunchIntent(app));
        booth.findViewById(R.id.photobooth_bottom_drawer_fragment__button__shoot).performClick();
        assertEquals("[shoot]", core.toString());
    }

    @Test
    public void aPhotoForAConversationIsSentThere() throws Exception {
        PhotoboothActivity booth = open(PhotoboothActivity.createIntent(app, "conversation-1", 0));
        File photo = File.createTempFile("photo", ".jpg", app.getCacheDir());
        booth.onPhotoSaved(photo, photo);
        booth.findViewById(R.id.photobooth_preview_fragment__button_send_to_conversation).performClick();

        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(PhotoShareService.class.getName(), sent.getComponent().getClassName());
        assertEquals("conversation-1", sent.getStringExtra(PhotoShareService.EXTRA_CONVERSATION_ID));
        assertTrue(booth.isFinishing());
    }

    /** A drawer item that is not owned: its selection goes to purchase. */
    private static Entertainment itemForSale() {
        EffectDescriptor mask = new EffectDescriptor("mask", "mask-1", false, true);
        return (Entertainment) Proxy.newProxyInstance(Entertainment.class.getClassLoader(), new Class<?>[]{Entertainment.class},
                (p, m, a) -> m.getName().equals("getEffectInfo") ? mask : m.getReturnType() == boolean.class ? (Object) false : null);
    }

    @Test
    public void buyingAnItemIsRefusedWhileBillingIsUnavailable() {
        PhotoboothActivity booth = open(PhotoboothActivity.createLaunchIntent(app));
        VideoEntertainmentFragment effects = (VideoEntertainmentFragment) booth.getSupportFragmentManager()
                .findFragmentById(R.id.photobooth_activity__entertainment_fragment);
        effects.onItemSelected(itemForSale());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(booth.getSupportFragmentManager().findFragmentByTag("DIALOG_BILLING_NOT_SUPPORTED_TAG"));
    }
}

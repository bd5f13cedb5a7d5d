package com.prisatro.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;

import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.camera.CameraFactory;
import com.prisatro.corefacade.live.BISource;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.photobooth.PhotoBoothListener;
import com.prisatro.corefacade.photobooth.PhotoBoothService;
import com.prisatro.util.LoadLibraries;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/** D11: the chat opens the live message recorder; its start shoots the first frame and publishes it into the conversation. */
@RunWith(RobolectricTestRunner.class)
public class LiveMessageRecorderTest {
    private PhotoBoothListener shots;
    private ActivityController<LiveMessageRecorderActivity> screen;
    @Rule public final RecordingCore core = new RecordingCore() {
        @Override public LiveService getLiveService() {
            return new LiveService(1, false) {
                @Override public long createPublisherSessionFromTC(String conversationId, String image, int width, int height) {
                    calls.add("publish " + conversationId + " " + image.endsWith(".jpg"));
                    return 5;
                }
            };
        }
        @Override public PhotoBoothService getPhotoBoothService() {
            return new PhotoBoothService(1, false) {
                @Override public void start(PhotoBoothListener listener) { shots = listener; }
                @Override public void shoot(int width, int height) { calls.add("shoot"); }
                @Override public void stop(PhotoBoothListener listener) { }
            };
        }
    };

    @After
    public void restore() {
        // A recorder left open keeps the app "live" (BaseLiveRecorder.isActive) for later tests.
        screen.pause().stop().destroy();
        ReflectionHelpers.setStaticField(CameraFactory.class, "instance", null);
        AppServices.setInstance(null);
    }

    @Test
    public void theRecorderPublishesItsFirstFrameIntoTheChat() {
        LoadLibraries.loadLibrary("Tango");
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // The app keeps its camera list once read: an earlier test's list had no camera.
        ReflectionHelpers.setStaticField(CameraFactory.class, "instance", null);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        LiveMessageRecorderActivity.startRecording(chat, "c1", BISource.Chat);
        screen = Robolectric.buildActivity(LiveMessageRecorderActivity.class, shadowOf(chat).getNextStartedActivity());
        LiveMessageRecorderActivity recorder = screen.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recorder.isFinishing());

        recorder.findViewById(R.id.live_recorder_start).performClick();
        shots.onShot(new byte[4 * 4 * 4], 4, 4, 16);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[shoot, publish c1 true]", core.calls.toString());
    }
}

/*
 * Opens LiveMessageRecorderActivity from a chat for conversation c1 on a RecordingCore rule whose
 * live and photo booth services are fakes. The photo booth and live service hand their listeners
 * to the test, which then plays the core: it delivers a shot and the created session. Starting
 * shoots a frame and asks the core to publish it, and closing terminates the session the core
 * named. The activity controller, camera factory and facade are reset after each test, because the
 * app keeps them across tests.
 */
package com.prisatro.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;

import com.prisatro.app.AfterInjection;
import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.DelayedTaskScheduler;
import com.prisatro.call_base.camera.CameraFactory;
import com.prisatro.corefacade.live.BISource;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.live.LiveServiceListener;
import com.prisatro.corefacade.live.PublisherSession;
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

/** The chat opens the live message recorder; its start shoots the first frame and publishes it into the conversation; closing ends the session. */
@RunWith(RobolectricTestRunner.class)
public class LiveMessageRecorderTest {
    /**
     * The listener the recorder registers with the photo booth; the test delivers the shot through
     * it.
     */
    private PhotoBoothListener shots;
    /**
     * The listener the recorder registers with the live service; the test answers through it with
     * the created session.
     */
    private LiveServiceListener events;
    private ActivityController<LiveMessageRecorderActivity> screen;
    @Rule public final RecordingCore core = new RecordingCore() {
        @Override public LiveService getLiveService() {
            return new LiveService(1, false) {
                // Records the conversation and whether the image path ends in .jpg, then returns
                // 5, the id the test later answers with.
                @Override public long createPublisherSessionFromTC(String conversationId, String image, int width, int height) {
                    calls.add("publish " + conversationId + " " + image.endsWith(".jpg"));
                    return 5;
                }
                @Override public void registerLiveServiceListener(LiveServiceListener listener) { events = listener; }
                // Terminating records end plus the session id, so closing the session named s5
                // shows as end s5.
                @Override public PublisherSession getPublisherSession(String id) {
                    return new PublisherSession(1, false) {
                        @Override public void terminate(String message) { calls.add("end " + id); }
                    };
                }
            };
        }
        @Override public PhotoBoothService getPhotoBoothService() {
            return new PhotoBoothService(1, false) {
                // start only keeps the listener, and shoot only records the call; no frame arrives
                // until the test sends one.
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
        // Drops the camera list this test set up, so the next test reads its own.
        ReflectionHelpers.setStaticField(CameraFactory.class, "instance", null);
        AppServices.setInstance(null);
    }

    @Test
    public void theRecorderPublishesItsFirstFrameIntoTheChat() throws InterruptedException {
        LoadLibraries.loadLibrary("Tango");
        // A single camera registered at index 0, facing front.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // The app keeps its camera list once read: an earlier test's list had no camera.
        ReflectionHelpers.setStaticField(CameraFactory.class, "instance", null);
        // The live-event dispatcher registers with the live service once, while it has tasks.
        ReflectionHelpers.setStaticField(DelayedTaskScheduler.class, "serviceListener", null);
        // Once the activity's dependencies are injected, its session factory is replaced with one
        // built on this rule's live service, so publishing goes to the fake above.
        AfterInjection.set(LiveMessageRecorderActivity.class, r -> r.sessionFactory = new LiveMessageRecorderActivity.ServicePublisherSessionFactory(core::getLiveService));
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The chat starts the recorder for conversation c1; the intent it records is used to build
        // the screen.
        LiveMessageRecorderActivity.startRecording(chat, "c1", BISource.Chat);
        screen = Robolectric.buildActivity(LiveMessageRecorderActivity.class, shadowOf(chat).getNextStartedActivity());
        LiveMessageRecorderActivity recorder = screen.setup().get();
        // Runs posted setup work; the recorder must not finish while opening.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recorder.isFinishing());

        // Start asks the photo booth for a shot; the 64-byte 4 by 4 frame that follows is
        // published to c1.
        recorder.findViewById(R.id.live_recorder_start).performClick();
        shots.onShot(new byte[4 * 4 * 4], 4, 4, 16);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[shoot, publish c1 true]", core.calls.toString());

        // The core answers with the session; the close control ends it through the live service.
        events.onPublisherSessionCreated(5, "s5");
        shadowOf(Looper.getMainLooper()).idle();
        // The camera thread is fetched before close so the test can wait for it to end.
        Thread camera = ReflectionHelpers.getField(ReflectionHelpers.getField(recorder, "cameraManager"), "cameraThread");
        recorder.findViewById(R.id.live_recorder_close).performClick();
        // The stop releases the camera on its own thread, which ends and hands the end back to the main thread.
        camera.join();
        shadowOf(Looper.getMainLooper()).idle();
        // After the camera thread ends and the main looper runs, the session s5 has been
        // terminated and the recorder is finishing.
        assertEquals("[shoot, publish c1 true, end s5]", core.calls.toString());
        assertTrue(recorder.isFinishing());
    }
}

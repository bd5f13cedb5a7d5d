/*
 * Drives the broadcaster screen against a live-service double that records session creation and
 * viewer kickouts into calls. The double is reached both through the RecordingCore rule and
 * through injection hooks that device() registers for the screen. device() also adds one front
 * camera and clears the camera factory's cached instance. Each test asks home to start the screen,
 * and open() builds it from that started intent. restore() destroys the screen and clears the
 * camera cache and the core, so later tests start fresh.
 */
package com.prisatro.app.live.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.prisatro.app.AfterInjection;
import com.prisatro.app.OnScreen;
import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.databinding.WatcherSelectBinding;
import com.prisatro.app.live.util.AssortedLiveUserListFetcherWrapper;
import com.prisatro.call_base.camera.CameraFactory;
import com.prisatro.call_base.incalloverlay.InCallMessageFragment;
import com.prisatro.corefacade.live.AssortedLiveUserListFetcher;
import com.prisatro.corefacade.live.BISource;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.live.PublisherSession;
import com.prisatro.corefacade.live.StreamSessionListener;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.util.LoadLibraries;

import me.tango.android.widget.cta.CtaTextButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The broadcaster's screen: going live (not without a cover photo), live privately for a ticket, removing a viewer. */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastRecorderTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * Cover url the double reports; one test changes it before opening the screen.
     */
    private String cover = "https://cover.example/me.jpg";
    private final LiveService live = new LiveService(1, false) {
        @Override public String getCoverUrl() { return cover; }
        // Records the title the public session is created with.
        @Override public long createPublisherSessionFromSocial(String title) { calls.add("public " + title); return 7; }
        // Records the chosen viewer count and ticket price, e.g. "private 0 250" when nobody was
        // picked.
        @Override public long createPrivateSession(String title, StringVector viewers, int price) {
            calls.add("private " + viewers.size() + " " + price);
            return 8;
        }
        // Each lookup returns a new session that records kickouts with their ban flag.
        @Override public PublisherSession getPublisherSession(String sessionId) {
            return new PublisherSession(1, false) {
                @Override public void kickoutViewer(String accountId, boolean ban) { calls.add("kickout " + accountId + " " + ban); }
            };
        }
    };
    /**
     * The rule installs a core whose live service is the double above.
     */
    @Rule public final RecordingCore core = new RecordingCore() {
        @Override public LiveService getLiveService() { return live; }
    };
    private Activity home;
    private ActivityController<LiveBroadcastRecorderActivity> screen;

    @Before
    public void device() {
        LoadLibraries.loadLibrary("Tango");
        // One front-facing camera at index 0 for the screen's camera setup.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // The app keeps its camera list once read: an earlier test's list had no camera.
        ReflectionHelpers.setStaticField(CameraFactory.class, "instance", null);
        // The screen takes its live service from the app's component: it is this test's.
        AfterInjection.set(LiveBroadcastRecorderActivity.class, r -> {
            LiveBroadcastRecorderInjector.injectLiveServiceProvider(r, () -> live);
            LiveBroadcastRecorderInjector.injectSessionFactory(r, LiveServiceHolderFactory.fromProvider(() -> () -> live));
        });
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void restore() {
        // A recorder left open keeps the app "live" (BaseLiveRecorder.isActive) for later tests.
        screen.pause().stop().destroy();
        ReflectionHelpers.setStaticField(CameraFactory.class, "instance", null);
        AppServices.setInstance(null);
    }

    /**
     * Builds the screen from home's next started intent, runs setup and posted work, and fails at
     * once if the screen closed itself on start.
     */
    private LiveBroadcastRecorderActivity open() {
        screen = Robolectric.buildActivity(LiveBroadcastRecorderActivity.class, shadowOf(home).getNextStartedActivity());
        LiveBroadcastRecorderActivity recorder = screen.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recorder.isFinishing());
        return recorder;
    }

    /**
     * Vertical position on screen, so views in different parents can be compared.
     */
    private static int top(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1];
    }

    private static int bottom(View v) {
        return top(v) + v.getHeight();
    }

    @Test
    public void goingLiveCreatesThePublicSessionWithItsTitle() {
        LiveBroadcastRecorderActivity.start(home, BISource.Public);
        LiveBroadcastRecorderActivity recorder = open();
        // The header's close, the title and the start button show, one under the other.
        View close = recorder.findViewById(R.id.ic_live_recorder_close);
        View title = recorder.findViewById(R.id.live_title);
        View start = recorder.findViewById(R.id.live_recorder_start);
        // All three show, and the title is wider than the start button.
        assertTrue(close.isShown() && title.isShown() && start.isShown() && title.getWidth() > start.getWidth());
        assertTrue(bottom(close) <= top(title) && bottom(title) <= top(start));
        ((EditText) recorder.findViewById(R.id.live_title)).setText("Hello");
        recorder.findViewById(R.id.live_recorder_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The start button creates a public session with the typed title "Hello".
        assertEquals("[public Hello]", calls.toString());
    }

    @Test
    public void withoutACoverPhotoThePublicBroadcastDoesNotStart() {
        // Without a cover url, start shows a message fragment tagged with the activity's name and
        // creates no session.
        cover = "";
        LiveBroadcastRecorderActivity.start(home, BISource.Public);
        LiveBroadcastRecorderActivity recorder = open();
        recorder.findViewById(R.id.live_recorder_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.getSupportFragmentManager().findFragmentByTag("LiveBroadcastRecorderActivity") instanceof InCallMessageFragment);
        assertEquals("[]", calls.toString());
    }

    @Test
    public void aPrivateBroadcastTakesTheTicketPrice() {
        LiveBroadcastRecorderActivity.start(home, BISource.Public);
        LiveBroadcastRecorderActivity recorder = open();
        // The button opens the two-step private dialog, first watchers, then ticket.
        recorder.findViewById(R.id.start_private_session_fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = recorder.getSupportFragmentManager().findFragmentByTag("StartPrivateLiveDialog");
        // The watcher step's action (no favorite viewers to pick), then the ticket step's start.
        OnScreen.find(dialog.getView(), CtaTextButton.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.getView().findViewById(R.id.ticketPrice)).setText("250");
        // The ticket step's start sends no viewers, since none were picked, and the typed price
        // 250.
        OnScreen.find(dialog.getView(), CtaTextButton.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[private 0 250]", calls.toString());
    }

    /** The ticket step: a cleared price turns its start off, so no price of its own is sent. */
    @Test
    public void aClearedTicketPriceCannotStartThePrivateBroadcast() {
        LiveBroadcastRecorderActivity.start(home, BISource.Public);
        LiveBroadcastRecorderActivity recorder = open();
        recorder.findViewById(R.id.start_private_session_fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = recorder.getSupportFragmentManager().findFragmentByTag("StartPrivateLiveDialog");
        OnScreen.find(dialog.getView(), CtaTextButton.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText price = dialog.getView().findViewById(R.id.ticketPrice);
        // The start is enabled with a price and disabled once the price is cleared.
        price.setText("250");
        assertTrue(OnScreen.find(dialog.getView(), CtaTextButton.class).isEnabled());
        price.setText("");
        assertFalse(OnScreen.find(dialog.getView(), CtaTextButton.class).isEnabled());
    }

    /** The diamond count: a gain of the redeem delta (20 by default) shows the redeem text. */
    @Test
    public void aDiamondGainShowsTheRedeemText() {
        LiveBroadcastRecorderActivity.start(home, BISource.Public);
        LiveBroadcastRecorderActivity recorder = open();
        // Reads the screen's diamond animation through reflection, then sets a count of 40, at
        // least the default delta of 20.
        RecorderDiamondAnimation diamonds = ReflectionHelpers.getField(recorder, "diamondPromotion");
        diamonds.setCount(40);
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.diamond_promotion).getVisibility());
    }

    @Test
    public void theWatcherStepsActionIsEnabledOnceItsViewersHaveLoaded() {
        LiveBroadcastRecorderActivity.start(home, BISource.Public);
        LiveBroadcastRecorderActivity recorder = open();
        // Inflates the watcher step alone and binds a view model whose loading is false, so only
        // the bindings decide the result.
        WatcherSelectBinding step = DataBindingUtil.inflate(recorder.getLayoutInflater(), R.layout.live_watcher_selector_for_private_live, null, false);
        SelectPrivateSessionWatcherDialog.PrivateSessionViewModel viewers = new SelectPrivateSessionWatcherDialog.PrivateSessionViewModel();
        viewers.getLoading().set(false);
        step.setSelectedWatcher(viewers);
        step.executePendingBindings();
        assertTrue(OnScreen.find(step.getRoot(), CtaTextButton.class).isEnabled());
        assertEquals(View.GONE, OnScreen.find(step.getRoot(), ProgressBar.class).getVisibility());
    }

    @Test
    public void theBroadcasterRemovesAViewer() {
        // Opened on an existing session s1, so the screen has a publisher session to remove the
        // viewer from.
        LiveBroadcastRecorderActivity.startWithSession(home, "s1");
        LiveBroadcastRecorderActivity recorder = open();
        // The viewer's mini profile offers removal through these actions.
        recorder.getActions().removeViewer("vic");
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) recorder.getSupportFragmentManager().findFragmentByTag("remove_dialog")).getView();
        // Confirming removes "vic" with the ban flag set.
        dialog.findViewById(R.id.remove_button).performClick();
        assertEquals("[kickout vic true]", calls.toString());
    }

    /** The stop dialog's viewer count follows viewers joining while it shows. */
    @Test
    public void theStopDialogsViewerCountFollowsTheViewers() {
        LiveBroadcastRecorderActivity.startWithSession(home, "s1");
        LiveBroadcastRecorderActivity recorder = open();
        recorder.createStopDialog().show(recorder.getSupportFragmentManager(), "stop_recording_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        // The session's listener is read through reflection and called directly: 30 unique
        // viewers, then 12 current ones.
        StreamSessionListener events = ReflectionHelpers.getField(recorder.getPublisherSession(), "sessionListener");
        events.uniqueViewerCountChanged(30);
        events.viewerCountChanged(12);
        RecorderStopDialog dialog = (RecorderStopDialog) recorder.getSupportFragmentManager().findFragmentByTag("stop_recording_dialog");
        // The dialog shows 12, the current count, not the unique count.
        assertEquals("12", dialog.viewerCountView.getText().toString());
    }

    /** A list fetcher made for the screen once it has started subscribes and refreshes at once. */
    @Test
    public void aFetcherMadeOnTheStartedScreenRefreshes() {
        LiveBroadcastRecorderActivity.start(home, BISource.Public);
        LiveBroadcastRecorderActivity recorder = open();
        // Built after open(), the wrapper subscribes and refreshes at once, with no further
        // lifecycle steps.
        new AssortedLiveUserListFetcherWrapper<>(recorder, new AssortedLiveUserListFetcher(1, false) {
            @Override public void refresh() { calls.add("refresh"); }
        }, item -> item.id());
        assertEquals("[refresh]", calls.toString());
    }
}

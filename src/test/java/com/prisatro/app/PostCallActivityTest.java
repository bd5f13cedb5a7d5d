/*
 * Checks how the post-call handler treats content types from the core. Before each test, the setup
 * replaces the facade with one whose call service logs cancellations, starts the app through its
 * splash screen, and clears the activities started so far. Type 1 must open the post-call screen
 * with its rating question; Yes there opens the invite popover, and backing out cancels type 4.
 * Type 4 sent straight to the handler must open nothing and be cancelled at once.
 */
package com.prisatro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.invite.popover.InviteFriendsDialogActivity;
import com.prisatro.corefacade.call.CallService;
import com.prisatro.corefacade.call.PostCallContentData;
import com.prisatro.production.SplashScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Post-call prompts: the core's post-call callback opens the prompt, whose answers go back to the call service; other types are cancelled. */
@RunWith(RobolectricTestRunner.class)
public class PostCallActivityTest {
    /**
     * Log of the call service's cancellations, such as "cancel 4", in call order.
     */
    private final List<String> core = new ArrayList<>();
    private Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        // Only the call service is overridden. The facade must be set before the splash screen
        // starts, so app start-up already sees it.
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public CallService getCallService() {
                return new CallService(1, false) {
                    @Override public void onCancelPostCall(int type) { core.add("cancel " + type); }
                };
            }
        });
        // The launch intent of the app's own package opens the splash screen, which starts the app
        // as a user would.
        Robolectric.buildActivity(SplashScreen.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops what start-up opened, so each test's next started activity is one the post-call
        // handler started.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void dropCore() {
        // Clears the facade, so no later test reaches this test's call service.
        AppServices.setInstance(null);
    }

    /**
     * Content data whose content_type is the given type; the handler chooses its screen from that
     * value.
     */
    private static PostCallContentData prompt(int type) {
        return new PostCallContentData(1, false) {
            @Override public int content_type() { return type; }
        };
    }

    @Test
    public void aRatePromptAsksAndOffersInvitesFirst() {
        // Type 1 is the rating prompt, so the handler starts the post-call screen through the
        // application.
        PostCallActivity.PostCallUiHandler.getInstance().onEndWithPostCall(prompt(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PostCallActivity.class.getName(), next.getComponent().getClassName());
        PostCallActivity screen = Robolectric.buildActivity(PostCallActivity.class, next).setup().get();
        TextView title = screen.findViewById(R.id.title);
        assertEquals(app.getString(R.string.postcall_dialog_did_you_enjoy), title.getText().toString());

        // Yes opens the invite popover first; backing out then cancels the invite prompt (type 4).
        screen.findViewById(R.id.yes).performClick();
        // Yes opens the invite popover for a result, not as a plain start, so the post-call screen
        // can react when the user returns from it.
        assertEquals(InviteFriendsDialogActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        screen.onBackPressed();
        // Only one cancellation is logged, for type 4, not for the rating prompt's type 1.
        assertEquals("[cancel 4]", core.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTypeThatIsNoPromptIsCancelled() {
        PostCallActivity.PostCallUiHandler.getInstance().onEndWithPostCall(prompt(4));
        // No screen opens for type 4.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("[cancel 4]", core.toString());
    }
}

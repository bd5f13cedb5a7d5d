/*
 * Robolectric tests of the account deletion screen. A test application stands in for the Dagger
 * activity injector and records every request the screen sends to its interactor and its logger.
 * Each test picks a reason row, opens the confirmation dialog and answers it, draining the main
 * looper after each click so posted work runs. The tests cover the chosen reason text, the comment
 * box for the "other" reason, a negative answer, and a confirmation answered after the activity
 * was rebuilt from saved state.
 */
package me.tango.account.deletion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;
import me.tango.account.deletion.domain.AccountDeletionRequest;
import me.tango.account.deletion.view.AccountDeletionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AccountDeletionActivityTest.App.class)
public class AccountDeletionActivityTest {
    /** The app's injector hands the screen a router and a logger that record the requests. */
    public static class App extends Application implements HasActivityInjector {
        /**
         * Requests the interactor received, in order; the log list is compared to it directly.
         */
        final List<AccountDeletionRequest> deleted = new ArrayList<>();
        final List<AccountDeletionRequest> logged = new ArrayList<>();

        @Override
        public AndroidInjector<Activity> activityInjector() {
            // The injector fills the activity's fields on creation. The interactor is a lambda
            // returning the list's add as the sink for requests, and the logger appends straight
            // to the log list.
            return activity -> {
                ((AccountDeletionActivity) activity).interactor = () -> deleted::add;
                ((AccountDeletionActivity) activity).biLogger = logged::add;
            };
        }
    }

    /**
     * JUnit makes a new test instance per test, so each test gets its own fully set-up activity
     * and the application created for it.
     */
    private final ActivityController<AccountDeletionActivity> controller =
            Robolectric.buildActivity(AccountDeletionActivity.class).setup();
    private final AccountDeletionActivity activity = controller.get();
    private final App app = (App) activity.getApplication();

    /**
     * Reason rows are only created after layout, so the list is measured and laid out at 1000x2000
     * first. That height keeps every row on screen, so a child's index matches its reason
     * position.
     */
    private void clickReason(int position) {
        RecyclerView reasons = activity.findViewById(R.id.recycler);
        // A spec of 0 is unspecified mode with no size hint; the layout call right after fixes the
        // real bounds.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        reasons.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicking confirm shows the dialog through posted work, so the looper is drained before
     * reading the latest dialog.
     */
    private AlertDialog confirm() {
        activity.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmedReasonReachesTheRouterAndTheLog() {
        // Row 2 is the "not enough friends" reason, so both the number and the resolved string
        // text are checked.
        clickReason(2);
        confirm().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, app.deleted.size());
        assertEquals(2, app.deleted.get(0).getReason());
        assertEquals(activity.getString(R.string.accdel_reason_not_enough_friends), app.deleted.get(0).getReasonText());
        // The log must hold the same requests as the interactor, in the same order.
        assertEquals(app.deleted, app.logged);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherReasonShowsTheCommentBox() {
        clickReason(7);

        assertTrue(activity.findViewById(R.id.comment_input).isShown());
    }

    @Test
    public void aConfirmationAfterTheProcessWasRecreatedStillDeletes() {
        clickReason(2);
        confirm();
        // Saving state while the dialog is showing lets the rebuilt activity show it again.
        Bundle state = new Bundle();
        controller.saveInstanceState(state);

        // The new activity shares the application, so its injected interactor writes to the same
        // lists read below.
        Robolectric.buildActivity(AccountDeletionActivity.class).setup(state);
        ((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, app.deleted.size());
        assertEquals(2, app.deleted.get(0).getReason());
    }

    @Test
    public void otherReasonNeedsAComment() {
        clickReason(7);
        // Row 7 is the "other" reason, and confirm stays disabled until a comment is typed.
        assertFalse(activity.findViewById(R.id.btn_confirm).isEnabled());

        ((EditText) activity.findViewById(R.id.comment_input)).setText("too many ads");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btn_confirm).isEnabled());
        confirm().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("too many ads", app.deleted.get(0).getReasonText());
    }

    @Test
    public void declinedConfirmationDeletesNothing() {
        clickReason(1);
        // Declining still finishes the screen but sends nothing to the interactor.
        confirm().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(app.deleted.isEmpty());
        assertTrue(activity.isFinishing());
    }
}

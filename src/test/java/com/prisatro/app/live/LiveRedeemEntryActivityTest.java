/*
 * Drives the redeem entry screen and the agreement, history and withdrawal screens it starts,
 * under Robolectric with hand-built gift-service doubles. open() starts the entry screen from a
 * plain activity and replaces its gift-service holder after create but before start, so the status
 * request made from start onward is recorded in calls. It also keeps the two account-state
 * notifiers so tests can fire them. Tests that open the other screens install a core facade
 * through AppServices instead, and realCore clears it after each test. Events are fired by calling
 * a captured listener directly, then the main looper is idled so posted UI work runs before the
 * asserts.
 */
package com.prisatro.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.prisatro.app.OnScreen;
import com.prisatro.app.R;
import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.gift.RedeemRecordDataVector;
import com.prisatro.corefacade.gift.RedeemRuleData;
import com.prisatro.corefacade.gift.RedeemRuleDataVector;
import com.prisatro.corefacade.util.UIEventListener;
import com.prisatro.corefacade.util.UIEventNotifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Redeem points: the payout screen follows the account state GiftService reports. */
@RunWith(RobolectricTestRunner.class)
public class LiveRedeemEntryActivityTest {
    /**
     * Notifier double that keeps only the last listener added and drops it on removal. A test
     * fires an event with listener.onEvent(), and a null listener shows that the screen has
     * unsubscribed.
     */
    static class Event extends UIEventNotifier {
        UIEventListener listener;
        Event() { super(1, false); }
        @Override public void addListener(UIEventListener l) { listener = l; }
        @Override public void removeListener(UIEventListener l) { listener = null; }
    }

    /**
     * Service requests in call order, compared through toString, e.g. "[status, change]" after one
     * status request and one confirmed change.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Fired to report an active payout account to the entry screen.
     */
    private final Event active = new Event();
    /**
     * Fired to report that no account exists; the gift double reads link at each firing, so
     * changing link between firings changes what the screen sees.
     */
    private final Event notFound = new Event();
    /**
     * Link the gift double returns; one test changes it between not-found events to see when a
     * browser intent follows.
     */
    private String link = "";
    private LiveRedeemEntryActivity screen;

    @Before
    public void open() {
        Application app = RuntimeEnvironment.getApplication();
        // Native library lookups through the application info resolve to the test JVM's library
        // path.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // start() is called from a plain activity so the screen is built from the same intent
        // start() creates, read back as that activity's next started intent.
        LiveRedeemEntryActivity.start(profile);
        Intent intent = shadowOf(profile).getNextStartedActivity();
        // Only created here: the holder is swapped before start(), so every later service lookup
        // gets the double below.
        ActivityController<LiveRedeemEntryActivity> controller =
                Robolectric.buildActivity(LiveRedeemEntryActivity.class, intent).create();
        screen = controller.get();
        // Gift double covering only the payout-account members; the two requests are recorded, not
        // sent.
        GiftService gifts = new GiftService(1, false) {
            @Override public UIEventNotifier onPayoneerAccountActive() { return active; }
            @Override public UIEventNotifier onPayoneerAccountNotFound() { return notFound; }
            @Override public String getPayoneerLinkUrl() { return link; }
            @Override public void requestPayoneerAccountStatus() { calls.add("status"); }
            @Override public void requestChangePayoneerAccount() { calls.add("change"); }
        };
        screen.giftServiceHolder = () -> gifts;
        // Start, resume and visible run with the double in place, which makes the single "status"
        // entry the first test checks.
        controller.start().resume().visible();
    }

    @After
    public void realCore() {
        AppServices.setInstance(null);
    }

    @Test
    public void anActiveAccountCashesOutThroughTheAgreement() {
        // Opening requests the account status once, and until an answer arrives the connected row
        // stays gone.
        assertEquals("[status]", calls.toString());
        assertEquals(View.GONE, screen.findViewById(R.id.live_redeem_connected).getVisibility());

        // Reports an active account; idling runs the UI update the event posts before the layout
        // is checked.
        active.listener.onEvent();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(OnScreen.shownSpan(screen.findViewById(R.id.live_redeem_cashout_button))[1]
                <= OnScreen.shownSpan(screen.findViewById(R.id.live_redeem_connected))[0]);
        // Cash-out starts the agreement screen, identified by the component class of the next
        // started intent.
        screen.findViewById(R.id.live_redeem_cashout_button).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveRedeemAgreementActivity.class.getName(), next.getComponent().getClassName());

        // Once the agreement's page has loaded, the agree button shows its word below it (the host's WebView
        // takes no size).
        LiveRedeemAgreementActivity agreement = Robolectric.buildActivity(LiveRedeemAgreementActivity.class, next).setup().get();
        WebView page = agreement.findViewById(R.id.web_view);
        // Robolectric's WebView loads nothing, so the page's client callbacks are called directly:
        // start, then finish, as for a completed load.
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, "https://terms.example/", null);
        client.onPageFinished(page, "https://terms.example/");
        shadowOf(Looper.getMainLooper()).idle();
        TextView agree = agreement.findViewById(R.id.btn_agree);
        OnScreen.shownSpan(agree);
        // The web view ends at or above the agree button's top, and the button carries its own
        // string.
        assertTrue(page.getBottom() <= agree.getTop());
        assertEquals(agreement.getString(R.string.btn_agree), agree.getText().toString());
    }

    /** An image of the agreement's page that fails to load leaves the agreement shown and open to accept. */
    @Test
    public void anAgreementWhoseImageFailsCanStillBeAccepted() {
        // Same path to the agreement as the first test: active account, then cash-out.
        active.listener.onEvent();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.live_redeem_cashout_button).performClick();
        LiveRedeemAgreementActivity agreement = Robolectric.buildActivity(LiveRedeemAgreementActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        WebView page = agreement.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, "https://terms.example/", null);
        // Failed request for a sub-resource: isForMainFrame is false, so the page itself is not
        // the one that failed; the error argument is null.
        client.onReceivedError(page, new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://terms.example/logo.png"); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, null);
        // The page still finishes after the sub-resource error.
        client.onPageFinished(page, "https://terms.example/");
        shadowOf(Looper.getMainLooper()).idle();
        // The agree button stays visible and no fragment tagged "reload" was added.
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.btn_agree).getVisibility());
        assertNull(agreement.getSupportFragmentManager().findFragmentByTag("reload"));
    }

    @Test
    public void pastRedemptionsSayWhenThereAreNone() {
        Event updated = new Event();
        // Core whose gift service returns an empty record vector; the update notifier is kept so
        // the test can fire it, and the failure notifier is a fresh one that is never fired.
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public GiftService getGiftService() {
                return new GiftService(1, false) {
                    @Override public UIEventNotifier onRedeemRecordUpdated() { return updated; }
                    @Override public UIEventNotifier onRedeemRecordUpdateFailed() { return new Event(); }
                    @Override public RedeemRecordDataVector getRedeemRecords(boolean refresh) {
                        return new RedeemRecordDataVector(1, false) {
                            // Both size and isEmpty report no records, so the history sees none
                            // whichever one it checks.
                            @Override public long size() { return 0; }
                            @Override public boolean isEmpty() { return true; }
                        };
                    }
                };
            }
        });
        // The past-redemptions row starts the history screen, built here from that intent and run
        // through setup.
        screen.findViewById(R.id.live_reedem_view_past_redemptions).performClick();
        LiveRedeemHistoryActivity history = Robolectric.buildActivity(LiveRedeemHistoryActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Fired after setup, when the history has subscribed; idling lets the empty text show.
        updated.listener.onEvent();
        shadowOf(Looper.getMainLooper()).idle();
        TextView empty = history.findViewById(R.id.empty);
        OnScreen.shownSpan(empty);
        assertEquals(history.getString(R.string.live_redeem_history_empty), empty.getText().toString());
    }

    @Test
    public void aConfirmedAccountChangeOpensTheNewLinkOnce() {
        active.listener.onEvent();
        // With the account active, the connected row opens a confirmation dialog, and its positive
        // button leads to the change request after the initial status request.
        screen.findViewById(R.id.live_redeem_connected).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[status, change]", calls.toString());

        // While link is still its initial value, a not-found answer starts nothing.
        notFound.listener.onEvent();
        assertNull(shadowOf(screen).getNextStartedActivity());
        link = "https://payout.example/link";
        // With a link set, the next not-found answer opens BrowserActivity with that link as its
        // data.
        notFound.listener.onEvent();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(link, browser.getData().toString());
        // A third not-found answer starts nothing, so only the first one carrying a link after the
        // confirmed change opens the browser.
        notFound.listener.onEvent();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A redeem the server answers while the user is away still closes its progress dialog. */
    @Test
    public void aRedeemAnsweredWhileAwayClosesItsProgress() throws InterruptedException {
        Event sent = new Event();
        // One rule, 10 dollars for 1000 points, against a balance of 1500 points, so the balance
        // covers it.
        RedeemRuleData tenDollars = new RedeemRuleData(1, false) {
            @Override public int amountInDollar() { return 10; }
            @Override public int amountInPoint() { return 1000; }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public GiftService getGiftService() {
                return new GiftService(1, false) {
                    // The other notifiers are fresh and never fired; only sent is kept so the
                    // answer can be delivered later.
                    @Override public UIEventNotifier onRedeemRuleUpdated() { return new Event(); }
                    @Override public UIEventNotifier onRedeemRuleUpdateFailed() { return new Event(); }
                    @Override public UIEventNotifier onRedeemRequestSent() { return sent; }
                    @Override public UIEventNotifier onRedeemRequestFailed() { return new Event(); }
                    @Override public UIEventNotifier onPointUpdated() { return new Event(); }
                    @Override public int getCurrentPoints() { return 1500; }
                    // Records the dollar amount, so redeeming the rule above adds "redeem 10".
                    @Override public void redeemPointsForDollars(int dollars) { calls.add("redeem " + dollars); }
                    @Override public RedeemRuleDataVector getRedeemRules() {
                        return new RedeemRuleDataVector(1, false) {
                            @Override public long size() { return 1; }
                            @Override public RedeemRuleData get(int i) { return tenDollars; }
                        };
                    }
                };
            }
        });
        // Built from the intent newIntent makes from the entry screen; setup runs it to resumed.
        ActivityController<LiveRedeemWithdrawalActivity> withdrawal = Robolectric.buildActivity(
                LiveRedeemWithdrawalActivity.class, LiveRedeemWithdrawalActivity.newIntent(screen)).setup();
        // Clicking the first option row sends the redeem; calls still begins with the "status"
        // request from open().
        OnScreen.firstRow(withdrawal.get().findViewById(R.id.redeem_options)).performClick();
        assertEquals("[status, redeem 10]", calls.toString());

        // The screen is stopped before the answer arrives; the listener may have been removed
        // while it was away, hence the null check before firing.
        withdrawal.pause().stop();
        if (sent.listener != null) sent.listener.onEvent();
        // Back to resumed, the latest dialog, the redeem's progress, must no longer be showing.
        withdrawal.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

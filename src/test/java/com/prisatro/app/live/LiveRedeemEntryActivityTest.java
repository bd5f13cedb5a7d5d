package com.prisatro.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.browser.BrowserActivity;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.util.UIEventListener;
import com.prisatro.corefacade.util.UIEventNotifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Redeem points (H16): the payout screen follows the account state GiftService reports. */
@RunWith(RobolectricTestRunner.class)
public class LiveRedeemEntryActivityTest {
    static class Event extends UIEventNotifier {
        UIEventListener listener;
        Event() { super(1, false); }
        @Override public void addListener(UIEventListener l) { listener = l; }
        @Override public void removeListener(UIEventListener l) { listener = null; }
    }

    private final List<String> calls = new ArrayList<>();
    private final Event active = new Event();
    private final Event notFound = new Event();
    private String link = "";
    private LiveRedeemEntryActivity screen;

    @Before
    public void open() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        LiveRedeemEntryActivity.start(profile);
        Intent intent = shadowOf(profile).getNextStartedActivity();
        ActivityController<LiveRedeemEntryActivity> controller =
                Robolectric.buildActivity(LiveRedeemEntryActivity.class, intent).create();
        screen = controller.get();
        GiftService gifts = new GiftService(1, false) {
            @Override public UIEventNotifier onPayoneerAccountActive() { return active; }
            @Override public UIEventNotifier onPayoneerAccountNotFound() { return notFound; }
            @Override public String getPayoneerLinkUrl() { return link; }
            @Override public void requestPayoneerAccountStatus() { calls.add("status"); }
            @Override public void requestChangePayoneerAccount() { calls.add("change"); }
        };
        screen.giftServiceHolder = () -> gifts;
        controller.start().resume();
    }

    @Test
    public void anActiveAccountCashesOutThroughTheAgreement() {
        assertEquals("[status]", calls.toString());
        assertEquals(View.GONE, screen.findViewById(R.id.live_redeem_connected).getVisibility());

        active.listener.onEvent();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.live_redeem_connected).getVisibility());
        screen.findViewById(R.id.live_redeem_cashout_button).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveRedeemAgreementActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aConfirmedAccountChangeOpensTheNewLinkOnce() {
        active.listener.onEvent();
        screen.findViewById(R.id.live_redeem_connected).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[status, change]", calls.toString());

        notFound.listener.onEvent();
        assertNull(shadowOf(screen).getNextStartedActivity());
        link = "https://payout.example/link";
        notFound.listener.onEvent();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(link, browser.getData().toString());
        notFound.listener.onEvent();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

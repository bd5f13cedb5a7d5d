/*
 * Starts SplashScreen with different intents under a RecordingCore rule. Each test sets
 * needRegistration or registered on the rule and reads its calls log. start builds the activity
 * and idles the main looper, so routing is done before it returns; the next started activity shows
 * where the splash sent the user. For an unregistered user, launch starts registration, a profile
 * link starts nothing and a validation link sends its code. For a registered user, missed-call,
 * deep and app-index links must open the same screens the app's activity factory builds. One more
 * test checks that the system resolves such links to the splash.
 */
package com.prisatro.production;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.RegisterHandler;
import com.prisatro.app.missedcalls.MissedCallsConfig;
import com.prisatro.app.missedcalls.NotificationIntentFactory;
import com.prisatro.app.social.discover.MomentsActivity;
import com.prisatro.app.stickers.store.StickerStoreActivity;
import com.prisatro.app.util.DeepLink;
import com.prisatro.call_base.notification.NotificationType;
import com.prisatro.corefacade.contacts.Contact;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher's routes for a user who still has to register, for the app's deep links
 * and for a validation link.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Rule public final RecordingCore core = new RecordingCore();
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashScreen start(Intent intent) {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /**
     * Idles first so that showing or dismissing the dialog has been applied. It returns null when
     * no fragment has that tag.
     */
    private DialogFragment progress(SplashScreen splash) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG_FRAGMENT_TAG");
    }

    @Test
    public void anUnregisteredUserIsRegisteredWhileTheSplashShowsTheSeamlessProgress() {
        core.needRegistration = true;
        SplashScreen splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Launch must start registration and open no other activity while registration runs.
        assertEquals("[startRegistration]", core.calls.toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        RegisterHandler handler = MainApplication.getInstance2().getRegistrationHandler();
        // The progress dialog shows the name "Ann". Dismissing it removes the fragment but leaves
        // the splash open; only notifySeamlessRegistrationCompleted finishes it.
        handler.showRegisterInProgress("Ann", "");
        TextView name = progress(splash).getDialog().findViewById(R.id.name);
        assertEquals("Ann", name.getText().toString());
        handler.dismissRegisterInProgress();
        assertNull(progress(splash));
        assertFalse(splash.isFinishing());
        handler.notifySeamlessRegistrationCompleted();
        assertTrue(splash.isFinishing());
    }

    private Intent missedCallProfileLink() {
        Contact peer = new Contact(1, false) {
            // Only getAccountId is overridden, so the profile intent must carry "peer1".
            @Override public String getAccountId() { return "peer1"; }
        };
        // The USER_PROFILE action with an empty number and the source "notification".
        return new NotificationIntentFactory().createIntent(
                MissedCallsConfig.MissedCallAction.USER_PROFILE, app, peer, "", "notification");
    }

    @Test
    public void aProfileLinkOpensThePeersProfileWithACall() {
        core.registered = true;
        SplashScreen splash = start(missedCallProfileLink());
        Intent profile = shadowOf(splash).getNextStartedActivity();
        // The profile must get the peer's account id and the start-call flag, and the splash must
        // finish.
        assertEquals("peer1", profile.getStringExtra("Tango.ContactDetail.AccountId"));
        assertTrue(profile.getBooleanExtra("Tango.ContactDetail.StartCall", false));
        assertTrue(splash.isFinishing());
    }

    private String opened(String target) {
        // Returns the class name of the activity the deep link opened. If nothing was started,
        // getNextStartedActivity gives null and this throws.
        SplashScreen splash = start(new Intent(Intent.ACTION_VIEW, new DeepLink.DeepLinkBuilder(target).build()));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theOtherHandlersLinksOpenTheirScreens() {
        core.registered = true;
        assertEquals(StickerStoreActivity.class.getName(), opened("openStickerStore"));
        assertEquals(MomentsActivity.class.getName(), opened("openMoments"));
    }

    /** The screen an intent opens: its activity and what it tells it (page, tab, number). */
    private static String screen(Intent intent) {
        // Two intents match when their class names and the printed form of their extras are equal.
        // Missing extras print as "null".
        return intent.getComponent().getClassName() + " " + intent.getExtras();
    }

    @Test
    public void theMissedCallsDialLinkAndTheAppIndexLinksOpenTheFactorysScreens() throws Exception {
        core.registered = true;
        com.prisatro.app.deeplink2.DeepLinkHandler factory = MainApplication.getInstance2().getActivityFactory();
        // A PSTN_CALL missed-call link with no contact and number "+15550100" must open the
        // factory's dial intent for that number, built with true.
        Intent dial = new NotificationIntentFactory().createIntent(
                MissedCallsConfig.MissedCallAction.PSTN_CALL, app, null, "+15550100", "notification");
        SplashScreen splash = start(dial);
        assertEquals(screen(factory.createDialIntent(app, "+15550100", true)), screen(shadowOf(splash).getNextStartedActivity()));

        // A search result opens the indexed link as the system does: the http link, for this package.
        String[] targets = {"timeline", "conversations", "disco2", "contacts"};
        // The screens follow the order of targets: timeline opens the chat intent, conversations
        // the intent with extras, disco2 the home screen and contacts the contacts screen. The
        // target name serves as the failure message.
        Intent[] screens = {
                factory.createChatIntentWithExtras(app, NotificationType.DEEPLINK, null),
                factory.createIntentWithExtras(app, NotificationType.DEEPLINK, null),
                factory.createHomeIntent(app),
                factory.createContactsIntent(app)};
        for (int i = 0; i < targets.length; i++) {
            Uri indexed = new DeepLink.AppIndexLinkBuilder(targets[i], "keywords", null).build();
            splash = start(Intent.parseUri(indexed.toString(), Intent.URI_ANDROID_APP_SCHEME));
            assertEquals(targets[i], screen(screens[i]), screen(shadowOf(splash).getNextStartedActivity()));
        }
    }

    @Test
    public void aComposeLinkWithoutItsUrlOpensTheChatScreen() {
        core.registered = true;
        // The link has action "post_url" but no url parameter, and it must fall back to the chat
        // screen.
        DeepLink.DeepLinkBuilder link = new DeepLink.DeepLinkBuilder("openComposePost");
        link.appendParam("action", "post_url");
        SplashScreen splash = start(new Intent(Intent.ACTION_VIEW, link.build()));
        Intent chat = MainApplication.getInstance2().getActivityFactory().createChatIntentWithExtras(app, NotificationType.DEEPLINK, null);
        assertEquals(screen(chat), screen(shadowOf(splash).getNextStartedActivity()));
    }

    @Test
    public void theSystemHandsTheAppsLinksToTheSplash() throws Exception {
        // Three links: an app deep link, a validation link, and the data string of the intent
        // parsed from the contacts app-index link. Each one, as a browsable VIEW, must resolve to
        // SplashScreen.
        Uri[] links = {new DeepLink.DeepLinkBuilder("openMoments").build(), Uri.parse("prisatro://validation?code=5678"),
                Uri.parse(Intent.parseUri(new DeepLink.AppIndexLinkBuilder("contacts", "keywords", null).build().toString(),
                        Intent.URI_ANDROID_APP_SCHEME).getDataString())};
        for (Uri link : links) {
            Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
            assertEquals(link.toString(), SplashScreen.class.getName(),
                    app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        }
    }

    @Test
    public void aLinkDoesNothingForAnUnregisteredUser() {
        core.needRegistration = true;
        // With registration needed, a profile link starts no activity and only registration runs.
        SplashScreen splash = start(missedCallProfileLink());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("[startRegistration]", core.calls.toString());
    }

    @Test
    public void aValidationLinkSendsItsCode() {
        core.needRegistration = true;
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("prisatro://validation?code=5678")));
        // The code 5678 from the query is sent before registration starts, as the order of the
        // calls shows.
        assertEquals("[sendValidationCode 5678, startRegistration]", core.calls.toString());
    }
}

/*
 * Runs the app from its launcher intent into the home screen and checks the discovery cards
 * against a core that the RecordingCore rule answers. Position 0 is the Ann Lee profile card, 1 is
 * gender info, 2 is optional profile setup, and every later position is loading. The TC service
 * records follow notifications. Clicking add-to-favorites on the top card must record the favorite
 * and then the notification, in that order, in one shared list. A move to the top must then push
 * the top card's translationY below zero.
 */
package com.prisatro.app.social.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.HomeFragmentContainerActivity;
import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.social.discover.holder.GenderInfoCard;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.corefacade.discovery.DiscoveryCard;
import com.prisatro.corefacade.discovery.DiscoveryProfileCard;
import com.prisatro.corefacade.discovery.DiscoveryResultCode;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.discovery.DiscoverySettings;
import com.prisatro.corefacade.social.DiscoverySource;
import com.prisatro.corefacade.social.Gender;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.production.SplashScreen;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import me.tango.android.widget.TangoCards;

/** Discover people: the start's discovery page shows the core's candidate, and following them reaches the core. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverCardsTest {
    /**
     * An ordered log written by both the candidate card and the TC service, so one string
     * comparison checks both what ran and the order it ran in.
     */
    private final List<String> actions = new ArrayList<>();

    /** The core's cards: the candidate Ann Lee on top, then the gender card, the profile-setup card and loading. */
    @Rule public final RecordingCore core = new RecordingCore() {
        @Override public DiscoveryService getDiscovery2Service() {
            return new DiscoveryService(1, false) {
                @Override public DiscoveryCard getCard(long position) {
                    if (position == 0) return candidate();
                    return new DiscoveryCard(1, false) {
                        // position is a long: 1 gives GENDER_INFO, 2 gives OPTIONAL_PROFILE_SETUP,
                        // and 3 and above give LOADING.
                        @Override public Type type() { return position == 1 ? Type.GENDER_INFO : position == 2 ? Type.OPTIONAL_PROFILE_SETUP : Type.LOADING; }
                    };
                }

                @Override public DiscoverySettings getSettings() {
                    return new DiscoverySettings(1, false) {
                        @Override public Gender getFilterGender() { return Gender.Both; }
                    };
                }
            };
        }

        @Override public TCService getTCService() {
            return new TCService(1, false) {
                @Override public void sendFollowNotification(String accountId, int flags) { actions.add("notify " + accountId); }
            };
        }
    };

    /**
     * Builds a new card object on each call; compId and userId are both "ann", and addToFavorites
     * records "follow ann" and reports SUCCESS without using the service passed in.
     */
    private DiscoveryProfileCard candidate() {
        return new DiscoveryProfileCard(1, false) {
            @Override public Type type() { return Type.PROFILE; }
            @Override public String compId() { return "ann"; }
            @Override public Profile profile() {
                return new Profile(1, false) {
                    @Override public String userId() { return "ann"; }
                    @Override public String firstName() { return "Ann"; }
                    @Override public String lastName() { return "Lee"; }
                    @Override public DiscoverySource discoverySource() { return DiscoverySource.GEO; }
                };
            }
            @Override public DiscoveryResultCode addToFavorites(DiscoveryService service) {
                actions.add("follow " + profile().userId());
                return DiscoveryResultCode.SUCCESS;
            }
        };
    }

    @After
    public void appFollowManager() {
        // FollowManager.instance is static; it is cleared both before and after the test, so a
        // manager created elsewhere is not reused here and this one is not reused elsewhere.
        FollowManager.instance = null;
    }

    @Test
    public void theStartShowsTheCandidateAndFollowsThem() {
        FollowManager.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves this package's launcher intent, which is given to
        // SplashScreen; the activity that SplashScreen then starts is built as the home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragmentContainerActivity home = Robolectric.buildActivity(HomeFragmentContainerActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TangoCards cards = home.findViewById(R.id.tango_card_view);
        // Holder 0 is the top card and holder 1 is the one beneath it.
        View top = cards.getViewHolderAt(0).getContentView();
        assertEquals("Ann Lee", ((TextView) top.findViewById(R.id.social_profile_name_tv)).getText().toString());
        assertTrue(cards.getViewHolderAt(1) instanceof GenderInfoCard);

        top.findViewById(R.id.disco2_profile_add_to_favs).performClick();
        // The favorite must be recorded before the notification is sent.
        assertEquals("[follow ann, notify ann]", actions.toString());

        // sent to the top, the card leaves upward, as one sent left leaves to the left
        View topCard = (View) top.getParent();
        // A one-element array lets the lambda keep a running minimum; because it starts at 0, only
        // a negative translation makes the final assertion pass.
        float[] highest = {0};
        cards.setTopCardTranslationObserver((c, topHolder, second, topMatrix, secondMatrix) -> highest[0] = Math.min(highest[0], topCard.getTranslationY()));
        cards.move(Gravity.TOP);
        // Idling runs the move's animation, and the observer is called along the way.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(highest[0] < 0);
    }
}

/*
 * Opens the home screen on the chat page with a recorded core whose discover service recommends
 * two profiles: Carol with no request and Dave with an outgoing one. The test advances the main
 * looper by a minute so the list refreshes. It then measures and lays out the chat list and the
 * carousel by hand at fixed sizes, so that their rows and pages exist as child views. It expects
 * one card, Carol's, and that tapping it opens a conversation with the friend request text
 * prefilled.
 */
package com.prisatro.app.screens.tc.pumk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatro.app.HomeFragmentContainerActivity;
import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController.NavigationPageId;
import com.prisatro.app.tc.ConversationDetailActivity;
import com.prisatro.corefacade.social.DiscoverService;
import com.prisatro.corefacade.social.FriendRequestType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileList;
import com.prisatro.corefacade.social.ProfileVec;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** People you may know in chat: the chat list's carousel shows the recommended profiles not asked yet, and a tap opens a friend request chat. */
@RunWith(RobolectricTestRunner.class)
public class PumkCarouselTest {
    /**
     * Only the discover service is overridden; every other service comes from RecordingCore.
     */
    @Rule public final RecordingCore core = new RecordingCore() {
        @Override public DiscoverService getDiscoverService() {
            return new DiscoverService(1, false) {
                @Override public ProfileList getRecommendedFriendsList() {
                    return new ProfileList(1, false) {
                        @Override public boolean isDataReturned() { return true; }
                        @Override public ProfileVec constData() {
                            return new ProfileVec(1, false) {
                                // Two entries, which get reads as index 0 and index 1.
                                @Override public long size() { return 2; }
                                @Override public Profile get(int i) {
                                    return new Profile(1, false) {
                                        @Override public String userId() { return i == 0 ? "carol" : "dave"; }
                                        @Override public String firstName() { return i == 0 ? "Carol" : "Dave"; }
                                        // Dave was asked earlier.
                                        @Override public FriendRequestType friendRequestType() {
                                            // Only index 0 has no request, so a carousel that
                                            // skips profiles already asked leaves just Carol.
                                            return i == 0 ? FriendRequestType.NoRequest : FriendRequestType.OutRequest;
                                        }
                                    };
                                }
                            };
                        }
                    };
                }
            };
        }
    };

    @After
    public void defaultCore() {
        // Clears the process-wide facade with null, since the rule's core was installed for this
        // test.
        AppServices.setInstance(null);
    }

    @Test
    public void theCarouselShowsRecommendationsAndATapRequestsFriendship() {
        // createIntent with NavigationPageId.CHAT starts home on the chat page; the null argument
        // is passed as given.
        HomeFragmentContainerActivity home = Robolectric.buildActivity(HomeFragmentContainerActivity.class,
                HomeFragmentContainerActivity.createIntent(RuntimeEnvironment.getApplication(), NavigationPageId.CHAT, null)).setup().get();
        // The carousel row comes with the list's next refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DateUtils.MINUTE_IN_MILLIS));
        ListView list = home.findViewById(android.R.id.list);
        // Measures and lays out the list at 480 by 800 pixels so its rows, including the carousel
        // row, are created as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The carousel's ViewPager is found inside the list under the app's R.id.list, which is a
        // different id from android.R.id.list above.
        ViewPager carousel = list.findViewById(R.id.list);
        // A second measure and layout pass, for the pager at 480 by 200, so it creates its first
        // page as child 0.
        carousel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 480, 200);

        // Of the two recommendations, only Carol has no request, so the adapter holds one page.
        assertEquals(1, carousel.getAdapter().getCount());
        View card = carousel.getChildAt(0);
        assertEquals("Carol", ((TextView) card.findViewById(R.id.sn_discovery_name)).getText().toString());
        card.performClick();

        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the friend request default text prefilled, compared with the same
        // string resource.
        assertEquals(home.getString(R.string.nc_friend_request_def_text), chat.getStringExtra("EXTRA_PREFILLED_TEXT"));
    }
}

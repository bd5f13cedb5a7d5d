/*
 * Checks DiscoverFollowersActivity against a discovery service whose favorites manager records
 * what it is asked. A FollowManagerImpl is built over that service, a profile factory that returns
 * a profile for any id, and the app's TC and contact services, and it is injected into the screen.
 * Creating the screen for "ann" must request ann's followers. The test then delivers a one-item
 * list with "bob" through the captured receiver, lays the grid out, and clicks the row's button,
 * which must reach addFavorite for bob. The log shows that getFollowers ran only once, with no
 * other followers request before the follow.
 */
package com.prisatro.app.social.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisatro.app.AfterInjection;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.follow.FavoritesInjector;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.social.util.FollowManagerImpl;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.discovery.DiscoveryResultCode;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.discovery.FavoriteList;
import com.prisatro.corefacade.discovery.FavoriteListItem;
import com.prisatro.corefacade.discovery.FavoritesListWrapper;
import com.prisatro.corefacade.discovery.FavoritesManager;
import com.prisatro.corefacade.discovery.OnGetFavoritesList;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Followers list: the profile's followers come from the favorites manager, and a row's button follows. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFollowersActivityTest {
    private final List<String> calls = new ArrayList<>();
    /**
     * The receiver captured from getFollowers, so the test decides when the list arrives and what
     * it contains.
     */
    private OnGetFavoritesList answer;

    private static Profile profile(String id) {
        return new Profile(1, false) {
            @Override public String userId() { return id; }
            @Override public boolean isDataReturned() { return true; }
            // Every profile reports that its data was returned and that its favoriter count is 1.
            @Override public int favoriterCount() { return 1; }
        };
    }

    @Test
    public void followersAreListedAndFollowedFromTheirRow() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        Activity profileScreen = Robolectric.buildActivity(Activity.class).setup().get();
        FavoritesManager favorites = new FavoritesManager(1, false) {
            @Override public short getFollowers(OnGetFavoritesList receiver, String id) {
                answer = receiver;
                calls.add("followers " + id);
                // Returns 5, and the later onSuccess hands that same 5 back.
                return 5;
            }
            @Override public DiscoveryResultCode addFavorite(Profile p) {
                calls.add("follow " + p.userId());
                // Answers INVALID_OPERATION; the test only checks that the call was made and that
                // it named bob.
                return DiscoveryResultCode.INVALID_OPERATION;
            }
        };
        DiscoveryService discovery = new DiscoveryService(1, false) {
            @Override public FavoritesManager getFavoritesManager() { return favorites; }
        };
        AppServices core = AppServices.getInstance();
        ProfileRequestFactory profiles = id -> new ProfileRequestBuilder() {
            @Override public Profile getProfile() { return profile(id); }
            @Override public Profile getCachedProfile() { return profile(id); }
        };
        // The services are passed as suppliers and method references, so they are read only when
        // the manager calls them.
        FollowManager follows = new FollowManagerImpl(() -> discovery, profiles, core::getTCService, core::getContactService);

        // A hook registered for DiscoverFollowersActivity that sets its follow manager and its
        // contact manager from the objects built here.
        AfterInjection.set(DiscoverFollowersActivity.class, s -> {
            FavoritesInjector.injectFriends(s, () -> follows);
            FavoritesInjector.injectContactManager(s, profiles);
        });
        DiscoverFollowersActivity screen = Robolectric.buildActivity(DiscoverFollowersActivity.class,
                DiscoverFollowersActivity.createIntent(profileScreen, "ann")).setup().get();
        // getFollowers runs during setup, before any list data exists, which is why the receiver
        // is answered afterwards.
        assertEquals("[followers ann]", calls.toString());

        answer.onSuccess((short) 5, new FavoritesListWrapper(1, false) {
            @Override public FavoriteList data() {
                return new FavoriteList(1, false) {
                    @Override public long size() { return 1; }
                    @Override public FavoriteListItem get(int i) {
                        return new FavoriteListItem(1, false) { @Override public String getAccountId() { return "bob"; } };
                    }
                };
            }
        });
        RecyclerView list = screen.findViewById(R.id.disco2_favorites_grid);
        // Measured and laid out by hand at 480x800 so that the RecyclerView creates its first row,
        // which getChildAt(0) needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        list.getChildAt(0).findViewById(R.id.disco2_fav_grid_item_following_btn).performClick();

        assertEquals("[followers ann, follow bob]", calls.toString());
    }
}

/*
 * Checks that unfollowing from DiscoverFollowingActivity needs a confirmation step. The favorites
 * manager answers getFavorites at once with a list containing only "bob", and it records
 * deleteFavorite. A FollowManagerImpl over that manager is placed in the static
 * FollowManager.instance, while the injection hook sets only the profile source. The first click
 * on bob's following button must open UnfollowDialogFragment without unfollowing anyone. Clicking
 * the dialog's call-to-action button must then call deleteFavorite exactly once. The static
 * instance is cleared afterwards.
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
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.discovery.FavoriteList;
import com.prisatro.corefacade.discovery.FavoriteListItem;
import com.prisatro.corefacade.discovery.FavoritesListWrapper;
import com.prisatro.corefacade.discovery.FavoritesManager;
import com.prisatro.corefacade.discovery.OnGetFavoritesList;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.util.LoadLibraries;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Following list: a followed account's button asks for confirmation, and the confirmation unfollows it through the favorites manager. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFollowingActivityTest {
    private final List<String> calls = new ArrayList<>();

    @After
    public void defaultCore() {
        FollowManager.instance = null;
    }

    private static Profile profile(String id) {
        return new Profile(1, false) {
            @Override public String userId() { return id; }
            @Override public String firstName() { return id; }
            @Override public boolean isDataReturned() { return true; }
            // The first name equals the id, and each profile reports a favoriting count of 1.
            @Override public int favoritingCount() { return 1; }
        };
    }

    @Test
    public void confirmingTheUnfollowDialogUnfollows() {
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        FavoriteList bob = new FavoriteList(1, false) {
            @Override public long size() { return 1; }
            @Override public FavoriteListItem get(int i) {
                return new FavoriteListItem(1, false) { @Override public String getAccountId() { return "bob"; } };
            }
        };
        FavoritesManager favorites = new FavoritesManager(1, false) {
            @Override public short getFavorites(OnGetFavoritesList receiver, String id) {
                // Answers inside the call itself, so the list is already filled while the screen
                // sets up; the 0 returned here matches the 0 passed to onSuccess.
                receiver.onSuccess((short) 0, new FavoritesListWrapper(1, false) { @Override public FavoriteList data() { return bob; } });
                return 0;
            }
            // Only the fact of the call is recorded; which item is passed is not checked.
            @Override public void deleteFavorite(FavoriteListItem item) { calls.add("unfollow"); }
        };
        DiscoveryService discovery = new DiscoveryService(1, false) {
            @Override public FavoritesManager getFavoritesManager() { return favorites; }
        };
        ProfileRequestFactory profiles = id -> new ProfileRequestBuilder() {
            @Override public Profile getProfile() { return profile(id); }
            @Override public Profile getCachedProfile() { return profile(id); }
        };
        AppServices core = AppServices.getInstance();
        // The shared follow manager, which the app's injection and the dialog both take.
        FollowManager.instance = new FollowManagerImpl(() -> discovery, profiles, core::getTCService, core::getContactService);
        // No follow manager is injected directly here, so the screen and the dialog both have to
        // reach the static instance set above.
        AfterInjection.set(DiscoverFollowingActivity.class, s -> FavoritesInjector.injectContactManager(s, profiles));
        Activity profileScreen = Robolectric.buildActivity(Activity.class).setup().get();

        DiscoverFollowingActivity screen = Robolectric.buildActivity(DiscoverFollowingActivity.class,
                DiscoverFollowingActivity.createIntent(profileScreen, "ann")).setup().get();
        RecyclerView list = screen.findViewById(R.id.disco2_favorites_grid);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.disco2_fav_grid_item_following_btn).performClick();
        // Idles so the dialog's fragment transaction is committed before the log and the fragment
        // manager are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The first click only opens the dialog, so nothing has reached the favorites manager yet.
        assertEquals("[]", calls.toString());

        // The dialog is looked up using its simple class name as the tag.
        UnfollowDialogFragment confirm = (UnfollowDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(UnfollowDialogFragment.class.getSimpleName());
        confirm.getView().findViewById(R.id.social_single_cta_button).performClick();

        assertEquals("[unfollow]", calls.toString());
    }
}

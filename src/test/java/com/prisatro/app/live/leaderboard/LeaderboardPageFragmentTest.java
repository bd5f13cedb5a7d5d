/*
 * Two UI tests for leaderboards. The first hosts a leaderboard page in a test activity whose
 * fragment injector hands fakes to the page through the generated members injector. The page's
 * live service returns a fetcher with one user. The test fires refresh-done and lays the list out
 * at a fixed size. It then checks the row count, the shown name, and that the fetcher saw a
 * refresh followed by a load-more. The second opens the my-top-gifters activity and checks that
 * its pager sits visibly below the toolbar. Fakes are static because the host activity is created
 * from its class and reaches them without a test instance.
 */
package com.prisatro.app.live.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;
import com.prisatro.app.live.MyTopGiftersActivity;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.corefacade.live.AssortedLiveUserItem;
import com.prisatro.corefacade.live.AssortedLiveUserItemList;
import com.prisatro.corefacade.live.AssortedLiveUserItemVector;
import com.prisatro.corefacade.live.AssortedLiveUserListFetcher;
import com.prisatro.corefacade.live.LiveService;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.UIEventListener;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.util.LoadLibraries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import io.reactivex.Observable;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Leaderboards: the all-time top gifters page shows the core's list and asks for more at its end. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardPageFragmentTest {
    /**
     * Same fake as the interactor test: keeps one listener and clears it on any removal.
     */
    static class Event extends UIEventNotifier {
        UIEventListener listener;
        Event() { super(1, false); }
        @Override public void addListener(UIEventListener l) { listener = l; }
        @Override public void removeListener(UIEventListener l) { listener = null; }
    }

    /**
     * Static, so entries persist across tests in the same class loader.
     */
    static final List<String> requests = new ArrayList<>();
    /**
     * Fired by the test once the page has registered on it.
     */
    static final Event refreshDone = new Event();

    /**
     * "Ann" and "Lee" combine to the "Ann Lee" shown in the first row; the empty avatar and
     * session are placeholders for the row.
     */
    static final AssortedLiveUserItem ann = new AssortedLiveUserItem(1, false) {
        @Override public String id() { return "ann-1"; }
        @Override public String firstName() { return "Ann"; }
        @Override public String lastName() { return "Lee"; }
        @Override public String avatarUrl() { return ""; }
        @Override public int sentCreditsSnapshot() { return 120; }
        @Override public String sessionId() { return ""; }
    };

    /**
     * One-item list at version 1 with hasMore always true.
     */
    static final AssortedLiveUserListFetcher topGifters = new AssortedLiveUserListFetcher(1, false) {
        @Override public void refresh() { requests.add("refresh"); }
        @Override public boolean loadMore() { return requests.add("loadMore"); }
        @Override public boolean hasMore() { return true; }
        @Override public AssortedLiveUserItemList getItemList() {
            return new AssortedLiveUserItemList(1, false) {
                @Override public AssortedLiveUserItemVector getData() {
                    return new AssortedLiveUserItemVector(1, false) {
                        @Override public long size() { return 1; }
                        @Override public AssortedLiveUserItem get(int i) { return ann; }
                    };
                }
                @Override public int getVersion() { return 1; }
            };
        }
        @Override public UIEventNotifier onRefreshDone() { return refreshDone; }
        @Override public UIEventNotifier onRefreshFailed() { return new Event(); }
        @Override public UIEventNotifier onLoadMoreDone() { return new Event(); }
        @Override public UIEventNotifier onLoadMoreFailed() { return new Event(); }
        @Override public UIEventNotifier onListUpdated() { return new Event(); }
    };

    /** Injects the page as the app's fragment injector does. */
    public static class Host extends AppCompatActivity implements HasSupportFragmentInjector {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate, since AppCompatActivity needs an AppCompat theme when it
            // is created.
            setTheme(R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        public AndroidInjector<Fragment> supportFragmentInjector() {
            // The cast means only leaderboard pages may be injected through this host; any other
            // fragment would throw ClassCastException.
            return fragment -> {
                LeaderboardPageFragment page = (LeaderboardPageFragment) fragment;
                // The only fetcher in the test comes from getTopGifters, so the logged requests
                // show the page used it.
                LeaderboardPageFragment_MembersInjector.injectLiveService(page, () -> new LiveService(1, false) {
                    @Override public AssortedLiveUserListFetcher getTopGifters() { return topGifters; }
                });
                LeaderboardPageFragment_MembersInjector.injectDiscoveryService(page, () -> null);
                // No profile is cached for any id.
                LeaderboardPageFragment_MembersInjector.injectSocialDataHelper(page, id -> new ProfileRequestBuilder() {
                    @Override public Profile getCachedProfile() { return null; }
                });
                LeaderboardPageFragment_MembersInjector.injectSocialProfileStore(page, () -> null);
                // The favorites interactor never emits, so no favorites update reaches the page.
                LeaderboardPageFragment_MembersInjector.injectPresenter(page, new FavoritesInteractor() {
                    @Override public Observable<Unit> updated() { return Observable.never(); }
                    @Override public void start() { }
                    @Override public void stop() { }
                });
            };
        }
    }

    @Test
    public void topGiftersShowTheCoreListAndPageAtItsEnd() {
        LoadLibraries.loadLibrary("Tango");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Fresco is initialized once per process; the native library directory is pointed at the
        // cache directory before that.
        if (!Fresco.hasBeenInitialized()) {
            host.getApplicationInfo().nativeLibraryDir = host.getCacheDir().getPath();
            Fresco.initialize(host);
        }
        LeaderboardPageFragment page = new LeaderboardPageFragment();
        // Page index 0.
        page.setArguments(LeaderboardPageFragment.createArguments(0));
        // commitNow runs the transaction synchronously, so the page is injected and has registered
        // on refreshDone before the next line uses its listener.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // Plays the core's refresh-done event to the page.
        refreshDone.listener.onEvent();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.getView().findViewById(R.id.leaderboard_list);
        // A RecyclerView creates no child views until it is measured and laid out; 480 by 800
        // gives room for the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();

        // Two items for a one-user list: one more than the core's data holds.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ann Lee", ((TextView) list.getChildAt(0).findViewById(R.id.username)).getText().toString());
        // Refresh on start, then one load-more, in that order.
        assertEquals(Arrays.asList("refresh", "loadMore"), requests);
    }

    /** My top gifters, opened as my profile opens them, show their pages under the toolbar. */
    @Test
    public void myTopGiftersShowTheirPagesUnderTheToolbar() {
        Application app = RuntimeEnvironment.getApplication();
        // Same native library setup as before loading.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        // Called before the activity is built.
        RecordingCore.sameProcess(app);
        MyTopGiftersActivity gifters = Robolectric.buildActivity(MyTopGiftersActivity.class,
                new Intent(app, MyTopGiftersActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View toolbar = gifters.findViewById(R.id.toolbar);
        View pages = gifters.findViewById(R.id.view_pager);
        // Both views are shown, the pager has height, and the toolbar's bottom is at or above the
        // pager's top.
        assertTrue(toolbar.isShown() && pages.isShown() && pages.getHeight() > 0 && toolbar.getBottom() <= pages.getTop());
    }
}

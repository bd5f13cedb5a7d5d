/*
 * Opens the home container on the games store through the app's invite intent, against a games
 * service whose fetchers answer at once. openStore installs a facade whose config returns every
 * default. Its games service makes a partner-games fetcher with the given status and no games, and
 * banner fetchers taken first from bannerFetchers in order, then ones with the given banner count.
 * Tests read the empty-catalog text, the banner pager's pages, and the pager's real count after
 * the activity is stopped and started again.
 */
package com.prisatro.app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prisatro.app.HomeFragmentContainerActivity;
import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.adapter.BoundaryCachingPagerAdapter;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.call_base.notification.NotificationType;
import com.prisatro.corefacade.config.ConfigService_deprecated;
import com.prisatro.corefacade.games.Game;
import com.prisatro.corefacade.games.GamesCollection;
import com.prisatro.corefacade.games.GamesFetcher;
import com.prisatro.corefacade.games.GamesService;
import com.prisatro.corefacade.games.eFetchStatus;
import com.prisatro.corefacade.util.UIEventListener;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.util.LoadLibraries;

import me.tango.android.widget.SmartImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** The games store page: it loads the core's partner games and banners, and tells an empty store from a failed one. */
@RunWith(RobolectricTestRunner.class)
public class GamesStoreTest {
    /** The core facade a test put in place stays with that test. */
    @After
    public void realCore() {
        AppServices.setInstance(null);
    }

    /** The core's answers to the next banner requests, in order; once they are used up, it answers with the given banners. */
    private final List<Supplier<GamesFetcher>> bannerFetchers = new ArrayList<>();

    private HomeFragmentContainerActivity openStore(eFetchStatus status, long banners) {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        AppServices.setInstance(new DefaultCoreFacade() {
            // No configured values: each parameter answers its default (the banner interval 4 s).
            @Override public ConfigService_deprecated getConfigService() {
                return new ConfigService_deprecated(1, false) {
                    @Override public int getConfiguratorParamAsInt(String key, int defaultValue) { return defaultValue; }
                };
            }
            @Override public GamesService getGamesService() {
                return new GamesService(1, false) {
                    // The games list is always empty and only its status varies, which is all the
                    // empty-versus-error text test needs.
                    @Override public GamesFetcher createSdkGamesFetcher() { return fetcher(status, 0); }
                    @Override public GamesFetcher createSdkGamesBannersFetcher() {
                        // Each queued supplier is used once and removed, so a test can script the
                        // first few banner answers; later requests fall back to a successful
                        // fetcher with the banners count.
                        return bannerFetchers.isEmpty() ? fetcher(eFetchStatus.kSUCCESS, banners) : bannerFetchers.remove(0).get();
                    }
                };
            }
        });
        // The store page is reached through the invite intent the app's activity factory builds
        // for the drawer notification type.
        HomeFragmentContainerActivity home = Robolectric.buildActivity(HomeFragmentContainerActivity.class,
                MainApplication.getInstance2().getActivityFactory().createInviteIntent(app, NotificationType.DRAWER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private String storeText(eFetchStatus status) {
        // The banner count is 0 here, so only the catalog text is under test.
        return ((TextView) openStore(status, 0).findViewById(R.id.empty_content_catalog_view)).getText().toString();
    }

    /**
     * Static, so the fetchers hold no test state: each one fires its stored listener from fetch(),
     * reports the given status and count, and returns a new Game for every index.
     */
    private static GamesFetcher fetcher(eFetchStatus status, long games) {
        return new GamesFetcher(1, false) {
            UIEventListener done;
            @Override public UIEventNotifier OnComplete() {
                return new UIEventNotifier(1, false) {
                    @Override public void addListener(UIEventListener l) { done = l; }
                };
            }
            // Fires the listener set through OnComplete; it must be registered before this, or
            // done is null.
            @Override public void fetch() { done.onEvent(); }
            @Override public eFetchStatus getStatus() { return status; }
            @Override public GamesCollection get() {
                return new GamesCollection(1, false) {
                    @Override public long getGamesCount() { return games; }
                    @Override public Game getGameAtIndex(long index) { return new Game(1, false); }
                };
            }
        };
    }

    @Test
    public void emptyAndFailedStoresSayWhich() {
        Application app = RuntimeEnvironment.getApplication();
        // Both runs fetch zero games, so only the status decides between the empty text and the
        // error text.
        assertEquals(app.getString(R.string.content_selector_empty), storeText(eFetchStatus.kSUCCESS));
        assertEquals(app.getString(R.string.content_selector_error), storeText(eFetchStatus.kERROR));
    }

    @Test
    public void theCoresBannerIsShownAsAnImage() {
        HomeFragmentContainerActivity home = openStore(eFetchStatus.kSUCCESS, 1);
        ViewPager banners = home.findViewById(R.id.games_slider);
        assertEquals(1, banners.getAdapter().getCount());
        // The page the pager makes for its current item once it is on screen.
        assertTrue(banners.getAdapter().instantiateItem(banners, banners.getCurrentItem()) instanceof SmartImageView);
    }

    /** A store left while the core still sends its banners asks for them again on return, and shows them all. */
    @Test
    public void aStoreLeftWhileLoadingLoadsAgainOnReturn() {
        // The first banner request answers kINPROGRESS with one banner and the next answers
        // kSUCCESS with two; any later request would use openStore's count of 0.
        bannerFetchers.add(() -> fetcher(eFetchStatus.kINPROGRESS, 1));
        bannerFetchers.add(() -> fetcher(eFetchStatus.kSUCCESS, 2));
        HomeFragmentContainerActivity home = openStore(eFetchStatus.kSUCCESS, 0);
        ViewPager banners = home.findViewById(R.id.games_slider);
        // While the first answer is still in progress, its one banner is already shown.
        assertEquals(1, banners.getAdapter().getCount());

        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Stopping and starting is expected to ask the service for banners again, which takes the
        // second queued answer.
        instrumentation.callActivityOnStop(home);
        instrumentation.callActivityOnStart(home);
        shadowOf(Looper.getMainLooper()).idle();
        // The count is read through BoundaryCachingPagerAdapter.getRealCount rather than getCount
        // to compare against the two banners sent.
        assertEquals(2, ((BoundaryCachingPagerAdapter) banners.getAdapter()).getRealCount());
    }
}

/*
 * Drives the sticker store activity against a scripted stickers service. open() installs a core
 * facade whose service hands out three kinds of fetcher: store collection with drawer manager,
 * drawer manager alone, and a single pack. Each fetcher stores the listener given to its
 * OnComplete notifier and fires it from fetch(), so answers arrive synchronously unless
 * unansweredFetches holds some back. The store collection holds one pack named Cats, and the
 * drawer manager records added packs by name in drawer. open() then has the app build the store
 * intent from a chat activity, launches the store with it and idles the main looper.
 */
package com.prisatro.app.stickers.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.app.stickers.StickerHelper;
import com.prisatro.corefacade.stickers.CollectionType;
import com.prisatro.corefacade.stickers.DrawerManager;
import com.prisatro.corefacade.stickers.DrawerManagerFetcher;
import com.prisatro.corefacade.stickers.StickersCollection;
import com.prisatro.corefacade.stickers.StickersPack;
import com.prisatro.corefacade.stickers.StickersPackFetcher;
import com.prisatro.corefacade.stickers.StickersService;
import com.prisatro.corefacade.stickers.StoreCollectionAndDrawerManager;
import com.prisatro.corefacade.stickers.StoreCollectionAndDrawerManagerFetcher;
import com.prisatro.corefacade.stickers.eFetchStatus;
import com.prisatro.corefacade.util.UIEventListener;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.util.LoadLibraries;
import com.prisatro.app.social.stickers.StickersManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sticker store: it lists the core's store packs and adds one to the drawer; a failed fetch shows the error. */
@RunWith(RobolectricTestRunner.class)
public class StickerStoreTest {
    /** The core facade a test put in place stays with that test. */
    @After
    public void realCore() {
        AppServices.setInstance(null);
    }

    /**
     * Names of the packs added to the drawer, in order; exists() looks names up here, so a pack
     * counts as present once it has been added.
     */
    private final List<String> drawer = new ArrayList<>();
    /** Fetches the core leaves unanswered, as when the store goes to the background before the answer. */
    private int unansweredFetches;

    /**
     * Every call rebuilds the whole scripted service, using the given status for the
     * store-collection fetch; the drawer and single-pack fetches always report success.
     */
    private StickerStoreActivity open(eFetchStatus status) {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        LoadLibraries.loadLibrary("Tango");
        StickersPack pack = new StickersPack(1, false) {
            @Override public String getName() { return "Cats"; }
        };
        DrawerManager drawerManager = new DrawerManager(1, false) {
            // Presence is checked by name, so any pack named Cats counts as in the drawer after
            // the first add.
            @Override public boolean exists(StickersPack p) { return drawer.contains(p.getName()); }
            @Override public void add(StickersPack p) { drawer.add(p.getName()); }
        };
        StoreCollectionAndDrawerManager store = new StoreCollectionAndDrawerManager(1, false) {
            @Override public StickersCollection getStoreCollection(CollectionType type) {
                return new StickersCollection(1, false) {
                    @Override public int getPacksCount() { return 1; }
                    // Every index answers the same Cats pack.
                    @Override public StickersPack getPackAtIndex(StickersService service, int i) { return pack; }
                };
            }
            @Override public DrawerManager getDrawerManager() { return drawerManager; }
        };
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override public StickersService getStickersService() {
                return new StickersService(1, false) {
                    @Override public StoreCollectionAndDrawerManagerFetcher createStoreCollectionAndDrawerManagerRequest() {
                        return new StoreCollectionAndDrawerManagerFetcher(1, false) {
                            // Set by addListener and called by fetch(), so the listener must be
                            // registered before fetch() or onEvent fails with a
                            // NullPointerException.
                            UIEventListener done;
                            @Override public UIEventNotifier OnComplete() {
                                return new UIEventNotifier(1, false) {
                                    @Override public void addListener(UIEventListener l) { done = l; }
                                };
                            }
                            // Post-decrement: with unansweredFetches at 1, the first fetch sees 1,
                            // drops it to 0 and stays silent, and the next fetch sees 0 and
                            // answers; at 0 every fetch answers.
                            @Override public void fetch() { if (unansweredFetches-- <= 0) done.onEvent(); }
                            // The status comes from open()'s argument, so a kERROR run makes the
                            // store see a failed fetch.
                            @Override public eFetchStatus getStatus() { return status; }
                            @Override public StoreCollectionAndDrawerManager get() { return store; }
                        };
                    }

                    @Override public DrawerManagerFetcher createDrawerManagerRequest() {
                        return new DrawerManagerFetcher(1, false) {
                            UIEventListener done;
                            @Override public UIEventNotifier OnComplete() {
                                return new UIEventNotifier(1, false) {
                                    @Override public void addListener(UIEventListener l) { done = l; }
                                };
                            }
                            @Override public void fetch() { done.onEvent(); }
                            @Override public eFetchStatus getStatus() { return eFetchStatus.kSUCCESS; }
                            @Override public DrawerManager get() { return drawerManager; }
                        };
                    }

                    @Override public StickersPackFetcher createStickersPackRequest(String packId) {
                        return new StickersPackFetcher(1, false) {
                            UIEventListener done;
                            @Override public UIEventNotifier OnComplete() {
                                return new UIEventNotifier(1, false) {
                                    @Override public void addListener(UIEventListener l) { done = l; }
                                };
                            }
                            @Override public void fetch() { done.onEvent(); }
                            @Override public eFetchStatus getStatus() { return eFetchStatus.kSUCCESS; }
                            @Override public StickersPack get() { return pack; }
                        };
                    }
                };
            }
        });
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The store is launched with the intent openStickerStore started for a result on the chat
        // activity, so it opens the way the app opens it.
        StickerHelper.openStickerStore(chat, StickersManager.CollectionFilter.MIXED);
        StickerStoreActivity activity = Robolectric.buildActivity(StickerStoreActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        // Runs any tasks posted during setup before the caller inspects the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void storePackIsListedAndItsButtonAddsItToTheDrawer() {
        StickerStoreActivity store = open(eFetchStatus.kSUCCESS);
        RecyclerView packs = store.findViewById(R.id.sticker_pack_list);
        // Measuring and laying out the list into a 1000 by 2000 box makes it create its row views,
        // which getChildAt(0) then reads.
        packs.measure(0, 0);
        packs.layout(0, 0, 1000, 2000);
        View row = packs.getChildAt(0);
        assertEquals("Cats", ((TextView) row.findViewById(R.id.sticker_pack_name)).getText().toString());

        // The assertion expects one click on the row's button to reach the drawer manager's add
        // exactly once.
        row.findViewById(R.id.sticker_pack_cta).performClick();
        assertEquals("[Cats]", drawer.toString());
    }

    @Test
    public void aStoreLeftWhileLoadingListsThePacksOnReturn() {
        // Holds back the first store-collection fetch, so the store is still loading after open()
        // and its progress view is shown.
        unansweredFetches = 1;
        StickerStoreActivity store = open(eFetchStatus.kSUCCESS);
        assertEquals(View.VISIBLE, store.findViewById(R.id.sticker_progress).getVisibility());

        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming is expected to issue a new store-collection fetch, which now
        // answers, so the pack list becomes visible.
        instrumentation.callActivityOnPause(store);
        instrumentation.callActivityOnResume(store);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, store.findViewById(R.id.sticker_pack_list).getVisibility());
    }

    /** A pack added just before the store goes to the background: its dialog still closes, without a crash. */
    @Test
    public void aPackAddedBeforeLeavingTheStoreClosesItsDialog() {
        StickerStoreActivity store = open(eFetchStatus.kSUCCESS);
        // The pack fetcher ignores its id and always answers the Cats pack, so the lowercase
        // "cats" still yields that pack.
        StickerPackDialog.showPack(store.getSupportFragmentManager(), "cats");
        shadowOf(Looper.getMainLooper()).idle();
        StickerPackDialog dialog = (StickerPackDialog) store.getSupportFragmentManager().findFragmentByTag("StickerPackDialog");
        dialog.getView().findViewById(R.id.sticker_pack_cta).performClick();

        // The state is saved after the click, so the dialog has to close after
        // onSaveInstanceState, where a plain fragment commit throws an IllegalStateException; the
        // test expects no crash.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(store, new Bundle());
        // Advances the main looper clock by 400 ms so that any work the click posted with a delay
        // up to that long runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("[Cats]", drawer.toString());
        assertNull(store.getSupportFragmentManager().findFragmentByTag("StickerPackDialog"));
    }

    @Test
    public void failedFetchShowsTheError() {
        // Only the store-collection fetch fails; the drawer and pack fetchers still report
        // success.
        StickerStoreActivity store = open(eFetchStatus.kERROR);
        assertEquals(View.VISIBLE, store.findViewById(R.id.sticker_error).getVisibility());
        assertTrue(drawer.isEmpty());
    }
}

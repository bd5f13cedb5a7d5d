/*
 * Checks how the gift drawer repository sits between its subscribers and an asynchronous source.
 * The source is a fake that logs each request and keeps whatever callback the repository installs;
 * the test pushes results through that callback. The first test shows subscribers sharing one
 * drawer load and only a higher version being requested. It also shows an error reaching
 * subscribers and the callback being cleared. The second shows concurrent requests for one gift id
 * sharing a single request and a failure reaching every waiter. A later success is cached and also
 * triggers a drawer request for the version that came with it.
 */
package com.prisatro.app.live.gift.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prisatro.app.live.gift.domain.AsyncGiftDrawerSource;
import com.prisatro.corefacade.gift.GiftData;
import com.prisatro.corefacade.gift.GiftsCategoryVector;
import com.prisatro.corefacade.gift.GiftsCollectionVector;
import com.prisatro.corefacade.gift.GiftsDrawer;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The gift drawer of a live session: one load shared by its viewers, newer versions only, gifts by id. */
@RunWith(RobolectricTestRunner.class)
public class GiftDrawerRepositoryTest {
    /**
     * Source calls in order, as "drawer <version>" or "gift <id>".
     */
    private final List<String> requests = new ArrayList<>();

    /** The core's gift list as the XP source hands it over. */
    private final AsyncGiftDrawerSource source = new AsyncGiftDrawerSource() {
        // Set by the repository; the test reads it through getCallback to play the core's answers,
        // and it is null whenever the repository has detached.
        private Callback callback;
        @Override public Callback getCallback() { return callback; }
        @Override public void setCallback(Callback callback) { this.callback = callback; }
        // No drawer is held at first, and the log then starts with "drawer 0".
        @Override public GiftsDrawer currentGiftDrawer() { return null; }
        @Override public void loadGiftById(String giftId) { requests.add("gift " + giftId); }
        @Override public void refreshGiftDrawer(int version) { requests.add("drawer " + version); }
    };

    private final GiftDrawerRepositoryImpl repository = new GiftDrawerRepositoryImpl(source);

    /**
     * Only the version is compared by the repository in these tests, so categories and collections
     * are left null.
     */
    private static GiftsDrawer drawer(final int version) {
        return new GiftsDrawer(1, false) {
            @Override public int drawerVersion() { return version; }
            @Override public GiftsCategoryVector categories() { return null; }
            @Override public GiftsCollectionVector collections() { return null; }
        };
    }

    private static GiftData gift(final String id) {
        return new GiftData(1, false) {
            @Override public String id() { return id; }
        };
    }

    @Test
    public void viewersShareOneLoadAndOnlyANewerDrawerIsFetched() {
        // Both subscribers arrive before any drawer exists, yet the log holds a single "drawer 0".
        TestObserver<GiftsDrawer> first = repository.giftDrawer().test();
        TestObserver<GiftsDrawer> second = repository.giftDrawer().test();
        GiftsDrawer five = drawer(5);
        source.getCallback().onGiftsDrawerLoaded(five);

        first.assertValue(five);
        second.assertValue(five);
        // 3 is below the held version 5 and is not forwarded; 7 is higher and becomes "drawer 7".
        repository.refreshGiftDrawer(3);
        repository.refreshGiftDrawer(7);
        // A new subscriber still gets drawer 5, because requesting 7 does not replace the held
        // drawer until the source delivers one.
        repository.giftDrawer().test().assertValue(five);
        assertEquals(Arrays.asList("drawer 0", "drawer 7"), requests);

        source.getCallback().onGiftsDrawerError(new RuntimeException("offline"));
        first.assertError(RuntimeException.class);
        // After an error the repository removes its callback from the source.
        assertNull(source.getCallback());
    }

    @Test
    public void giftByIdIsAskedOnceFailsAllWaitersAndIsCachedOnceLoaded() {
        // Holds a drawer subscription open for the whole test so the source keeps a callback to
        // deliver gift results through; it is disposed at the end.
        Disposable keepCallback = repository.giftDrawer().subscribe();
        // Drops the "drawer 0" caused by the subscription above, so only gift traffic is compared.
        requests.clear();
        TestObserver<GiftData> a = repository.giftData("rose").test();
        TestObserver<GiftData> b = repository.giftData("rose").test();
        // One failure for "rose" fails both waiting observers.
        source.getCallback().onGiftByIdLoadError("rose");
        a.assertError(RuntimeException.class);
        b.assertError(RuntimeException.class);

        TestObserver<GiftData> retry = repository.giftData("rose").test();
        GiftData rose = gift("rose");
        source.getCallback().onGiftByIdLoaded(rose, 9);
        retry.assertValue(rose);
        repository.giftData("rose").test().assertValue(rose);
        // Expected log: one request shared by a and b, one for the retry, then "drawer 9" from the
        // version 9 that came with the loaded gift; the cached lookup at 192 adds nothing.
        assertEquals(Arrays.asList("gift rose", "gift rose", "drawer 9"), requests);
        keepCallback.dispose();
    }
}

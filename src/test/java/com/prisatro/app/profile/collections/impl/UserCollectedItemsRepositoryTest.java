/*
 * Checks how UserCollectedItemsRepositoryImpl caches and updates a user's collected gifts for one
 * collection. The stub gift service logs each filter request's user id, returns the running count
 * as the request id and keeps the listener the repository registers. Tests answer by calling that
 * listener with the matching id. A test subscribes with observeCollectedItems, plays the core's
 * answer or failure and local updates, and reads the completion state of the last value. On that
 * state 1 means all collected and 2 means partly collected.
 */
package com.prisatro.app.profile.collections.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prisatro.app.gifts.service.GiftServiceObserver;
import com.prisatro.app.profile.collections.domain.GiftCollectionData;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsInfo;
import com.prisatro.corefacade.gift.GiftData;
import com.prisatro.corefacade.gift.GiftIdsVectorPointerWrapper;
import com.prisatro.corefacade.gift.GiftService;
import com.prisatro.corefacade.gift.GiftServiceListener;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.util.LoadLibraries;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A gift collection on a profile: the core's answer is kept a minute, my own gifts count at once. */
@RunWith(RobolectricTestRunner.class)
public class UserCollectedItemsRepositoryTest {
    private final List<String> requests = new ArrayList<>();
    private GiftServiceListener core;

    private final GiftService gifts = new GiftService(1, false) {
        @Override public long requestFilterCollectedGiftsOfUser(String userId, StringVector ids) {
            requests.add(userId);
            // The first request gets id 1 and the second gets id 2, which is why the callbacks
            // below pass 1 and then 2.
            return requests.size();
        }
        // Whoever registers on the service ends up here, so callbacks can be played as the core's.
        @Override public void addListener(GiftServiceListener listener) { core = listener; }
    };

    private final GiftCollectionData roses = new GiftCollectionData("c1", "Roses", true, "", "", "", "",
            Arrays.asList(gift("g1"), gift("g2")), 100);
    private UserCollectedItemsRepositoryImpl repository;

    private static GiftData gift(final String id) {
        return new GiftData(1, false) {
            // The id is the only part of a gift the repository compares with the collected ids.
            @Override public String id() { return id; }
        };
    }

    /** The core's answer: the ids of the collection the user has. */
    private static GiftIdsVectorPointerWrapper collected(final String id) {
        return new GiftIdsVectorPointerWrapper(1, false) {
            @Override public StringVector data() {
                return new StringVector(1, false) {
                    @Override public long size() { return 1; }
                    // Every index gives the same id, and the size is 1, so the answer holds just
                    // that one gift.
                    @Override public String get(int i) { return id; }
                };
            }
        };
    }

    private int state(TestObserver<UserCollectedItemsInfo> shown) {
        // Maps the last value emitted so far to its completion state, the same function
        // GiftCollectionStateTest covers.
        return GiftCollectionStateKt.completionStateFromCollectedItems(roses, shown.values().get(shown.valueCount() - 1));
    }

    @Before
    public void startRepository() {
        LoadLibraries.loadLibrary("Tango");
        // The repository and its GiftServiceObserver share one stub service. The 60_000 ms
        // lifetime is what the 61-second wait below goes past.
        repository = new UserCollectedItemsRepositoryImpl(() -> gifts, new GiftServiceObserver(() -> gifts), 60_000L);
    }

    @Test
    public void answerIsKeptAndAGiftISendCompletesTheCollectionAtOnce() {
        TestObserver<UserCollectedItemsInfo> shown = repository.observeCollectedItems("u1", roses).test();
        // The answer for request 1 says u1 has g1 only, so the state is 2.
        core.onFilteredCollectedGiftsOfUser(1, "u1", collected("g1"));
        assertEquals(2, state(shown));

        // A second viewer gets one cached value and starts no new request.
        repository.observeCollectedItems("u1", roses).test().assertValueCount(1);
        repository.setUserHasCollectedItem("u1", "g2");
        // Adding g2 locally makes both gifts collected for the first viewer at once, and still
        // without a second request.
        assertEquals(1, state(shown));
        assertEquals(1, requests.size());
    }

    @Test
    public void onceExpiredItAsksAgainAndAFailureShowsWhatItHad() {
        Disposable first = repository.observeCollectedItems("u1", roses).subscribe();
        core.onFilteredCollectedGiftsOfUser(1, "u1", collected("g1"));
        first.dispose();
        // Moves the looper clock 61 s forward, past the 60 s the answer is kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        TestObserver<UserCollectedItemsInfo> shown = repository.observeCollectedItems("u1", roses).test();
        // The new viewer caused request 2, and its failure leaves the earlier g1 answer in place,
        // so the state stays 2.
        core.onFailedToFilterCollectedGiftsOfUser(2, "u1");
        assertEquals(2, requests.size());
        assertEquals(2, state(shown));
    }

    @Test
    public void whatICollectBeforeTheAnswerCountsAndAViewerMayLeaveOnAnUpdate() {
        TestObserver<UserCollectedItemsInfo> shown = repository.observeCollectedItems("u1", roses).test();
        repository.setUserHasCollectedItem("u1", "g2");
        core.onFilteredCollectedGiftsOfUser(1, "u1", collected("g1"));
        // g2 was added before the answer that brought g1, and both count, so the state is 1.
        assertEquals(1, state(shown));

        TestObserver<UserCollectedItemsInfo> completed = repository.observeCollectedItems("u2", roses).test();
        repository.setUserHasCompletedCollection("u2", "c1");
        // Marking u2's collection completed gives state 1 to u2's viewer.
        assertEquals(1, state(completed));

        // Viewers that take the next update and leave.
        repository.observeCollectedItems("u1", roses).skip(1).take(1).test();
        repository.setUserHasCollectedItem("u1", "g1");
        repository.observeCollectedItems("u1", roses).skip(1).take(1).test();
        repository.setUserHasCompletedCollection("u1", "c1");
        // The viewers that took one update and left did not stop the first viewer from getting the
        // later updates. It still ends at 1.
        assertEquals(1, state(shown));
    }
}

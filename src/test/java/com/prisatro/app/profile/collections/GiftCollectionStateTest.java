/*
 * Checks the number completionStateFromCollectedItems gives for a two-gift collection. A completed
 * collection gives 3, two collected ids give 1 and one id gives 2.
 */
package com.prisatro.app.profile.collections;

import static org.junit.Assert.assertEquals;

import com.prisatro.app.profile.collections.domain.CollectedCountInfo;
import com.prisatro.app.profile.collections.domain.CompleteCollectedItemsInfo;
import com.prisatro.app.profile.collections.domain.GiftCollectionData;
import com.prisatro.app.profile.collections.impl.GiftCollectionStateKt;
import com.prisatro.corefacade.gift.GiftData;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/** The completion state a profile shows for a gift collection. */
public class GiftCollectionStateTest {

    private static GiftCollectionData collectionOfTwo() {
        return new GiftCollectionData("c1", "Roses", true, "", "", "", "",
                Arrays.asList(new GiftData(1, false), new GiftData(2, false)), 100);
    }

    @Test
    public void completeCollectionAllCollectedAndPartial() {
        GiftCollectionData collection = collectionOfTwo();
        // A completed collection gives 3, without any ids.
        assertEquals(3, GiftCollectionStateKt.completionStateFromCollectedItems(collection, new CompleteCollectedItemsInfo()));
        assertEquals(1, GiftCollectionStateKt.completionStateFromCollectedItems(collection,
                new CollectedCountInfo(new HashSet<>(Arrays.asList("10", "11")))));
        assertEquals(2, GiftCollectionStateKt.completionStateFromCollectedItems(collection,
                new CollectedCountInfo(new HashSet<>(Arrays.asList("10")))));
    }
}

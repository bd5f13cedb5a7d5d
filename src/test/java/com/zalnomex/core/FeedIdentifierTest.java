/*
 * Checks three small core pieces: search feed identifiers that rebuild from their own URI, a
 * contiguous sublist search over lists, and a readiness tracker whose first readiness source is
 * kept.
 */
package com.zalnomex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnomex.core.authentication.Readiness;
import com.zalnomex.core.authentication.ReadinessTracker;
import com.zalnomex.util.SublistFinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeedIdentifierTest {

    @Test
    public void aSearchFeedSurvivesItsUri() {
        // The search text holds a space and an ampersand, so toUri has to encode them for parse to
        // recover the text unchanged.
        String uri = SinglePlusSearchFeedIdentifier.of("happyDog", "dance & fun").toUri();

        SinglePlusSearchFeedIdentifier parsed = SinglePlusSearchFeedIdentifier.parse(uri);

        assertEquals("happyDog", parsed.getGfyId());
        assertEquals("dance & fun", parsed.getSearch());
        assertEquals(SinglePlusSearchFeedIdentifier.of("happyDog", "dance & fun"), parsed);
        assertEquals("recent://recent", RecentFeedIdentifier.create().toUri());
    }

    @Test
    public void aSublistMatchesOnlyAsOneRunFromItsFirstElement() {
        SublistFinder.MatchResult found = SublistFinder.findSublist(Arrays.asList("b", "c"), Arrays.asList("a", "b", "c", "d"));
        assertTrue(found.matched);
        // The match is reported as a half-open range: "b","c" starts at index 1 and ends at 1 + 2
        // = 3, one past "c".
        assertEquals(1, found.start);
        assertEquals(3, found.end);

        // "b" and "d" both occur but not next to each other, so a non-contiguous pick does not
        // count as a match.
        assertFalse(SublistFinder.findSublist(Arrays.asList("b", "d"), Arrays.asList("a", "b", "c", "d")).matched);
    }

    @Test
    public void onlyTheFirstReadinessSourceCounts() {
        ReadinessTracker tracker = new ReadinessTracker();
        assertFalse(tracker.isReady());

        // The first source reports ready. The second, which would report not ready, is ignored, so
        // the tracker stays ready.
        tracker.setReadiness(() -> true);
        tracker.setReadiness(() -> false);

        assertTrue(tracker.isReady());
    }
}

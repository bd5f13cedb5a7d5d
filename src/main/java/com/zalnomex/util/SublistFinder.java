/*
 * Finds the first contiguous run of subList inside list and returns its bounds, with end
 * exclusive. Elements are compared with ContactListFragment.equals.
 */
package com.zalnomex.util;

import java.util.List;

public class SublistFinder {

    public static <T> MatchResult findSublist(final List<T> subList, final List<T> list) {
        if(list.size() < subList.size()) {
            return MatchResult.notFound();
        }

        if(subList.isEmpty()) {
            // An empty subList matches at the start with an empty range.
            return MatchResult.found(0,0);
        }

        int startIndex = -1;
        int subItemIndex = 0;
        for(int itemIndex = 0; itemIndex < list.size(); ++itemIndex) {
            // Matching is anchored at the first element equal to the sublist's head. After that,
            // every following element must match in order, otherwise the search resumes after that start.
            if(startIndex == -1) {
                if(!ContactListFragment.equals(list.get(itemIndex), subList.get(subItemIndex))) {
                    continue;
                }
                startIndex = itemIndex;
            }

            final boolean match = ContactListFragment.equals(list.get(itemIndex), subList.get(subItemIndex));
            final boolean subEnded = subItemIndex == subList.size() - 1;
            if(match && subEnded) {
                return MatchResult.found(startIndex, itemIndex + 1);
            }

            if(!match) {
                // The loop's increment resumes the scan just after the failed start. Example: list
                // [a, b, a, c] with subList [a, c] fails at index 1, rescans from index 1, anchors
                // at 2 and returns found(2, 4).
                itemIndex = startIndex;
                startIndex = -1;
                subItemIndex = 0;
                continue;
            }
            ++subItemIndex;
        }

        return MatchResult.notFound();
    }

    public static class MatchResult {
        public final boolean matched;
        public final int start;
        public final int end;

        public MatchResult(final boolean matched, final int start, final int end) {
            this.matched = matched;
            this.start = start;
            this.end = end;
        }

        private static MatchResult notFound() {
            // Both bounds are -1 when nothing matched.
            return new MatchResult(false, -1, -1);
        }

        private static MatchResult found(final int startIndex, final int endIndex) {
            return new MatchResult(true, startIndex, endIndex);
        }
    }

}

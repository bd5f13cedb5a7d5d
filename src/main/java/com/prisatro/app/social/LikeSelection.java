/*
 * Tracks which like-list entries are selected, each identified by a clock and time pair.
 * setSelected adds or removes an id, and contains tests membership. The TreeSet orders and matches
 * ids through compareTo, comparing clock first and then time.
 */
package com.prisatro.app.social;

import java.util.Set;
import java.util.TreeSet;

public class LikeSelection {

    public static class LikeListItemId implements Comparable {
        public LikeListItemId(long clock, long time) {
            this.clock = clock;
            this.time = time;
        }

        @Override
        public boolean equals(Object o) {
            final LikeSelection.LikeListItemId p2 = (LikeSelection.LikeListItemId) o;
            return this.clock == p2.clock && this.time == p2.time;
        }

        @Override
        public int hashCode() {
            // Folds each long into an int by xoring its upper and lower halves, then combines them
            // with the usual 17 and 31 factors so equal ids get equal hashes.
            int result = 17;
            result = 31 * result + (int)(this.clock ^ (this.clock >>> 32));
            result = 31 * result + (int)(this.time ^ (this.time >>> 32));
            return result;
        }

        /**
         * Example: (1,7) sorts after (1,5) and before (2,0).
         */
        public int compareItems(LikeSelection.LikeListItemId p2) {
            if (this.clock < p2.clock) return -1;
            if (this.clock > p2.clock) return 1;
            if (this.time < p2.time) return -1;
            if (this.time > p2.time) return 1;
            return 0;
        }

        @Override
        public int compareTo(Object o) {
            return compareItems((LikeSelection.LikeListItemId)o);
        }

        @Override
        public String toString() {
            return "LikeListItemId:" + this.clock + "," + this.time;
        }

        public final long clock;
        public final long time;
    }

    /**
     * The TreeSet relies only on compareTo ordering; it does not call equals or hashCode.
     */
    private final Set<LikeListItemId> selected = new TreeSet<>();

    public boolean contains(LikeSelection.LikeListItemId item) {
        return selected.contains(item);
    }

    public void setSelected(LikeSelection.LikeListItemId item, boolean isSelected) {
        if (isSelected) {
            selected.add(item);
        }
        else {
            selected.remove(item);
        }
    }
}

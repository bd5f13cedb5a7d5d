package com.prisatro.call_base.avatar;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.photobooth.PhotoboothStateTracker;
import com.prisatro.corefacade.logger.FeedbackLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class AvatarNavigator {

    private enum Direction {
        FORWARD(1),
        BACKWARD(-1);

        private final int step;

        Direction(int step) {
            this.step = step;
        }

        public int getStep() {
            return step;
        }
    }

    @NonNull
    private final List<Entertainment> items = new ArrayList<>();
    @NonNull
    private final ObservableValue<EffectDescriptor> stateSource;

    @NonNull
    private final PhotoboothStateTracker purchaseChecker;

    @NonNull
    private final EntertainmentAdapter.EntertainmentSelectionListener listener;

    @NonNull
    private final FeedbackLogger.VideoEffectDrawerSourceType sourceType;

    /**
     * Maps each range key to the index in items of that range's last element. Ranges sit in items
     * in key order, not arrival order.
     */
    private final TreeMap<Integer, Integer> indexMap = new TreeMap<>();

    public AvatarNavigator(@NonNull ObservableValue<EffectDescriptor> stateSource, @NonNull PhotoboothStateTracker purchaseChecker,
                           @NonNull EntertainmentAdapter.EntertainmentSelectionListener listener, @NonNull FeedbackLogger.VideoEffectDrawerSourceType sourceType) {
        this.stateSource = stateSource;
        this.purchaseChecker = purchaseChecker;
        this.listener = listener;
        this.sourceType = sourceType;
    }

    public void selectNext() {
        applyItem(findNext());
    }

    public void selectPrevious() {
        applyItem(findPrevious());
    }

    /**
     * The item's dismiss is logged before the listener is told of the selection.
     */
    private void applyItem(Entertainment item) {
        if (item != null) {
            item.logDismiss(sourceType);
            listener.onEntertainmentSelected(item);
        }
    }

    /**
     * Falls back to 0 when no item matches the current effect. The first step forward then lands
     * on index 1, and index 0 is reached only after wrapping.
     */
    private int getCurrentIndex() {
        final EffectDescriptor info = stateSource.getValue();
        for (int i = 0, size = items.size(); i < size; i++) {
            if (EffectDescriptor.areEqual(items.get(i).getEffectInfo(), info)) {
                return i;
            }
        }
        return 0;
    }

    @Nullable
    private Entertainment findNext() {
        return findItem(Direction.FORWARD);
    }

    @Nullable
    private Entertainment findPrevious() {
        return findItem(Direction.BACKWARD);
    }

    /**
     * Walks the items in the given direction, wrapping around, and returns the first one accepted by the purchase checker
     * @param direction
     * @return suitable item or null if none found
     */
    @Nullable
    private Entertainment findItem(@NonNull Direction direction) {
        if (!items.isEmpty()) {
            int initial = getCurrentIndex();
            int current = initial;
            // Ends after at most one full lap. The starting item is checked last, so a single
            // qualifying item is returned even if it is the current one. Null entries are skipped.
            while (true) {
                current += direction.getStep();
                // reset to begin
                if (current >= items.size()) {
                    current = 0;
                }

                // reset to end
                if (current < 0) {
                    current = items.size() - 1;
                }

                Entertainment item = items.get(current);
                if ((item != null) && purchaseChecker.needsDeferral(item)) {
                    return item;
                }

                if (current == initial) {
                    // return to same item -> no other items to choose
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Replace stored items in range and move ranges on the right by the difference in size between old range and new list.
     * Update indices for range with old range endIndex.
     * @param range - range
     * @param endIndex - key of the range to replace
     */
    public void replaceRange(List<? extends Entertainment> range, int endIndex) {
        // the range starting index (not inclusive)
        final SortedMap<Integer, Integer> headMap = indexMap.headMap(endIndex);
        // from is the last index of the preceding range, or -1 when there is none.
        final int from = headMap.isEmpty() ? -1 : indexMap.get(headMap.lastKey());
        // A key never seen before has nothing to replace.
        final int oldSize = indexMap.containsKey(endIndex) ? indexMap.get(endIndex) - from : 0;
        if (oldSize > 0) {
            // replace range
            items.subList(from + 1, from + 1 + oldSize).clear();
        }
        items.addAll(from + 1, range);
        final int changed = range.size() - oldSize;

        // tailMap includes endIndex itself, and the put below then writes its final value. For
        // example, {5:2} (three items) with replaceRange(two items, 2) inserts at 0, shifts key 5
        // to 4, then stores 2:1.
        Integer[] keys = indexMap.tailMap(endIndex).keySet().toArray(new Integer[0]);
        for (Integer key : keys) {
            final int next = indexMap.get(key);
            indexMap.put(key, next + changed);
        }
        // An empty range stores from, so that key later counts as size 0.
        indexMap.put(endIndex, from + range.size());
    }

}

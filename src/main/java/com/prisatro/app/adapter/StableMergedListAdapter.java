/*
 * Merges two stable-id adapters so that, across the adapters, items with higher stable ids come
 * first and ties go to the first adapter. Within one adapter, that adapter's own order is kept.
 * Stable ids looked up during comparisons are cached per adapter by index. An observer on each
 * source clears that adapter's cache and forwards the change or invalidation to the merged
 * adapter. Instances come only from create, which wires up the comparator and the observers.
 */
package com.prisatro.app.adapter;

import android.database.DataSetObserver;
import android.util.SparseArray;
import android.widget.ListAdapter;

import java.util.Comparator;

public class StableMergedListAdapter extends MergedListAdapter<StableIdListAdapter> implements StableIdListAdapter {
    private StableMergedListAdapter(StableIdListAdapter left, StableIdListAdapter right, Comparator<AdapterItem> comparator) {
        super(left, right, comparator);
    }
    
    public static StableMergedListAdapter create(final StableIdListAdapter first, final StableIdListAdapter second) {
        final SparseArray<Long> cache1 = new SparseArray<Long>();
        final SparseArray<Long> cache2 = new SparseArray<Long>();

        final StableMergedListAdapter merged = new StableMergedListAdapter(first, second, new Comparator<AdapterItem>() {
            @Override
            public int compare(AdapterItem left, AdapterItem right) {
                if (left.adapter == right.adapter) {
                    // Items from the same adapter are ordered by index, so each source keeps its
                    // own sequence.
                    return left.index - right.index;
                } else { // higher stable id comes first
                    // Negated so that a larger stable id sorts earlier; ids 9 and 4 compare as -1,
                    // which puts the 9 first.
                    final int compared = -compareLong(lookupStableId(left, first, cache1, cache2), lookupStableId(right, first, cache1, cache2));
                    if (compared != 0) {
                        return compared;
                    } else {
                        // Equal ids favor the first adapter, which keeps the order consistent.
                        return left.adapter == first ? -1 : 1;
                    }
                }
            }
        } );

        first.registerDataSetObserver(new InvalidatingObserver(cache1, merged));
        second.registerDataSetObserver(new InvalidatingObserver(cache2, merged));
        
        return merged;
    }
    
    @Override
    public long getStableId(int position) {
        int positionInAdapter = getPositionInAdapter(position);
        // The stable id comes from whichever source adapter holds the merged position, read at
        // that adapter's own index.
        return ((StableIdListAdapter) getAdapterAt(position)).getStableId(positionInAdapter);
    }
    
    static long lookupStableId(AdapterItem<StableIdListAdapter> item, ListAdapter first, SparseArray<Long> cache1, SparseArray<Long> cache2) {
        SparseArray<Long> cache = item.adapter == first ? cache1 : cache2;
        
        // Entries are keyed by index and stay until that adapter's observer clears the cache.
        Long stableId = cache.get(item.index);
        if (stableId != null) {
            return stableId;
        } else {
            stableId = item.adapter.getStableId(item.index);
            cache.put(item.index, stableId);
            
            return stableId;
        }
    }
    
    private static class InvalidatingObserver extends DataSetObserver {
        final SparseArray<Long> cache;
        final StableMergedListAdapter merged;
        private InvalidatingObserver(SparseArray<Long> cache, StableMergedListAdapter merged) {
            this.cache = cache;
            this.merged = merged;
        }
        
        @Override
        public void onChanged() {
            cache.clear();
            merged.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            cache.clear();
            merged.notifyDataSetInvalidated();
        }
        
    }
    
    private static int compareLong(long left, long right) {
        // A three-way comparison without subtraction, so ids far apart cannot overflow an int
        // result.
        return left < right ? -1 : left == right ? 0 : 1; 
    }
}

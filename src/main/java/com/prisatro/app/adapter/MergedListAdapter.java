/*
 * Presents two ListAdapters as one list, interleaving their items by a comparator while keeping
 * each adapter's own order. Each adapter is wrapped as a List of AdapterItem, which pairs the
 * adapter with an index. Every position lookup asks KthElementFinder for the k-th item of the two
 * sorted lists, so no merged index is stored and each call repeats the search. The second
 * adapter's view types are shifted past the first's so the two ranges do not collide.
 */
package com.prisatro.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.AbstractList;
import java.util.Comparator;

/**
 * A {@link BaseAdapter} which puts 2 {@link ListAdapter}s together.
 * 
 * Both parts are assumed to be sorted, so the original sort can be preserved.
 */
public class MergedListAdapter<T extends ListAdapter> extends BaseAdapter {
    private final AdapterListView<ListAdapter> first;
    private final AdapterListView<ListAdapter> second;
    private final KthElementFinder<AdapterItem> merger;

    public ListAdapter getFirstAdapter() {
        return first.adapter;
    }

    public ListAdapter getSecondAdapter() {
        return second.adapter;
    }
    
    public MergedListAdapter(ListAdapter first, ListAdapter second, Comparator<AdapterItem> comparator) {
        this.first  = new AdapterListView<ListAdapter>(first);
        this.second = new AdapterListView<ListAdapter>(second);
        this.merger = new KthElementFinder<AdapterItem>(AdapterItem.class, comparator);
    }
    
    @Override
    public int getViewTypeCount() {
        // The second adapter's view types are numbered after the first's; first and second
        // adapters with 2 and 3 types give 5 in total.
        return first.adapter.getViewTypeCount() + second.adapter.getViewTypeCount();
    }
    
    @Override
    public int getItemViewType(int position) {
        AdapterItem item = resolveItem(position);
        int viewType = item.adapter.getItemViewType(item.index);
        if (item.adapter == first.adapter) {
            return viewType;
        } else {
            // Offset by the first adapter's type count; with 2 types in the first adapter, the
            // second's type 1 becomes 3.
            return viewType + first.adapter.getViewTypeCount(); 
        }
    }
    
    @Override
    public int getCount() {
        // The count is the sum of both adapters' counts, read live through the list wrappers.
        return first.size() + second.size();
    }

    @Override
    public Object getItem(int position) {
        AdapterItem item = resolveItem(position);
        return item.adapter.getItem(item.index);
    }

    @Override
    public long getItemId(int position) {
        AdapterItem item = resolveItem(position);
        return item.adapter.getItemId(item.index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterItem item = resolveItem(position);
        // convertView is passed straight on; the shifted view types keep rows from one adapter
        // apart from the other's when views are recycled.
        return item.adapter.getView(item.index, convertView, parent);
    }
    
    @Override
    public boolean areAllItemsEnabled() {
        return first.adapter.areAllItemsEnabled() && second.adapter.areAllItemsEnabled();
    }
    
    @Override
    public boolean isEnabled(int position) {
        AdapterItem item = resolveItem(position);
        return item.adapter.isEnabled(item.index);
    }

    protected ListAdapter getAdapterAt(int position) {
        return resolveItem(position).adapter;
    }
    
    protected int getPositionInAdapter(int position) {
        return resolveItem(position).index;
    }
    
    public AdapterItem resolveItem(int position) {
        // Each call searches the two lists again, and a position at or beyond getCount raises
        // IndexOutOfBoundsException from findKth.
        return merger.findKth(first, second, position);
    }
    
    /**
     * A position inside one of the two source adapters; the comparator given to the constructor
     * orders these.
     */
    public static class AdapterItem<T extends ListAdapter> { 
        public final T adapter;
        public final int index;

        AdapterItem(T adapter, int index) {
            this.adapter = adapter;
            this.index = index;
        }
    }

    /**
     * Helper class to map the {@link ListAdapter} to a {@link java.util.List} interface.
     */
    static class AdapterListView<T extends ListAdapter> extends AbstractList<AdapterItem> {
        private final T adapter;

        @Override
        public AdapterItem get(int position) {
            return wrapItem(position);
        }

        AdapterListView(T adapter) {
            this.adapter = adapter;
        }

        public AdapterItem wrapItem(int position) {
            // A fresh AdapterItem is made on every call, and nothing is cached between lookups.
            return new AdapterItem<T>(adapter, position);
        }

        @Override
        public int size() {
            // The size follows the adapter's current count, so the merge works on live data.
            return adapter.getCount();
        }
    }
}

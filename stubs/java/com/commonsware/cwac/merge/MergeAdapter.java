// Stand-in for CommonsWare's cwac-merge MergeAdapter (not on Maven Central): adapters and views shown as one list.
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MergeAdapter extends BaseAdapter {
    private final List<ListAdapter> pieces = new ArrayList<>();
    private final Set<View> inactive = new HashSet<>();
    private final Set<ListAdapter> inactivePieces = new HashSet<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override public void onChanged() { notifyDataSetChanged(); }
        @Override public void onInvalidated() { notifyDataSetInvalidated(); }
    };

    public void addAdapter(ListAdapter adapter) {
        pieces.add(adapter);
        adapter.registerDataSetObserver(observer);
    }

    public void addView(View view) {
        addViews(Collections.singletonList(view));
    }

    public void addViews(List<View> views) {
        pieces.add(new ViewsAdapter(new ArrayList<>(views)));
        notifyDataSetChanged();
    }

    public void setActive(View view, boolean active) {
        if (active ? inactive.remove(view) : inactive.add(view)) {
            notifyDataSetChanged();
        }
    }

    public void setActive(ListAdapter adapter, boolean active) {
        if (active ? inactivePieces.remove(adapter) : inactivePieces.add(adapter)) {
            notifyDataSetChanged();
        }
    }

    protected List<ListAdapter> getPieces() {
        List<ListAdapter> active = new ArrayList<>(pieces);
        active.removeAll(inactivePieces);
        return active;
    }

    @Override public int getCount() {
        int count = 0;
        for (ListAdapter piece : getPieces()) count += piece.getCount();
        return count;
    }

    @Override public Object getItem(int position) {
        for (ListAdapter piece : getPieces()) {
            if (position < piece.getCount()) return piece.getItem(position);
            position -= piece.getCount();
        }
        return null;
    }

    @Override public long getItemId(int position) {
        for (ListAdapter piece : getPieces()) {
            if (position < piece.getCount()) return piece.getItemId(position);
            position -= piece.getCount();
        }
        return -1;
    }

    @Override public int getViewTypeCount() {
        int total = 0;
        for (ListAdapter piece : pieces) total += piece.getViewTypeCount();
        return Math.max(total, 1);
    }

    @Override public int getItemViewType(int position) {
        int typeOffset = 0;
        for (ListAdapter piece : getPieces()) {
            if (position < piece.getCount()) {
                int type = piece.getItemViewType(position);
                return type < 0 ? type : typeOffset + type;
            }
            position -= piece.getCount();
            typeOffset += piece.getViewTypeCount();
        }
        return -1;
    }

    @Override public boolean areAllItemsEnabled() {
        return false;
    }

    @Override public boolean isEnabled(int position) {
        for (ListAdapter piece : getPieces()) {
            if (position < piece.getCount()) return piece.isEnabled(position);
            position -= piece.getCount();
        }
        return false;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        for (ListAdapter piece : getPieces()) {
            if (position < piece.getCount()) return piece.getView(position, convertView, parent);
            position -= piece.getCount();
        }
        return null;
    }

    private class ViewsAdapter extends BaseAdapter {
        private final List<View> views;

        ViewsAdapter(List<View> views) { this.views = views; }

        private List<View> shown() {
            List<View> shown = new ArrayList<>(views);
            shown.removeAll(inactive);
            return shown;
        }

        @Override public int getCount() { return shown().size(); }
        @Override public Object getItem(int position) { return shown().get(position); }
        @Override public long getItemId(int position) { return position; }
        /**
         * Each added view reports IGNORE_ITEM_VIEW_TYPE, so the list never recycles it, while
         * cwac's SackOfViewsAdapter gives each view its own type.
         */
        @Override public int getItemViewType(int position) { return IGNORE_ITEM_VIEW_TYPE; }
        @Override public boolean isEnabled(int position) { return false; }
        @Override public View getView(int position, View convertView, ViewGroup parent) { return shown().get(position); }
    }
}

/*
 * Merges several ContactListAdapter tables, keyed by an enum, into one list. addTable registers
 * each table in the map and in the MergeAdapter. Reload, pause and refresh fan out to every table.
 * While any table is loading, the merged list reports no rows.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;

import java.util.EnumMap;

/**
 * Adapter that combines multiple adapters.
 * <p>
 * Users of this class should create an enum that is used as a key and then add the tables that should be shown.
 * 
 */
public abstract class MultiTableAdapter<K extends Enum<K>> extends com.commonsware.cwac.merge.MergeAdapter implements ContactListAdapter {

    /**
     * EnumMap iterates in enum order, while the MergeAdapter orders rows by add order;
     * findPosition's offsets are right only if tables are added in enum order.
     */
    private EnumMap<K, ContactListAdapter> tableMap;

    public MultiTableAdapter(Context context, Class<K> keyClass) {
        tableMap = new EnumMap<K, ContactListAdapter>(keyClass);
    }

    protected final void addTable(K key, ContactListAdapter table) {
        tableMap.put(key, table);
        addAdapter(table);
    }

    protected final ContactListAdapter getTable(K key) {
        return tableMap.get(key);
    }

    @Override
    public final void reloadData() {
        for (ContactListAdapter table: tableMap.values()) {
            table.reloadData();
        }
    }

    @Override
    public final void setPaused(boolean paused) {
        for (ContactListAdapter table: tableMap.values()) {
            table.setPaused(paused);
        }
    }

    @Override
    public final void refreshFilter() {
        for (ContactListAdapter table: tableMap.values()) {
            table.refreshFilter();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Hides every row while any table is loading, so partial results never show.
        return isLoading() ? 0 : super.getCount();
    }
    
    @Override
    public final boolean isLoading() {
        for (ContactListAdapter table: tableMap.values()) {
            if(table.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int findPosition(String conversationId) {
        // For example, if the first table has 5 rows and the match is at 2 in the second table,
        // this returns 7.
        int basePosition = 0;
        for (ContactListAdapter table: tableMap.values()) {
            int position = table.findPosition(conversationId);
            if (position != -1) {
                return basePosition + position;
            }
            basePosition += table.getCount();
        }
        return -1;
    }

    @Override
    public void prepareRows() {
        // Do nothing
    }
}

/*
 * Fills the adapter synchronously from the filter service's current FilterCollection. Each entry
 * is wrapped in a FilterItem in index order, and the complete list is handed to the adapter in one
 * setEntertainments call.
 */
package com.prisatro.call_base.photobooth.drawer.loader;

import android.support.v4.app.FragmentActivity;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.avatar.EntertainmentAdapter;
import com.prisatro.call_base.incalloverlay.filters.FilterItem;
import com.prisatro.corefacade.content.FilterCollection;

import java.util.ArrayList;
import java.util.List;

public class FilterCollectionLoader implements CollectionLoader<FilterItem> {
    @Override
    public void load(EntertainmentAdapter<FilterItem> adapter, FragmentActivity fragment) {
        final FilterCollection filterCollection = AppServices
            .getInstance()
            .getFilterService()
            .getFilterCollection();
        
        final int count = filterCollection.getSize();
        // The list is presized to the collection size; a size of 0 yields an empty list, which is
        // still passed to setEntertainments.
        final List<FilterItem> filterItems = new ArrayList<>(count);
    
        for (int i = 0; i < count; ++i) {
            filterItems.add(new FilterItem(filterCollection.getItemByIndex(i)));
        }
    
        adapter.setEntertainments(filterItems);
    }
}

/*
 * Feeds the filter grid from the shared FilterCollection and keeps one filter selected, mirroring
 * that choice to a weakly held host. The constructor turns every collection entry into a
 * FilterItem for the host and copies the host's current selection. bind marks the matching cell
 * and wires clicks that toggle the selection and push it back to the host. syncSelection re-reads
 * the selection, clearSelection drops it, and both redraw all cells.
 */
package com.prisatro.call_base.incalloverlay.filters;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.corefacade.content.FilterCollection;
import com.prisatro.corefacade.content.FilterMetaData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.tango.android.widget.SmartImageView;

public class FilterListAdapter extends RecyclerView.Adapter<FilterListAdapter.FilterViewHolder> {

    private EffectDescriptor selectedItem;
    /**
     * Points to the selector view shown as active, so a click can deactivate it without a full
     * redraw; it is held weakly so recycled views are not kept.
     */
    private WeakReference<View> lastSelectedView = new WeakReference<>(null);
    private final WeakReference<FilterListAdapter.FilterListHost> owner;
    private final FilterCollection filterCollection = AppServices.getInstance().getFilterService().getFilterCollection();

    /**
     * If the host is already gone, no items are handed out and the selection stays null.
     */
    public FilterListAdapter(WeakReference<FilterListHost> list) {
        owner = list;
        FilterListAdapter.FilterListHost host = list.get();
        if (host != null) {
            selectedItem = host.getSelectedItem();
            int size = filterCollection.getSize();
            List<FilterItem> dataSet = new ArrayList<>(size);
            for(int index = 0; index < size; ++index) {
                dataSet.add(new FilterItem(filterCollection.getItemByIndex(index)));
            }
            host.setItems(dataSet);
        }
    }

    public interface FilterListHost {
        void setItems(List<FilterItem> dataSet);
        EffectDescriptor getSelectedItem();
        void setSelectedItem(EffectDescriptor item);
    }

    public void clearSelection() {
        selectedItem = null;
        notifyDataSetChanged();
    }

    /**
     * Takes the host's selection only while the host still exists; the redraw happens either way.
     */
    public void syncSelection() {
        if(owner.get() != null) {
            selectedItem = owner.get().getSelectedItem();
        }
        notifyDataSetChanged();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_filters_list, parent, false);
        return new FilterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        holder.bind(filterCollection.getItemByIndex(position), position);
    }

    @Override
    public int getItemCount() {
        return filterCollection.getSize();
    }

    /**
     * Linear scan that rebuilds each entry's descriptor with the flags FilterItem uses and
     * compares it with EffectDescriptor.areEqual; -1 means no entry matched.
     */
    public int indexOfSelection(@Nullable EffectDescriptor value) {
        int size = filterCollection.getSize();
        for (int i = 0; i < size; i++) {
            FilterMetaData item = filterCollection.getItemByIndex(i);
            EffectDescriptor filter = new EffectDescriptor(item.getType(), item.getFilterId(), false, true);
            if (EffectDescriptor.areEqual(filter, value)) {
                return i;
            }
        }
        return -1;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final View selectorView;
        private final SmartImageView mImageView;
        private final View mView;

        public FilterViewHolder(View view) {
            super(view);
            mView = view;
            nameView = (TextView) view.findViewById(R.id.filter_name);
            mImageView = (SmartImageView)view.findViewById(R.id.filter_image);
            selectorView = view.findViewById(R.id.selector);
            selectorView.setBackgroundResource(R.drawable.selected_filter_overlay);
        }

        public void bind(final FilterMetaData data, final int position) {
            nameView.setText(data.getTitle());
            mImageView.smartSetImageUri("asset:///" + data.getImagePath());

            final String filterId = data.getFilterId();
            final String type = data.getType();
            // A cell is selected when its type and id both match the selection, or when it is at
            // position 0 and the selection is null or has an empty id, e.g. after clearSelection
            // the first cell shows as active.
            final boolean isSelected = (position == 0 && (selectedItem == null || TextUtils.isEmpty(selectedItem.getId()))) ||
                    (TextUtils.equals(filterId, selectedItem == null ? null : selectedItem.getId()) &&
                            TextUtils.equals(type, selectedItem == null ? null : selectedItem.getType()));

            // Holders are recycled, so a cell rebound to an unselected filter must drop the stale
            // reference, or a click on it would be treated as a second tap on the selection.
            if (isSelected) {
                lastSelectedView = new WeakReference<>(selectorView);
            } else if (lastSelectedView.get() == selectorView) {
                lastSelectedView = new WeakReference<>(null);
            }
            selectorView.setActivated(isSelected);

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // set selected/unselected
                    final View lastSelected = lastSelectedView.get();
                    // remove selection if clicked second time
                    if (lastSelected != null && lastSelected == selectorView) {
                        selectorView.setActivated(false);
                        selectedItem = null;
                        lastSelectedView = new WeakReference<>(null);
                    } else {
                        // Only the previous selector and this one are toggled in place, without
                        // notifyDataSetChanged, and a new descriptor with the shared flags becomes
                        // the selection.
                        if(lastSelected != null) {
                            lastSelected.setActivated(false);
                        }
                        selectorView.setActivated(true);
                        selectedItem = new EffectDescriptor(type, filterId, false, true);
                        lastSelectedView = new WeakReference<>(selectorView);
                    }
                    // The host learns of every change, including null when the selection was
                    // cleared; a host that is gone is skipped.
                    FilterListHost host = owner.get();
                    if (host != null) {
                        host.setSelectedItem(selectedItem);
                    }
                }
            });
        }
    }
}

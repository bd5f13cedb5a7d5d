/*
 * Keeps an ordered map from selection key to caller-defined metadata, bounded by an optional
 * maximum size and guarded by a lock flag. It tells registered listeners about changes, limit
 * hits, blocked attempts and lock toggles. The constructor calls restoreState, which reads the
 * limit from the arguments bundle and the selection and lock from the saved-instance bundle, so
 * the map exists before any other call. onSaveInstanceState writes the same keys back.
 * addSelection checks lock, then limit, and can ask the subclass's createEntry for metadata;
 * removeSelection and clearSelection check only the lock. The keys are also read as conversation
 * ids to count one-to-one and group conversations.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.app.Activity;
import android.os.Bundle;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.tc.TCService;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public abstract class ContactSelectionManager<SelectMetadata> {
    public interface SelectionListener {
        /** Occurs when new items registered into the manager or deleted */
        void onSelectionChanged();

        /**
         * Selection blocked due limit reached. Occurs if there are no free spaces for
         * new selection.
         */
        void onLimitReached();

        /**
         * Selection blocked due manager locked.
         */
        void onLockedAttempt();
        
        /**
         * When manager change its locking state from unlocked to locked state and
         * reverse backwards
         */
        void onLockChanged();
    }

    /**
     * restoreState clamps values below -1 from arguments to -1. A value of 0 blocks every new
     * addition, because the count is never below 0.
     */
    private int maxSelection = -1; // -1 means not limited
    /**
     * Insertion order is kept, so getSelectedKeys yields keys in the order they were selected. The
     * map is assigned in restoreState.
     */
    private LinkedHashMap<String, SelectMetadata> selectedItems;
    /**
     * Because this is a HashSet, adding the same listener twice registers it once, and
     * notification order is not defined.
     */
    private final Set<SelectionListener> listeners = new HashSet<SelectionListener>();
    
    private boolean locked = false;

    public final void setLocked(boolean value) {
        // Setting the current value again returns early, so onLockChanged fires only on a real
        // change.
        if (locked == value) {
            return;
        }
        
        locked = value;
        notifyLockChanged();
    }

    public final boolean isLocked() {
        return locked;
    }

    public ContactSelectionManager(Bundle arguments, Bundle savedInstance) {
        restoreState(arguments, savedInstance);
    }
    public ContactSelectionManager(Bundle arguments, Bundle savedInstance, Activity activity) {
        this(arguments, savedInstance);
    }

    public void addListener(SelectionListener listener) {
        listeners.add(listener);
    }

    protected void notifyLockChanged() {
        for (final SelectionListener listener: listeners) {
            listener.onLockChanged();
        }
    }

    /**
     * When unlocked, this notifies a selection change even if the map was already empty.
     */
    public void clearSelection() {
        if (isLocked()) {
            notifyLockedAttempt();
            return;
        }

        selectedItems.clear();
        notifySelectionChanged();
    }

    private void notifyLockedAttempt() {
        for (final SelectionListener listener: listeners) {
            listener.onLockedAttempt();
        }
    }

    private void notifyLimitReached() {
        for (final SelectionListener listener: listeners) {
            listener.onLimitReached();
        }
    }

    private void notifySelectionChanged() {
        for (final SelectionListener listener: listeners) {
            listener.onSelectionChanged();
        }
    }

    /**
     * Each key is treated as a conversation id. A key whose wrapper comes back null is counted
     * here and never in getGroupCount. For example, keys a (group), b (one-to-one) and c (null
     * wrapper) give 2 here and 1 there.
     */
    public int getOneToOneCount() {
        final TCService tcService = AppServices.getInstance().getTCService();
        int result = 0;
        for (final String convId : selectedItems.keySet()) {
            final ConversationSummaryWrapper wrapper = ConversationWrapperCache.getOrCreate(tcService.getConversationSummaryById(convId));
            
            if (wrapper != null && wrapper.getSummary().getIsGroupChat()) {
                continue;
            }
            
            result++;
        }
        
        return result;
    }

    public int getGroupCount() {
        final TCService tcService = AppServices.getInstance().getTCService();
        int result = 0;
        for (final String convId : selectedItems.keySet()) {
            final ConversationSummaryWrapper wrapper = ConversationWrapperCache.getOrCreate(tcService.getConversationSummaryById(convId));
            
            if (wrapper == null || !wrapper.getSummary().getIsGroupChat()) {
                continue;
            }
            
            result++;
        }
        
        return result;
    }

    /**
     * Returns 0 while the map is still unassigned.
     */
    public int getSelectionCount() {
        return selectedItems != null ? selectedItems.size(): 0;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////
    //  Android Activity Lifecycle
    public void onSaveInstanceState(Bundle outState) {
        // An empty selection writes no map entry, while the lock state is always saved.
        if (getSelectionCount() > 0) {
            TangoUtils.saveLinkedHashMap(outState, "EXTRA_SELECTED_CONTACTS", selectedItems);
        }

        outState.putBoolean("EXTRA_LOCKED", isLocked());
    }

    public void restoreState(Bundle arguments, Bundle savedInstance) {

        // The limit is set only when an arguments bundle is given. A missing key gives -1
        // (unlimited), and any value below -1 is clamped to -1.
        if (arguments != null) {
            maxSelection = arguments.getInt("EXTRA_MAX_SELECTION", -1);
            if (maxSelection < -1) {
                maxSelection = -1;
            }
        }

        // Saved state replaces the selection and restores the lock. setLocked notifies only when
        // the value differs from the current lock.
        if (savedInstance != null) {
            selectedItems = TangoUtils.<String, SelectMetadata>loadLinkedHashMap(savedInstance, "EXTRA_SELECTED_CONTACTS");
            setLocked(savedInstance.getBoolean("EXTRA_LOCKED", false));
        }

        // Ensures a map exists when there was no saved state or it held no map.
        if (selectedItems == null) {
            selectedItems = new LinkedHashMap<String, SelectMetadata>();
        }

        // When called from the constructor, no listener is registered yet, so this notification
        // reaches nobody.
        notifySelectionChanged();
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////////
    // Life of item
    public Set<String> getSelectedKeys() {
        return selectedItems.keySet();
    }

    /**
     * Returns true when the key ends up selected. An already-selected key succeeds even while
     * locked or at the limit. A locked manager rejects before the limit is checked, so only
     * onLockedAttempt fires. With maxSelection 3 and three keys selected, a fourth distinct key
     * fires onLimitReached and returns false.
     */
    public final boolean addSelection(final String key, final SelectMetadata data, final boolean autoMetadata) {
        if (isSelected(key)) {
            return true;
        }

        if (isLocked()) {
            notifyLockedAttempt();
            return false;
        }

        if (maxSelection != -1 && getSelectionCount() >= maxSelection) {
            notifyLimitReached();
            return false;
        }

        SelectMetadata meta = data;
        // With autoMetadata the passed data is ignored and createEntry decides. If it returns
        // selected false, the add is vetoed with no notification at all.
        if (autoMetadata) {
            final SelectionEntry entry = createEntry(key);
            if (!entry.selected) {
                return false;
            }

            meta = entry.metadata;
        }


        selectedItems.put(key, meta);
        notifySelectionChanged();

        return true;
    }
    /**
     * Removing a key that is not selected counts as success even when locked; the lock blocks only
     * a real removal.
     */
    public boolean removeSelection(String key) {
        if (!isSelected(key)) {
            return true;
        }

        if (isLocked()) {
            notifyLockedAttempt();
            return false;
        }

        selectedItems.remove(key);
        notifySelectionChanged();

        return true;
    }

    public boolean isSelected(String key) {
        return selectedItems.containsKey(key);
    }

    public SelectMetadata getSelectedMetadata(final String key) {
        return selectedItems.get(key);
    }

    /**
     * Stores the value as given, without the clamping restoreState applies. It affects only later
     * additions.
     */
    public void setMaxSelection(int maxSelection) {
       this.maxSelection = maxSelection;
    }


    /**
     * Called by addSelection only when autoMetadata is true, with the key being added. The
     * returned entry's selected flag allows or blocks the add, and its metadata is stored.
     */
    protected abstract SelectionEntry createEntry(String key);

    /**
     * An inner, non-static class, so entries are created through a manager instance and share its
     * SelectMetadata type.
     */
    public final class SelectionEntry {
        private final boolean selected;
        private final SelectMetadata metadata;

        public SelectionEntry(boolean selected, SelectMetadata metadata) {
            this.selected = selected;
            this.metadata = metadata;
        }
    }


}

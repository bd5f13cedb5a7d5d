package com.prisatro.app.contact.swig;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.prisatro.app.contact.swig.selectcontact.ContactSelectionManager;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.Contact;

import java.util.Iterator;

/**
 * Base fragment for contact lists whose rows can be selected.
 */
public abstract class ContactSelectionFragment<SelectMetadata> extends BaseContactListFragment
        implements ContactSelectionManager.SelectionListener, SelectableContactView2.SelectableContactListener {

    /**
     * Returns true only when the selection actually changed. A locked selection rejects both check
     * and uncheck and calls onLockedAttempt. The filter is read before the change, so
     * onContactSelected gets the query in effect at click time.
     */
    @Override
    public final boolean onCheckedChanged(String contactId, Contact contact, boolean isChecked) {
        // No onContactSelected if selected Contacts are locked
        if (getSelectedContacts().isLocked()) {
            onLockedAttempt();
            return false;
        }

        boolean success = false;
        String filter = getSearchFilter();
        if (isChecked) {
            if (trySelect(contactId, null, true)) {
                // This is a virtual method to do something extra.  
                onContactSelected(contactId, true, filter, contact);
                success = true;
            }
        } else {
            if (removeSelection(contactId)) {
                // This is a virtual method to do something extra.  
                onContactSelected(contactId, false, filter, contact);
                success = true;
            }
        }
        return success;
    }

    @Override
    public final boolean isSelected(String contactId) {
        return getSelectionManager().isSelected(contactId);
    }

    protected final boolean trySelect(String contactId, SelectMetadata metadata, boolean notify) {
        return selectedContacts.addSelection(contactId, metadata, notify);
    }


    protected ContactSelectionManager<SelectMetadata> getSelectionManager() {
        return selectedContacts;
    }

    public final boolean removeSelection(String contactId) {
        return selectedContacts.removeSelection(contactId);
    }

    /**
     * Clears the selection unless it is locked.
     */
    public final void clearSelection() {
        // No resetSelectedContacts if selected Contacts are locked
        if (getSelectedContacts().isLocked()) {
            onLockedAttempt();
            return;
        }

        // The manager is cleared only when something is selected, but the list is always
        // refreshed.
        if (getSelectionManager().getSelectionCount() > 0) {
            getSelectionManager().clearSelection();
        }

        notifyDataSetChanged();
    }

    @Override
    public void onSelectionChanged() {
        notifyDataSetChanged();
    }

    /**
     * Sets the selection model and registers this fragment as its listener.
     * @param selectedContacts the selection model, must not be null
     */
    public void setSelectedContacts(ContactSelectionManager<SelectMetadata> selectedContacts) {
        // A null manager is rejected up front so later callbacks can use selectedContacts without
        // checks.
        if (selectedContacts == null) {
            throw new NullPointerException("selectedContacts cannot be null");
        }
        this.selectedContacts = selectedContacts;
        this.selectedContacts.addListener(this);
    }

    /**
     * Get the selected contact model
     * @return the selected contact model
     */
    public ContactSelectionManager<SelectMetadata> getSelectedContacts() {
        // Null until setSelectedContacts runs. onCheckedChanged, clearSelection, onDataChanged and
        // onSaveInstanceState all need it set first.
        return selectedContacts;
    }

    /**
     * Get the max selection, -1 if none was given
     * @return the maxSelection
     */
    protected final int getMaxSelection() {
        return maxSelection;
    }

    /**
     * Creates arguments holding the max selection.
     * @param maxSelection the maximum number of simultaneous selections
     * @return bundle with extra max selection
     */
    protected static Bundle createArguments(int maxSelection) {
        Bundle args = new Bundle();
        // Must match the key literal in onCreate.
        final String KEY_MAX_SELECTION = "EXTRA_MAX_SELECTION";
        args.putInt(KEY_MAX_SELECTION, maxSelection);

        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            final String KEY_MAX_SELECTION = "EXTRA_MAX_SELECTION";
            // -1 means no limit, and any value below -1 is normalised to it. Without arguments it
            // stays -1.
            maxSelection = args.getInt(KEY_MAX_SELECTION, -1);
            if (maxSelection < -1) {
                maxSelection = -1;
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = getActivity();
        // When the activity is finishing, both setupView and the initial refresh are skipped.
        if (activity != null && activity.isFinishing()) {
            return;
        }

        setupView(view, savedInstanceState);

        // Refreshes once after setup so rows reflect the current selection.
        onSelectionChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        getSelectedContacts().onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onLimitReached() {
    }

    @Override
    public void onLockedAttempt() {
        // Do nothing	
    }

    @Override
    public void onLockChanged() {
        // Do nothing
    }

    @Override
    public void onDataChanged() {
        super.onDataChanged();
        boolean selectionChanged = false;
        // Drop selections whose contact or conversation no longer exists
        Iterator<String> iter = getSelectionManager().getSelectedKeys().iterator();
        while (iter.hasNext()) {
            String contactId = iter.next();
            if (AppServices.getInstance().getContactService().getContactByHash(contactId) == null
                    && AppServices.getInstance().getTCService().getConversationSummaryById(contactId) == null) {
                iter.remove();
                selectionChanged = true;
            }
        }
        if (selectionChanged) {
            onSelectionChanged();
        }
    }

    // Hook called from onViewCreated
    protected void setupView(View view, Bundle savedInstanceState) {
        // Do Nothing
    }

    protected void onContactSelected(String contactId, boolean selected, String searchString, Contact contact) {
        // Do Nothing
    }

    private ContactSelectionManager<SelectMetadata> selectedContacts;

    private int maxSelection = -1;

}

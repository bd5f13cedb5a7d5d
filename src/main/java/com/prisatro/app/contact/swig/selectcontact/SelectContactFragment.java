/*
 * A searchable contact list fragment used for picking contacts. It passes selection, chip, scroll,
 * lock and data events to a host found at attach time, and it reads a SelectContactController from
 * that host. The host must exist before onActivityCreated and the adapter are built, because both
 * use it. Row events open conversations or profiles or send invite SMS, and header views depend on
 * the controller's state.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.CallableContactView;
import com.prisatro.app.contact.swig.CallableContactView2;
import com.prisatro.app.contact.swig.ContactListAdapter;
import com.prisatro.app.contact.swig.ContactListEmptyView;
import com.prisatro.app.contact.swig.ContactSelectionFragment;
import com.prisatro.app.contact.swig.SelectableContactView;
import com.prisatro.app.contact_selector.ContactChipsLayout;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.invite.InviteUtils;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.widget.EmptyViewLayout;
import com.prisatro.app.widget.SearchResultEmptyView;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;

import java.util.List;
import java.util.Set;

@Breadcrumb(location = UILocation.BC_CONTACTS)
public class SelectContactFragment extends ContactSelectionFragment<Object> implements CallableContactView.CallableContactListener, SelectableContactView.SelectableContactListener,
        SelectContactRowView.SelectContactRowListener, CallableContactView2.CallableContactListener {

    /**
     * listMode goes to the base argument builder, and the two flags are added on top of it.
     */
    public static SelectContactFragment newInstance(
            int listMode,
            final boolean showContactChips,
            final boolean openConversationOnClick) {

        final SelectContactFragment fragment = new SelectContactFragment();
        fragment.setArguments(createArguments(listMode, showContactChips, openConversationOnClick));
        return fragment;
    }

    /**
     * Only the open-conversation flag is read in this class. The chip flag is stored for other
     * readers of the arguments.
     */
    protected static Bundle createArguments(
            int listMode,
            final boolean showContactChips,
            final boolean openConversationOnClick) {

        final Bundle arguments = createArguments(listMode);
        arguments.putBoolean("EXTRA_SHOW_CONTACT_CHIPS", showContactChips);
        arguments.putBoolean("EXTRA_VIEW_CLICK_OPEN_CONVERSATION", openConversationOnClick);
        return arguments;
    }

    public interface SelectContactFragmentHost {

        SelectContactController getAdapter();

        void onResumeChips();

        void onScrolling();

        boolean handleBackPress();

        void onDataRefreshed();

        void setChipListener(ContactChipsLayout.ChipListener listener);

        void attachFragment(SelectContactFragment instance);

        void setLocked2(boolean locked);

        void setSelectedIds(Set<String> contactIds);

        void setChipContactIds(final Set<String> contactIds);
    }

    /**
     * It is set in onAttach, and every later callback dereferences it, so those callbacks need
     * onAttach to have run.
     */
    protected SelectContactFragmentHost host;

    private boolean openConversationOnClick;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        // With no arguments bundle, a click does not open a conversation.
        openConversationOnClick = arguments != null && arguments.getBoolean("EXTRA_VIEW_CLICK_OPEN_CONVERSATION", false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be found before attachFragment, so that the host can store this instance.
        host = TangoUtils.findHost(this, SelectContactFragmentHost.class);
        host.attachFragment(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        // The listener is registered after the activity exists, so the host is already attached.
        host.setChipListener(new ContactChipsLayout.ChipListener() {
            @Override
            public void onChipRemoved(String contactId) {
                // Removing a chip drops that id from the selection. The controller is then told
                // the search is cleared, but only when the host has one.
                getSelectedContacts().removeSelection(contactId);

                if (host.getAdapter() != null) {
                    host.getAdapter().onSearchCleared();
                }
            }

            @Override
            public void onChipSelected(String contactId) {}
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_item_add_contact, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_contact) {
            InviteUtils.openAddFriends(getActivity(), FeedbackLogger.AddFriendsSourceType.AF_CONTAC_LIST_TAB_MENU);
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.contact_list_fragment_select_friends;
    }

    @Override
    protected ContactListAdapter createAdapter(@NonNull ViewGroup content) {
        // This fragment fills three listener roles. The host's controller is also passed in, so
        // the host must already be set.
        return new SelectContactListAdapter(getContext(), this, this, this, host.getAdapter());
    }

    @Override
    public View createEmptyQueryView(ViewGroup parent) {
        final ContactListEmptyView view = new ContactListEmptyView(getContext());
        view.setText(R.string.select_contact_friends_empty);
        return view;
    }

    @Override
    public void onSelectionChanged() {
        super.onSelectionChanged();
        // The same key set goes to the host twice, once as the list selection and once as the chip
        // ids, so the chips follow the list.
        if (getSelectedContacts() != null) {
            host.setSelectedIds(getSelectedContacts().getSelectedKeys());
            host.setChipContactIds(getSelectedContacts().getSelectedKeys());
        }
    }

    @Override
    protected void onScrollStarted() {
        super.onScrollStarted();
        host.onScrolling();
    }

    @Override
    public boolean onBackPressed() {
        // If the host have handled the back press, we will skip further processing
        return host.handleBackPress() || super.onBackPressed();
    }

    @Override
    protected ViewGroup getListContainer() {
        // Looked up in the current view, so a recreated view gets its own container. Returns null
        // until the fragment has a view.
        View view = getView();
        return view != null ? (ViewGroup) view.findViewById(R.id.empty_view_container) : null;
    }

    @Override
    public void onLimitReached() {
        // Base handling runs first, then the host resumes its chips.
        super.onLimitReached();
        host.onResumeChips();
    }

    @Override
    public void onLockChanged() {
        super.onLockChanged();
        // Passes the selection's current lock state to the host.
        host.setLocked2(getSelectedContacts().isLocked());
    }

    @Override
    public void onDataChanged() {
        super.onDataChanged();
        host.onDataRefreshed();
    }

    @Override
    protected void onContactSelected(final String contactId, final boolean select, final String previousQuery, final Contact contact) {
        // The base class records the toggle first. Then the controller gets the toggle with the
        // query typed before it.
        super.onContactSelected(contactId, select, previousQuery, contact);

        host.getAdapter().onContactToggled(select, previousQuery, contact);
    }

    @Override
    public void onCallActionClick(Contact contact, CallableAction action, @NonNull View clickedView) {
        // Only Invite is handled. Other actions are ignored.
        switch (action) {
            case Invite:
                inviteContact(contact, clickedView);
                break;
        }
    }

    @Override public void onCallActionClick(Contact contact, CallAction action, @NonNull View clickedView) {
        // Same handling as the CallableAction overload, for the second view type.
        switch (action) {
            case Invite:
                inviteContact(contact, clickedView);
                break;
        }
    }

    /**
     * Does nothing when the contact has no valid phone number or the fragment has no activity. The
     * prefilled message is read before the activity check.
     */
    protected void inviteContact(Contact contact, @Nullable View clickedView) {
        if (!contact.hasValidPhoneNumber()) {
            return;
        }

        String phone = contact.getDefaultPhoneNumber().subscriberNumber();
        String message = getString(R.string.pstn_popup_tangoout_send_invite_prefilled_message);

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // If a clicked view exists, it is passed to the sending helper. Otherwise the plain sender
        // is used.
        if (clickedView != null) {
            TangoUtils.sendInviteSmsDisablingView(activity, phone, message, clickedView);
        } else {
            TangoUtils.sendInviteSms(activity, phone, message);
        }
    }

    @Override
    public void onItemClick(final View v, final Contact contact) {
        // For example, a contact with no account id and the ATM feature off gets no reaction to
        // the click.
        if (openConversationOnClick) {
            final boolean atmFeatureEnabled = AppServices.getInstance().getAtmService().isAtmFeatureEnabled();
            if (!TextUtils.isEmpty(contact.getAccountId()) || atmFeatureEnabled) {
                openConversation(contact);
            }
        }
    }

    protected void openConversation(final Contact contact) {
        // Both the account id and the hash are passed, so a contact without an account id can
        // still be addressed.
        final Intent intent = ConversationChatUtils.ConversationIntents.createContactConversationIntent(getActivity(),
                contact.getAccountId(), contact.getHash(), OpenConversationContext.FROM_CONTACT_LIST_PAGE);
        startActivity(intent);
    }

    /**
     * A tap on the avatar opens the profile, as a tap on a selector row does.
     */
    @Override
    public void onContactThumbnailClick(Contact contact) {
        // This routes through the SelectContactRowListener method below.
        onContactSelected(contact);
    }

    @Override
    public void onContactSelected(Contact contact) {
        SocialUtils.openContactProfile(getContext(), contact, ContactDetailPayload.Source.FROM_CONTACT_SELECTOR);
    }

    /**
     * No Contact object is available here, so trySelect receives null. An untick removes the row
     * from the selection.
     */
    @Override
    public boolean onSelectionChanged(final String contactId, final boolean select) {
        return select ? super.trySelect(contactId, null, select) : removeSelection(contactId);
    }

    @Override
    public void onConversationSelected(String conversationId) {
        // When conversation is selected, we try to open corresponding profile screen.
        ConversationSummaryWrapper conversation = ConversationWrapperCache.getById(conversationId);

        // Only one-to-one conversations open a profile, that of the first member;
        // group chats are ignored.
        if (conversation != null && conversation.getMembers().size() >= 1) {
            if (!conversation.getSummary().getIsGroupChat()) {
                String accountId = conversation.getMembers().get(0).getAccountId();
                SocialUtils.openTangoProfile(getContext(), accountId, ContactDetailPayload.Source.FROM_CONTACT_SELECTOR);
            }
        }
    }

    @Override
    protected void onConfigureSections(ViewGroup listContainer, EmptyViewLayout emptyViewLayout, @NonNull List<View> headerViews, @NonNull List<View> footerViews) {
        super.onConfigureSections(listContainer, emptyViewLayout, headerViews, footerViews);
        // After the base setup, headers are skipped once the activity is gone or finishing.
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        SelectContactController controller = host.getAdapter();

        if (controller != null) {
            // The add-friends header appears only when exactly one contact is preselected. Two
            // instances are built because an Android view can have only one parent: one for the
            // list and one for the empty view.
            if (controller.getPreselectedCount() == 1) {
                Context context = getContext();
                FeedbackLogger.AddFriendsSourceType sourceType = controller.getSourceType();
                headerViews.add(InviteUtils.createAddFriendsHeader(getContext(), sourceType, listContainer));
                emptyViewLayout.setEmptyViewHeader(InviteUtils.createAddFriendsHeader(context, sourceType, listContainer));
            }
            // Each tip view is inflated against its own container, the list or the empty view's
            // header container, without being attached.
            if (controller.isShowKeyboard()) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Append email contact tip banner in both list
                headerViews.add(inflater.inflate(R.layout.header_email_contact_tip, listContainer, false));
                emptyViewLayout.setEmptyViewHeader(inflater.inflate(R.layout.header_email_contact_tip, emptyViewLayout.getHeaderContainer(), false));
            }
        }

    }

    @Override
    protected void onSearchEmptyViewBound(String query, View searchResultEmptyView) {
        // Views of other types are left untouched.
        if (searchResultEmptyView instanceof SearchResultEmptyView) {
            SearchResultEmptyView emptyView = (SearchResultEmptyView)searchResultEmptyView;
            // When the controller does not show the keyboard, the text is not changed.
            if (host.getAdapter().isShowKeyboard()) {
                emptyView.setText((Patterns.EMAIL_ADDRESS.matcher(query).matches() ? R.string.tip_finish_email_contact_input : R.string.search_result_empty_view_text_default));
            }
        }
    }

    @Override
    public boolean isSearchable() {
        return true;
    }
}

/*
 * Shows a searchable contact list whose taps open profiles, start conversations or launch SMS and
 * email invites, and it logs each directory-search action. onCreate reads the Bundle filled by
 * ContactSearchFragmentBuilder: the header flag, allowed sections, empty-view type, add-friends
 * source and tab ordinal. createAdapter then builds a CompositeContactAdapter from those values,
 * so onCreate must run first. A positioned row tap either goes straight to
 * startChatOrFriendRequest or first shows a ProfileGateFragment dialog, whose arguments carry a
 * ProfileGateArgs back through onSaveClicked. Logging sources and profile detail sources come from
 * the enclosing ContactSearchHost, looked up on every use.
 */
package com.prisatro.app.contact.swig;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.invite.InviteUtils;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.profilegate.ProfileGateFragment;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.widget.EmptyViewLayout;
import com.prisatro.app.widget.InviteEmptyView;
import com.prisatro.app.widget.SearchResultDirectoryLayout;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.util.ExceptionReporter;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactType;
import com.prisatro.corefacade.logger.FeedbackLogger.AddFriendsSourceType;
import com.prisatro.corefacade.logger.FeedbackLogger.CreateConversationActionType;
import com.prisatro.corefacade.logger.FeedbackLogger.CreateConversationSourceType;
import com.prisatro.corefacade.social.DirectorySearchService;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.tango.android.widget.RoundedImageButton;

public class ContactSearchFragment extends BaseContactListFragment implements
        ThumbnailToggleContactView.ThumbnailToggleListener,
        PositionedContactView.PositionedContactListener,
        ProfileGateFragment.ProfileGateListener
{
    /**
     * Implemented by whatever hosts this fragment: getDirectorySearchTab supplies the sources used
     * for logging and for opening profiles, and onEmptyViewActionClicked receives the
     * global-search empty-view button tap.
     */
    public interface ContactSearchHost {
        void onEmptyViewActionClicked();

        DirectorySearchTab getDirectorySearchTab();

        /**
         * Each tab pairs the source reported to DirectorySearchService with a detail source for
         * opening profiles; every constant here uses FROM_DIRECTORY_SEARCH_DRAWER for the latter,
         * so tabs differ only in their logging source. The builder stores the ordinal, so
         * reordering constants changes which tab a stored argument means.
         */
        enum DirectorySearchTab {
            DRAWER(DirectorySearchService.DirectorySearchSourceEnum.DS_FROM_DRAWER, ContactDetailPayload.Source.FROM_DIRECTORY_SEARCH_DRAWER),
            DISCOVERY_TAB(DirectorySearchService.DirectorySearchSourceEnum.DS_FROM_DISCOVER, ContactDetailPayload.Source.FROM_DIRECTORY_SEARCH_DRAWER),
            CHAT_TAB(DirectorySearchService.DirectorySearchSourceEnum.DS_FROM_CHAT_LIST, ContactDetailPayload.Source.FROM_DIRECTORY_SEARCH_DRAWER),
            SOCIAL_TAB(DirectorySearchService.DirectorySearchSourceEnum.DS_FROM_SOCIAL_TAB, ContactDetailPayload.Source.FROM_DIRECTORY_SEARCH_DRAWER),
            CONTACTS_TAB(DirectorySearchService.DirectorySearchSourceEnum.DS_FROM_CONTACTS_TAB, ContactDetailPayload.Source.FROM_DIRECTORY_SEARCH_DRAWER),
            NEWS_TAB(DirectorySearchService.DirectorySearchSourceEnum.DS_FROM_NEWS, ContactDetailPayload.Source.FROM_DIRECTORY_SEARCH_DRAWER),
            GAMES_TAB(DirectorySearchService.DirectorySearchSourceEnum.DS_FROM_GAMES, ContactDetailPayload.Source.FROM_DIRECTORY_SEARCH_DRAWER),
            LIVE_TAB(DirectorySearchService.DirectorySearchSourceEnum.DS_FROM_LIVE, ContactDetailPayload.Source.FROM_DIRECTORY_SEARCH_DRAWER),
            RECENTS_TAB(DirectorySearchService.DirectorySearchSourceEnum.DS_FROM_RECENTS, ContactDetailPayload.Source.FROM_DIRECTORY_SEARCH_DRAWER),
            ADD_FRIENDS(DirectorySearchService.DirectorySearchSourceEnum.DS_FROM_ADD_FRIENDS, ContactDetailPayload.Source.FROM_DIRECTORY_SEARCH_DRAWER);

            private final DirectorySearchService.DirectorySearchSourceEnum sourceEnum;
            private final ContactDetailPayload.Source detailSource;

            DirectorySearchTab(DirectorySearchService.DirectorySearchSourceEnum sourceEnum, ContactDetailPayload.Source detailSource) {
                this.sourceEnum = sourceEnum;
                this.detailSource = detailSource;
            }

            public DirectorySearchService.DirectorySearchSourceEnum getSourceEnum() {
                return sourceEnum;
            }

            public ContactDetailPayload.Source getDetailSourceValue() {
                return detailSource;
            }
        }
    };

    /**
     * Carries the tapped result through the gate dialog's arguments so onSaveClicked can resume
     * with the same account, hash, position and count; it is Serializable because it travels
     * inside a Bundle.
     */
    private static class ProfileGateArgs implements Serializable {
        ProfileGateArgs(String accountId, String hash, int position, int resultCount) {
            this.accountId = accountId;
            this.hash = hash;
            this.position = position;
            this.resultCount = resultCount;
        }
        String accountId;
        String hash;
        int position;
        int resultCount;
    }

    /**
     * Fills a Bundle that onCreate later reads back key by key through getArguments; a key left
     * unset keeps onCreate's default for that setting.
     */
    public static class ContactSearchFragmentBuilder {
        public ContactSearchFragmentBuilder setAddContactHeader(boolean shouldAddHeader) {
            arguments.putBoolean(EXTRA_HAS_ADD_CONTACT_HEADER, shouldAddHeader);
            return this;
        }

        public ContactSearchFragmentBuilder setEmptyViewType(EmptyViewType emptyViewType) {
            arguments.putSerializable(EXTRA_EMPTY_VIEW_TYPE, emptyViewType);
            return this;
        }

        public ContactSearchFragmentBuilder setAllowedContactSources(ArrayList<CompositeContactAdapter.SectionType> allowedSources) {
            // A null list is not stored, so onCreate keeps its default of every section type.
            if (allowedSources != null) {
                arguments.putSerializable(EXTRA_ALLOWED_CONTACT_SOURCE, allowedSources);
            }
            return this;
        }

        public ContactSearchFragmentBuilder setCreateConversationSource(CreateConversationSourceType source) {
            // Stores the swig integer; logCreateConversationEntry turns it back into the enum with
            // swigToEnum and treats a missing value as -1.
            arguments.putInt(EXTRA_TC_CREATE_CONVERSATION_SOURCE, source.swigValue());
            return this;
        }

        public ContactSearchFragmentBuilder setAddFriendsSource(AddFriendsSourceType source) {
            arguments.putInt(EXTRA_ADD_FRIEND_SOURCE_TYPE_BI_EVENT, source.swigValue());
            return this;
        }

        public ContactSearchFragmentBuilder setContactSource(ContactSearchHost.DirectorySearchTab contactSource) {
            // Only the ordinal is stored; onCreate indexes DirectorySearchTab.values() with it.
            arguments.putInt(EXTRA_SOURCE, contactSource.ordinal());
            return this;
        }

        public Bundle build() {
            return arguments;
        }

        /**
         * build returns this same Bundle instance, so setter calls made after build still change
         * the returned bundle.
         */
        private Bundle arguments = new Bundle();
    }

    /**
     * Selects the layouts built by createEmptyQueryView and createSearchEmptyView.
     */
    public enum EmptyViewType {
        GlobalContactSearch, DirectorySearch
    }

    /**
     * Key under which restoredSearchText is written in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String FLAG_RESTORE_SEARCH = "FLAG_RESTORE_SEARCH";

    private static final String EXTRA_HAS_ADD_CONTACT_HEADER = "EXTRA_HAS_ADD_CONTACT_HEADER";

    private static final String EXTRA_ALLOWED_CONTACT_SOURCE = "EXTRA_ALLOWED_CONTACT_SOURCE";

    private static final String EXTRA_TC_CREATE_CONVERSATION_SOURCE = "EXTRA_TC_CREATE_CONVERSATION_SOURCE";

    private static final String EXTRA_ADD_FRIEND_SOURCE_TYPE_BI_EVENT = "EXTRA_ADD_FRIEND_SOURCE_TYPE_BI_EVENT";

    private final static String EXTRA_EMPTY_VIEW_TYPE = "EXTRA_EMPTY_VIEW_TYPE";

    private static final String EXTRA_SOURCE = "EXTRA_SOURCE";

    /**
     * Key for the ProfileGateArgs placed in the gate fragment's arguments and expected again in
     * the params given to onSaveClicked.
     */
    private static final String PROFILE_GATE_STRANGER_CHAT_PARAM_KEY = "PROFILE_GATE_STRANGER_CHAT_PARAM_KEY";

    /**
     * Assigned by ContactSearchFragmentInjector.inject, which is why the field is package-private
     * rather than private.
     */
    ExceptionReporter utilHelper;

    private String restoredSearchText;

    private CompositeContactAdapter adapter;

    /**
     * onCreate overwrites this with true before reading arguments, so a missing
     * EXTRA_HAS_ADD_CONTACT_HEADER means the header is shown.
     */
    private boolean hasAddContactHeader = false;

    /**
     * Starts as every section type; onCreate replaces it with the argument list when one was
     * supplied.
     */
    private ArrayList<CompositeContactAdapter.SectionType> allowedContactSources = new ArrayList<>(Arrays.asList(CompositeContactAdapter.SectionType.values()));

    private EmptyViewType emptyViewType = EmptyViewType.GlobalContactSearch;

    /**
     * Stays null unless the add-friends argument was given; it is handed to
     * InviteEmptyView.populate as is.
     */
    private AddFriendsSourceType addFriendsSource;

    /**
     * Stays null unless EXTRA_SOURCE was given; the adapter receives whatever value onCreate left
     * here.
     */
    private ContactSearchHost.DirectorySearchTab fragmentsSource;

    @Override
    protected int getLayoutResId() {
        return R.layout.contact_list_fragment_base;
    }

    @Override
    protected void onConfigureSections(ViewGroup root,
                                       EmptyViewLayout emptyView,
                                       @android.support.annotation.NonNull List<View> topSections,
                                       @android.support.annotation.NonNull List<View> bottomSections) {
        super.onConfigureSections(root, emptyView, topSections, bottomSections);
        Context context = getContext();

        // Two headers are created because one View can only have a single parent, and both the
        // list and the empty view need one.
        if (hasAddContactHeader) {
            topSections.add(InviteUtils.createAddFriendsHeader(getContext(), AddFriendsSourceType.AF_GLOBAL_SEARCH, root));
            emptyView.setEmptyViewHeader((InviteUtils.createAddFriendsHeader(context, AddFriendsSourceType.AF_GLOBAL_SEARCH, root)));
        }
    }

    @Override
    protected ContactListAdapter createAdapter(@android.support.annotation.NonNull ViewGroup root) {

        // Rows act as plain taps rather than toggles: isSelected and onSelectionChanged always
        // report false, so nothing ever shows as checked.
        final SelectableContactView.SelectableContactListener selectableContactListener = new SelectableContactView.SelectableContactListener() {
            @Override
            public boolean onSelectionChanged(String identifier, boolean checked) {
                // Only identifiers found in ConversationWrapperCache open a conversation; anything
                // else is ignored, and false is returned in both cases.
                if (ConversationWrapperCache.getById(identifier) != null) {
                    openConversation(identifier);
                }
                return false;
            }

            @Override
            public void onContactSelected(Contact contact) {
                onContactThumbnailClick(contact);
            }

            @Override
            public void onConversationSelected(String identifier) {
                ConversationSummaryWrapper summaryWrapper = ConversationWrapperCache.getById(identifier);
                // Unknown conversations and ones with no members are ignored. Group chats do
                // nothing, and one-to-one chats open the first member through onContactThumbnailClick.
                if (summaryWrapper == null || summaryWrapper.getMembers().size() < 1) {
                    return;
                }
                if (!summaryWrapper.getSummary().getIsGroupChat()) {
                    onContactSelected(summaryWrapper.getMembers().get(0));
                }
            }

            @Override
            public boolean isSelected(String identifier) {
                return false;
            }
        };


        // The fragment itself serves as the adapter's other listeners, and the section list and
        // tab come from onCreate.
        adapter = new CompositeContactAdapter(getContext(), this, selectableContactListener, this, this, allowedContactSources, fragmentsSource);
        return adapter;
    }

    /**
     * indexInSection is zero-based; logSearchAction adds one, so the first of 5 results is logged
     * as position 1 of 5.
     */
    @Override
    public void onPositionedRowClick(Contact contact, int indexInSection, int sectionCount) {
        String accountId = contact.getAccountId();
        String hash = contact.getHash();

        // When shouldShowGate returns false for the current profile, the request is parked in the
        // dialog's arguments and resumes only through onSaveClicked; cancelling drops it.
        if (!ProfileGateFragment.shouldShowGate(ProfileManager.getInstance().getProfile())) {
            FragmentManager manager = getChildFragmentManager();

            final ProfileGateFragment fragment = new ProfileGateFragment();
            Bundle args = new Bundle();
            args.putSerializable(PROFILE_GATE_STRANGER_CHAT_PARAM_KEY, new ProfileGateArgs(accountId, hash, indexInSection, sectionCount));
            fragment.setArguments(args);

            // A child fragment tagged ContactListFragmentSWIGSearch is removed before the dialog
            // is shown on the same child manager.
            final Fragment searchFragment = manager.findFragmentByTag("ContactListFragmentSWIGSearch");
            if (searchFragment != null) {
                manager.beginTransaction().remove(searchFragment).commit();
            }

            // Launch ProfileGate in Dialog mode
            fragment.show(manager, "ProfileGateDialogFragment");
        } else {
            startChatOrFriendRequest(accountId, hash, indexInSection, sectionCount);
        }
    }

    @Override
    public void onSaveClicked(Bundle params) {
        Serializable serializableParams = params.getSerializable(PROFILE_GATE_STRANGER_CHAT_PARAM_KEY);

        // The cast expects the bundle to hold the ProfileGateArgs stored by onPositionedRowClick
        // under the same key.
        handleProfileGateArgs((ProfileGateArgs) serializableParams);
    }

    @Override
    public void onCancelClicked(Bundle params) {
        // Do nothing
    }

    private void handleProfileGateArgs(ProfileGateArgs params) {
        startChatOrFriendRequest(params.accountId, params.hash, params.position, params.resultCount);
    }

    private void startChatOrFriendRequest(String accountId, String hash, int position, int resultCount) {
        // The created-conversation check only chooses which action is logged; both cases go on to
        // sendFriendRequest.
        final boolean isConversationCreated = AppServices.getInstance().getTCService().isConversationCreated(accountId, hash);
        final boolean isValid = !TextUtils.isEmpty(accountId);

        if (isValid) {
            logSearchAction(isConversationCreated
                    ? DirectorySearchService.DirectorySearchActionEnum.DS_START_CHAT
                    : DirectorySearchService.DirectorySearchActionEnum.DS_FRIEND_REQUEST, position, resultCount, accountId);

            sendFriendRequest(accountId, hash);
        }

        // A null or empty account id shows the not-found toast and neither logs nor opens a
        // conversation.
        if (!isValid) {
            showUserNotFound();
        }
    }

    @Override

    public void onPositionedThumbnailClick(Contact contact, int indexInSection, int sectionCount) {
        // A null contact or empty account id falls through to the not-found toast; otherwise the
        // view is logged and the profile opened.
        boolean isValid = false;
        if (contact != null) {
            final String accountId = contact.getAccountId();
            if (!TextUtils.isEmpty(accountId)) {
                isValid = true;
                logSearchAction(DirectorySearchService.DirectorySearchActionEnum.DS_VIEW_PROFILE, indexInSection, sectionCount, accountId);
                SocialUtils.openTangoProfile(getContext(), contact.getAccountId(), getDetailSource());
            }
        }
        if (!isValid) {
            showUserNotFound();
        }
    }

    @Override
    public void onContactThumbnailClick(Contact contact) {
        // System accounts are routed through onSimpleRowClick with no detail source, so they open
        // a conversation instead of a profile.
        if (contact.isTCSystemAccount()) {
            onSimpleRowClick(contact.getHash(), null, contact);
        } else {
            SocialUtils.openTangoProfile(getContext(), contact.getAccountId(), getDetailSource());
        }
    }

    @Override
    public void onSimpleRowClick(String identifier, ContactDetailPayload.Source detailsSource, Contact contact) {
        // Order matters: Tango contacts, then ATM or potential ATM users, open a conversation
        // without prefilled text; otherwise a valid phone number wins over email for the invite,
        // and with neither nothing happens.
        if (contact == null) {
            Toast.makeText(getContext(), R.string.selected_contact_is_invalid, Toast.LENGTH_LONG).show();
        } else if (contact.getContactType() == ContactType.CONTACT_TYPE_TANGO) {
            startConversation(null, contact.getAccountId(), contact.getHash());
        } else if (contact.getContactType() == ContactType.CONTACT_TYPE_ATM || contact.isPotentialAtmUser()) {
            startConversation(null, contact.getAccountId(), contact.getHash());
        } else if (contact.hasValidPhoneNumber()) {
            Intent smsIntent = InviteUtils.createSmsIntent(
                    AppServices.getInstance().getPhoneNumberService().getFormattedString(contact.getDefaultPhoneNumber()), // recipients
                    InviteUtils.getDefaultInviteSmsContent(getContext())
            );
            smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With no app able to handle the SMS intent, the failure is logged and a short toast
            // shown instead of crashing.
            try {
                startActivity(smsIntent);
            } catch (ActivityNotFoundException ignore) {
                Log.e("ContactListFragmentSWIGSearch", "sendSmsInvites: can't launch intent, aborting.");
                Toast.makeText(getContext(), R.string.contact_list_invite_error, Toast.LENGTH_SHORT).show();
            }
        } else if (contact.hasValidEmail()) {
            final String[] addresses = new String[]{contact.getDefaultEmail()};

            final String subject = InviteUtils.getInviteEmailSubject(getContext());

            final Intent intent = InviteUtils.createInviteEmailIntent(addresses, InviteUtils.getInviteEmailContent(getContext()), subject);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Same fallback as the SMS branch when no email app can take the intent.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignore) {
                Log.w("ContactListFragmentSWIGSearch", "sendEmailInvites: can't launch intent, aborting.");
                Toast.makeText(getContext(), R.string.contact_list_invite_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void logSearchAction(DirectorySearchService.DirectorySearchActionEnum action, int indexInSection, int sectionCount, String accountId) {
        DirectorySearchService directorySearchService = AppServices.getInstance().getDirectorySearchService();
        // Position is sent one-based while the count passes through unchanged, with the source
        // taken from the host's current tab.
        directorySearchService.logForActionInSearchResult(
                action,
                accountId,
                indexInSection + 1,
                sectionCount,
                getSearchSource()
        );
    }

    private DirectorySearchService.DirectorySearchSourceEnum getSearchSource() {
        // Reads the host's tab at call time rather than fragmentsSource, so logging follows
        // whatever tab the host reports now.
        return TangoUtils.findHostRequired(this, ContactSearchHost.class).getDirectorySearchTab().getSourceEnum();
    }

    private ContactDetailPayload.Source getDetailSource() {
        return TangoUtils.findHostRequired(this, ContactSearchHost.class).getDirectorySearchTab().getDetailSourceValue();
    }

    private void sendFriendRequest(String accountId, String hash) {
        // A friend request is a contact conversation opened with the default friend-request text
        // prefilled.
        String defaultText = getContext().getString(R.string.nc_friend_request_def_text);
        startConversation(defaultText, accountId, hash);
    }

    private void startConversation(String prefilledText, String accountId, String hash) {
        Intent conversationIntent = ConversationChatUtils.ConversationIntents.createContactConversationIntent(getContext(), accountId, hash, OpenConversationContext.FROM_CONTACT_LIST_PAGE);

        // Null or empty text leaves the extra out, which is how onSimpleRowClick opens a
        // conversation with no prefilled message.
        if (!TextUtils.isEmpty(prefilledText)) {
            conversationIntent.putExtra("EXTRA_PREFILLED_TEXT", prefilledText);
        }
        getContext().startActivity(conversationIntent);
    }

    private void openConversation(String convId) {
        Intent intent = ConversationChatUtils.ConversationIntents.createConversationIntent(getContext(), convId, false, OpenConversationContext.FROM_CONTACT_LIST_PAGE);
        getContext().startActivity(intent);
    }

    private void showUserNotFound() {
        Toast.makeText(getActivity(), R.string.load_profile_fail_user_not_found, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View createEmptyQueryView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view;

        // Global search gets a layout whose button forwards to the host, and directory search gets
        // an invite view populated with addFriendsSource; the fallback is a blank View.
        switch (emptyViewType) {
            case GlobalContactSearch:
                view = inflater.inflate(R.layout.contact_list_empty_view_search, parent, false);
                final RoundedImageButton doneButton = (RoundedImageButton) view.findViewById(R.id.empty_button);
                doneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEmptyViewButtonClicked();
                    }
                });
                break;

            case DirectorySearch:
                view = inflater.inflate(R.layout.contact_list_empty_view_invite, parent, false);
                final InviteEmptyView inviteEmptyView = (InviteEmptyView) view.findViewById(R.id.invite_empty_view);
                inviteEmptyView.populate(addFriendsSource);
                break;

            default:
                view = new View(getContext());
                break;
        }

        return view;
    }

    private void onEmptyViewButtonClicked() {
        TangoUtils.findHostRequired(this, ContactSearchHost.class).onEmptyViewActionClicked();
    }

    @Override
    public void onAttach(Activity activity) {
        // Injection runs before super.onAttach, so utilHelper is set by the time the fragment's
        // attach logic runs.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The header default is set here, before arguments are read, so an explicit false from the
        // builder is the only way to hide it.
        hasAddContactHeader = true; // default behavior
        final Bundle arguments = getArguments();
        if (arguments != null) {

            if (arguments.containsKey(EXTRA_HAS_ADD_CONTACT_HEADER)) {
                hasAddContactHeader = arguments.getBoolean(EXTRA_HAS_ADD_CONTACT_HEADER, hasAddContactHeader);
            }

            if (arguments.containsKey(EXTRA_ALLOWED_CONTACT_SOURCE)) {
                // Unchecked cast; the builder stores an ArrayList of SectionType under this key.
                allowedContactSources = (ArrayList<CompositeContactAdapter.SectionType>) arguments.getSerializable(EXTRA_ALLOWED_CONTACT_SOURCE);
            }

            if (arguments.containsKey(EXTRA_EMPTY_VIEW_TYPE)) {
                emptyViewType = (EmptyViewType) arguments.getSerializable(EXTRA_EMPTY_VIEW_TYPE);
            }

            if (arguments.containsKey(EXTRA_ADD_FRIEND_SOURCE_TYPE_BI_EVENT)) {
                // The 0 default is never used, since containsKey has already confirmed the key is
                // present.
                addFriendsSource = AddFriendsSourceType.swigToEnum(arguments.getInt(EXTRA_ADD_FRIEND_SOURCE_TYPE_BI_EVENT, 0));
            }

            if (arguments.containsKey(EXTRA_SOURCE)) {
                // The stored ordinal indexes values() directly; a number outside the enum's range
                // would throw ArrayIndexOutOfBoundsException.
                fragmentsSource = ContactSearchHost.DirectorySearchTab.values()[arguments.getInt(EXTRA_SOURCE)];
            }
        }

        if (savedInstanceState != null) {
            // Falls back to the current value when the saved state has no entry under the key.
            restoredSearchText = savedInstanceState.getString(FLAG_RESTORE_SEARCH, restoredSearchText);
        }

        // Logs only on first creation, so a recreation with saved state does not log a second
        // screen entry.
        if (savedInstanceState == null) {
            logCreateConversationEntry();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(FLAG_RESTORE_SEARCH, restoredSearchText);
    }

    /**
     * Logs entering the create-conversation screen when a source was given.
     */
    private void logCreateConversationEntry() {
        // -1 marks a missing source: with no arguments, or a builder that never called
        // setCreateConversationSource, nothing is logged.
        final int sourceValue = getArguments() != null ? getArguments().getInt(EXTRA_TC_CREATE_CONVERSATION_SOURCE, -1) : -1;
        if (sourceValue != -1) {
            AppServices.getInstance().getCoreLogger().logCreateConversationAction(
                    CreateConversationActionType.TC_CREATE_ENTER_SCREEN,
                    CreateConversationSourceType.swigToEnum(sourceValue));
        }
    }

    /**
     * Set only in DirectorySearch mode; onDataChanged checks it for null, so the other mode skips
     * the directory result display.
     */
    private SearchResultDirectoryLayout directoryEmptyView;

    @Override
    @android.support.annotation.NonNull
    protected View createSearchEmptyView() {
        // Directory search keeps a reference to its empty view so onDataChanged can later fill it
        // with the current query.
        if (emptyViewType == EmptyViewType.DirectorySearch) {
            directoryEmptyView = new SearchResultDirectoryLayout(getContext());
            return directoryEmptyView;
        }
        return super.createSearchEmptyView();
    } // End createSearchEmptyView()

    @Override
    public void onDataChanged() {
        super.onDataChanged();

        // Data callbacks can arrive after the fragment has detached, when there is no context to
        // build views with.
        if (getContext() == null) {
            return;
        }

        // On an empty result, the directory empty view shows the filter and whether the adapter
        // treated it as an email or phone search.
        if (getContactAdapter().isEmpty() && directoryEmptyView != null) {
            directoryEmptyView.showSearchResult(
                    getSearchFilter(),
                    adapter.isEmailResult(),
                    adapter.isPhoneResult());
        }
    }

    @Override
    public boolean isSearchable() {
        return true;
    }
}

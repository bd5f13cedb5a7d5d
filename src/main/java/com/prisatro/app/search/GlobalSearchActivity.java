/*
 * Hosts a contact search screen whose behaviour is set entirely by Intent extras. Static factories
 * pack the entry tab, hint, focus behaviour, empty view, allowed result sections, add-friends
 * source, breadcrumb location and title into an Intent, and onCreate unpacks them to build a
 * ContactSearchFragment, wire the SimpleSearchView and toolbar, and possibly launch an invite
 * dialog. Query text flows from the search view's listener callbacks through search(), which keeps
 * the current filter and forwards it to the fragment. The filter and entry tab survive recreation
 * through the saved-instance Bundle. onResume reapplies the stored filter, so it relies on
 * onCreate having set searchView and contactsFragment.
 */
package com.prisatro.app.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.contact.swig.BaseContactListFragment;
import com.prisatro.app.contact.swig.CompositeContactAdapter;
import com.prisatro.app.contact.swig.ContactSearchFragment;
import com.prisatro.app.contact.swig.ContactSearchFragment.ContactSearchHost;
import com.prisatro.app.contact.swig.ContactSearchFragment.ContactSearchHost.DirectorySearchTab;
import com.prisatro.app.contact.swig.ContactSearchFragment.EmptyViewType;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.debug.DebugCommands;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController.NavigationPageId;
import com.prisatro.app.invite.popover.InviteFriendsDialogActivity;
import com.prisatro.app.invite.popover.InviteFriendsDialogActivity.InviteLauncher;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.InjectableActivity;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.call_base.notification.NotificationType;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.logger.FeedbackLogger;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Besides listening to the search bar and the result list, the activity exposes the entry tab
 * through getDirectorySearchTab and the launch intent's breadcrumb location through getLocation.
 */
public class GlobalSearchActivity extends InjectableActivity implements
        SearchView.OnQueryTextListener,
        BaseContactListFragment.ListEventListener,
        ContactSearchHost,
        BreadcrumbSource {
    /**
     * Default hint used only by createTabIntent; buildIntent has a parameter of the same name that
     * shadows it.
     */
    private static final int searchHintResId = R.string.home_search_name_email_phone;

    /**
     * EXTRA_SOURCE_PAGE_DESCRIPTOR_ID and EXTRA_SEARCH_FILTER also serve as keys in the
     * saved-instance Bundle.
     */
    private static final String EXTRA_HAS_ADD_CONTACT_HEADER = "EXTRA_HAS_ADD_CONTACT_HEADER";
    private static final String EXTRA_AUTO_REQUEST_FOCUS_ON_SEARCH_BAR = "EXTRA_AUTO_REQUEST_FOCUS_ON_SEARCH_BAR";
    private static final String EXTRA_SOURCE_PAGE_DESCRIPTOR_ID = "EXTRA_SOURCE_PAGE_DESCRIPTOR_ID";
    private static final String EXTRA_EMPTY_VIEW_TYPE = "EXTRA_EMPTY_VIEW_TYPE";
    private static final String EXTRA_ALLOWED_CONTACT_SOURCE = "EXTRA_ALLOWED_CONTACT_SOURCE";
    private static final String EXTRA_BC_UI_LOCATION = "EXTRA_BC_UI_LOCATION";
    private static final String EXTRA_SEARCH_BAR_HINT_RES_ID = "EXTRA_SEARCH_BAR_HINT_RES_ID";
    private static final String EXTRA_ADD_FRIEND_SOURCE_TYPE_BI_EVENT = "EXTRA_ADD_FRIEND_SOURCE_TYPE_BI_EVENT";
    private static final String EXTRA_ACTIVITY_TITLE = "EXTRA_ACTIVITY_TITLE";
    private static final String EXTRA_SEARCH_FILTER = "EXTRA_SEARCH_FILTER";
    /**
     * Tag used to find the fragment the FragmentManager restores after recreation, so onCreate
     * doesn't add a second copy.
     */
    private static final String INSTANCE_STATE_TAG_CONTACTS_FRAGMENT = "TAG_CONTACTS_FRAGMENT";
    /**
     * Passed to inviteDialog.launch; onActivityResult resets the dialog only for this code.
     */
    private static final int REQUEST_CODE_INVITE = 1;

    private SimpleSearchView searchView;

    /**
     * Starts empty, so the first onResume applies an empty filter; search() also compares non-user
     * changes against it to drop duplicates.
     */
    private String searchFilter = "";
    /**
     * Comes from the intent on first creation or from the saved Bundle afterwards; after onCreate
     * it is never null.
     */
    private DirectorySearchTab sourcePage;
    /**
     * Stays true when the intent has no focus extra.
     */
    private boolean autoFocusSearch = true;
    private UILocation breadcrumbLocation;

    private BaseContactListFragment contactsFragment;
    private InviteLauncher inviteDialog;

    /**
     * Maps the page the user searched from to a tab, e.g. MOMENTS gives DISCOVERY_TAB and STORE
     * gives GAMES_TAB, while null or any unlisted page falls back to CHAT_TAB; equals is called on
     * the constant so a null argument doesn't throw.
     */
    public static Intent createTabIntent(Context context, NavigationPageId navigationPageId) {       
        DirectorySearchTab entrySource;

        if (NavigationPageId.CHAT.equals(navigationPageId)) {
            entrySource = DirectorySearchTab.CHAT_TAB;
        } else if (NavigationPageId.DISCOVERY.equals(navigationPageId)
                || NavigationPageId.MOMENTS.equals(navigationPageId)) {
            entrySource = DirectorySearchTab.DISCOVERY_TAB;
        } else if (NavigationPageId.CONTACT.equals(navigationPageId)) {
            entrySource = DirectorySearchTab.CONTACTS_TAB;
        } else if (NavigationPageId.SOCIAL.equals(navigationPageId)) {
            entrySource = DirectorySearchTab.SOCIAL_TAB;
        } else if (NavigationPageId.NEWS.equals(navigationPageId)) {
            entrySource = DirectorySearchTab.NEWS_TAB;
        } else if (NavigationPageId.STORE.equals(navigationPageId)) {
            entrySource = DirectorySearchTab.GAMES_TAB;
        } else if (NavigationPageId.LIVE.equals(navigationPageId)) {
            entrySource = DirectorySearchTab.LIVE_TAB;
        } else {
            entrySource = DirectorySearchTab.CHAT_TAB;
            if (navigationPageId != null) {
                String buff = "navigationPageId: " + navigationPageId.getName() + ", "
                        + navigationPageId.getTag() + ", "
                        + navigationPageId.getPath();
            }
        }

        // Starts from every section type and drops DirectorySearch only when the config flag is
        // off; the flag defaults to on.
        ArrayList<CompositeContactAdapter.SectionType> allowedSources = new ArrayList<>(Arrays.asList(CompositeContactAdapter.SectionType.values()));
        boolean mfContactsInSearch = AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("tango.contacts.directory_search_in_search_all.enable", true);
        if (!mfContactsInSearch) {
            allowedSources.remove(CompositeContactAdapter.SectionType.DirectorySearch);
        }
        // Tab searches auto-focus the bar, show the add-contact header, carry no add-friends
        // source and use the R.string.search title.
        return buildIntent(context, entrySource, searchHintResId, true, true,
                EmptyViewType.GlobalContactSearch, allowedSources, null, UILocation.BC_SEARCH, R.string.search);
    }

    /**
     * Creates intent to launch directory search for add friends flow.
     * 
     * @param source the type of add friends entry point. See {@link FeedbackLogger.AddFriendsSourceType}
     */
    public static Intent createAddFriendsIntent(final Context context, FeedbackLogger.AddFriendsSourceType source) {
    	// Limits the allowed sections to NonTango and DirectorySearch.
    	ArrayList<CompositeContactAdapter.SectionType> allowedSources = new ArrayList<CompositeContactAdapter.SectionType>();
    	allowedSources.add(CompositeContactAdapter.SectionType.NonTango);
    	allowedSources.add(CompositeContactAdapter.SectionType.DirectorySearch);
    	
        // No auto-focus, no add-contact header, and a title of 0 so no title extra is written;
        // unless the source is AF_CHAT_PAGE_BOTTOM or AF_CHAT_TAB_MENU, the BC_FIND_FRIENDS
        // location makes onCreate open the find-friends invite dialog.
        return buildIntent(context, DirectorySearchTab.ADD_FRIENDS, R.string.home_search_email_phone, false, false,
                EmptyViewType.DirectorySearch, allowedSources, source, UILocation.BC_FIND_FRIENDS, 0);
    }

    /**
     * Every extra is written except two: the add-friends source only when non-null, and the title
     * only when non-zero, so a reader's default of 0 means no title.
     */
    private static Intent buildIntent(Context context,
                                      DirectorySearchTab sourcePage, int searchHintResId, boolean autoFocusSearch, Boolean
                                              hasAddContactHeader,
                                      EmptyViewType emptyViewType,
                                      ArrayList<CompositeContactAdapter.SectionType> allowedSources,
                                      FeedbackLogger.AddFriendsSourceType addFriendsSourceType,
                                      UILocation breadcrumbLocation,
                                      int activityTitleResId) {
        Intent intent = new Intent(context, GlobalSearchActivity.class);
        intent.putExtra(EXTRA_HAS_ADD_CONTACT_HEADER, hasAddContactHeader);
        intent.putExtra(EXTRA_AUTO_REQUEST_FOCUS_ON_SEARCH_BAR, autoFocusSearch);
        intent.putExtra(EXTRA_SOURCE_PAGE_DESCRIPTOR_ID, sourcePage);
        intent.putExtra(EXTRA_EMPTY_VIEW_TYPE, emptyViewType);
        intent.putExtra(EXTRA_ALLOWED_CONTACT_SOURCE, allowedSources);
        intent.putExtra(EXTRA_BC_UI_LOCATION, breadcrumbLocation);
        intent.putExtra(EXTRA_SEARCH_BAR_HINT_RES_ID, searchHintResId);
        if (addFriendsSourceType != null) {
            // Stored as its swig int; onCreate turns it back with swigToEnum.
            intent.putExtra(EXTRA_ADD_FRIEND_SOURCE_TYPE_BI_EVENT, addFriendsSourceType.swigValue());
        }
        if (activityTitleResId != 0) {
        	intent.putExtra(EXTRA_ACTIVITY_TITLE, activityTitleResId);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);

        Intent intent = getIntent();
        int hintResId = 0;
        if (intent != null) {
            // After logging the tap-search event the extra is removed from this Intent object; on
            // recreation sourcePage is taken from savedInstanceState below instead.
            if (intent.hasExtra(EXTRA_SOURCE_PAGE_DESCRIPTOR_ID)) {
                sourcePage = (DirectorySearchTab) intent.getSerializableExtra(EXTRA_SOURCE_PAGE_DESCRIPTOR_ID);
                // Log for tap search source
                AppServices.getInstance().getDirectorySearchService().logForTapSearch(sourcePage.getSourceEnum());
                intent.removeExtra(EXTRA_SOURCE_PAGE_DESCRIPTOR_ID);
            }
            // 0 means no hint; setQueryHint is only called for a non-zero id.
            hintResId = intent.getIntExtra(EXTRA_SEARCH_BAR_HINT_RES_ID, 0);
            if (intent.hasExtra(EXTRA_AUTO_REQUEST_FOCUS_ON_SEARCH_BAR)) {
                autoFocusSearch = intent.getBooleanExtra(EXTRA_AUTO_REQUEST_FOCUS_ON_SEARCH_BAR, autoFocusSearch);
            }
            breadcrumbLocation = (UILocation) intent.getSerializableExtra(EXTRA_BC_UI_LOCATION);
        }

        // Saved state overrides the intent for both the filter and the tab.
        if (savedInstanceState != null) {
            searchFilter = savedInstanceState.getString(EXTRA_SEARCH_FILTER);
            sourcePage = (DirectorySearchTab) savedInstanceState.get(EXTRA_SOURCE_PAGE_DESCRIPTOR_ID);
        }

        // Non-production builds fail fast when neither the intent nor saved state supplied a tab.
        if (sourcePage == null) {
            if (TangoUtils.isProductionBuild()) {
                // set a little less strict for production build
                sourcePage = DirectorySearchTab.CHAT_TAB;
            } else {
                throw new IllegalArgumentException("Missing source descriptor id");
            }
        }

        // After recreation the FragmentManager has already restored the fragment, so the builder
        // below runs only on first creation.
        contactsFragment = (BaseContactListFragment) getSupportFragmentManager()
                .findFragmentByTag(INSTANCE_STATE_TAG_CONTACTS_FRAGMENT);
        if (contactsFragment == null) {
            ContactSearchFragment.ContactSearchFragmentBuilder builder = new ContactSearchFragment.ContactSearchFragmentBuilder();
            // For the chat tab, conversations created from results are tagged as coming from
            // conversation-list search.
            if (sourcePage == DirectorySearchTab.CHAT_TAB) {
                builder.setCreateConversationSource(FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_SEARCH_ON_CONVERSATION_LIST);
            }
            // Each setting is applied only when its extra exists, otherwise the builder keeps its
            // own default.
            if (intent != null && intent.hasExtra(EXTRA_HAS_ADD_CONTACT_HEADER)) {
                builder.setAddContactHeader(intent.getBooleanExtra(EXTRA_HAS_ADD_CONTACT_HEADER, true));
            }
            if (intent != null && intent.hasExtra(EXTRA_EMPTY_VIEW_TYPE)) {
                builder.setEmptyViewType((EmptyViewType) intent.getSerializableExtra(EXTRA_EMPTY_VIEW_TYPE));
            }
            if (intent != null && intent.hasExtra(EXTRA_ALLOWED_CONTACT_SOURCE)) {
                builder.setAllowedContactSources((ArrayList<CompositeContactAdapter.SectionType>) intent.getSerializableExtra(EXTRA_ALLOWED_CONTACT_SOURCE));
            }
            if (intent != null && intent.hasExtra(EXTRA_ADD_FRIEND_SOURCE_TYPE_BI_EVENT)) {
                builder.setAddFriendsSource(FeedbackLogger.AddFriendsSourceType.swigToEnum(intent.getIntExtra(EXTRA_ADD_FRIEND_SOURCE_TYPE_BI_EVENT, 0)));
            }
            builder.setContactSource(sourcePage);

            contactsFragment = new ContactSearchFragment();
            contactsFragment.setArguments(builder.build());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.content, contactsFragment, INSTANCE_STATE_TAG_CONTACTS_FRAGMENT);
            // Commits even if state has already been saved, accepting that the add may be lost
            // rather than throwing.
            transaction.commitAllowingStateLoss();
        }


        // The layout must contain a SimpleSearchView with id search_view; its text changes and
        // submits come back through onQueryTextChange and onQueryTextSubmit.
        searchView = (SimpleSearchView) findViewById(R.id.search_view);
        if (hintResId != 0) {
            searchView.setQueryHint(getResources().getText(hintResId));
        }
        searchView.setOnQueryTextListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Stays 0 when there is no title extra; setTitle only runs for a non-zero resource.
        int actionBarTitle = 0;
        if (intent != null) {
        	actionBarTitle = intent.getIntExtra(EXTRA_ACTIVITY_TITLE, 0);
        	if (actionBarTitle != 0) {
        		setTitle(actionBarTitle);
        	}
        }

        if (actionBar != null) {
        	actionBar.setTitle(actionBarTitle);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
			actionBar.setIcon(android.R.color.transparent);
        }
        
        // Defaults to AF_GLOBAL_SEARCH, so tab intents, which carry no source and use BC_SEARCH,
        // never open an invite dialog.
        FeedbackLogger.AddFriendsSourceType source = FeedbackLogger.AddFriendsSourceType.AF_GLOBAL_SEARCH;
        if (intent != null && intent.hasExtra(EXTRA_ADD_FRIEND_SOURCE_TYPE_BI_EVENT)) {
            source = FeedbackLogger.AddFriendsSourceType.swigToEnum(
                    intent.getIntExtra(EXTRA_ADD_FRIEND_SOURCE_TYPE_BI_EVENT, 0));
        }
        // The source is checked before the breadcrumb, e.g. an add-friends intent with
        // AF_CHAT_TAB_MENU opens the chat-tab-menu dialog even though its location is
        // BC_FIND_FRIENDS; savedInstanceState is passed so the dialog can read what
        // onSaveInstanceState stored.
        if (source == FeedbackLogger.AddFriendsSourceType.AF_CHAT_PAGE_BOTTOM) {
            inviteDialog = InviteFriendsDialogActivity.createForChatPageBottom(this, savedInstanceState);
            inviteDialog.launch(REQUEST_CODE_INVITE);
        } else if (source == FeedbackLogger.AddFriendsSourceType.AF_CHAT_TAB_MENU) {
            inviteDialog = InviteFriendsDialogActivity.createForChatTabMenu(this, savedInstanceState);
            inviteDialog.launch(REQUEST_CODE_INVITE);
        } else if (breadcrumbLocation == UILocation.BC_FIND_FRIENDS) {
            inviteDialog = InviteFriendsDialogActivity.createForFindFriends(this, savedInstanceState);
            inviteDialog.launch(REQUEST_CODE_INVITE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored filter on every resume: userInput true skips the duplicate check,
        // so the fragment receives the filter again with updateSource true, and any debug command
        // in it is checked again.
        applyQuery(searchFilter, true);

        if (autoFocusSearch) {
            searchView.requestFocus();
        } else {
            // Deferred to the view's message queue so clearFocus runs after the work already
            // pending on the UI thread.
            searchView.post(new Runnable() {
                @Override
                public void run() {
                    // When there is not auto request focus on search, the cursor is still on the search view.
                    // need to move out the search view cursor with clear focus
                    searchView.clearFocus();
                }
            });
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing passes userInput false, so text equal to the current filter is dropped and debug
        // commands aren't checked.
        search(newText, false, false);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting passes userInput true, so the same text is forwarded again; clearFocus on
        // SimpleSearchView also hides the keyboard.
        search(query, true, false);
        searchView.clearFocus();
        return true;
    }

    /**
     * userInput true bypasses the equality check and runs debug commands; updateSource is passed
     * through and is true only from applyQuery with submit. E.g. typing "ab" forwards ("ab",
     * false, false), and submitting "ab" forwards it again with (true, false). contactsFragment
     * must already be set by onCreate.
     */
    private void search(String newFilter, boolean userInput, boolean updateSource) {
        if (!userInput && newFilter.equals(searchFilter)) {
            return;
        }

        searchFilter = newFilter;
        contactsFragment.setSearchFilter(searchFilter, userInput, updateSource);
        if (userInput) {
            // now check if we have a secret code
            DebugCommands.handleDebugCommand(this, newFilter);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written under the same keys onCreate reads back.
        outState.putString(EXTRA_SEARCH_FILTER, searchFilter);
        outState.putSerializable(EXTRA_SOURCE_PAGE_DESCRIPTOR_ID, sourcePage);

        // The dialog keeps its own state in this Bundle, which onCreate hands back to the create
        // factories.
        if (inviteDialog != null) {
            inviteDialog.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resets the invite dialog once the activity it launched returns.
        if (requestCode == REQUEST_CODE_INVITE) {
            inviteDialog.reset();
        }
    }

    @Override
    public void onListReady() {
        // skip
    }

    @Override
    public void onScrollStarted() {
        // Scrolling the results drops focus from the bar, which also hides the keyboard.
        searchView.clearFocus();
    }

    @Override
    public void onEmptyStateChanged(boolean empty) {
    }

    @Override
    public DirectorySearchTab getDirectorySearchTab() {
        // Never null once onCreate has finished.
        return sourcePage;
    }

    @Override
    public void onEmptyViewActionClicked() {
        // Opens whatever screen the app's activity factory maps to SEARCH_EMPTY_VIEW.
        MainApplication.getInstance2().getActivityFactory().launch(this, NotificationType.SEARCH_EMPTY_VIEW);
    }

    /**
     * Supply query and submit right away.
     */
    private void applyQuery(String query, boolean submit) {
        // Filling the bar fires the text listener, whose search(text, false, false) is dropped
        // because the text equals searchFilter; the explicit search below then forwards it with
        // userInput true and updateSource equal to submit.
        if (searchView != null) {

            // set text without submitting
            searchView.setQuery(query, false);
        }

        // always submit search
        this.search(query, true, submit);
    }

    @Override
    public UILocation getLocation() {
        // Null when the launch intent had no breadcrumb extra.
        return breadcrumbLocation;
    }
}

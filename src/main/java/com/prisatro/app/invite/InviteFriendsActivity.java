/*
 * Hosts the invite-friends screen, which combines a contact list fragment, the invite bar that the
 * fragment gets through getInviteView, and an action-bar search. Search state lives in
 * searchFilter: null means the screen is not searching, and any string, even an empty one, means
 * search mode. expandSearch, collapseSearch and submitSearch update it, while each text change
 * filters live without storing the text. The flag and filter are saved with the instance state and
 * replayed once the options menu exists, because search needs its menu items.
 */
package com.prisatro.app.invite;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.BaseContactListFragment;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.util.Log;

@Breadcrumb(location=UILocation.BC_INVITE_FRIENDS_CONTACT_SELECTION)
public class InviteFriendsActivity extends BaseActivity implements BaseContactListFragment.ListEventListener,
        InviteContactListFragment.InviteViewHost {
    private static final String TAG = "Tango." + InviteFriendsActivity.class.getSimpleName();

    private static final String EXTRA_IS_SEARCHING = "EXTRA_IS_SEARCHING";
    private static final String EXTRA_SEARCH_FILTER = "EXTRA_SEARCH_FILTER";
    private static final String CONTACTS_FRAGMENT_TAG = "contacts_list";

    private InviteContactListFragment contactsFragment;
    private MenuItem searchMenuItem;
    private MenuItem addContactMenuItem;
    private ContactListSelectToInviteView contactListView;
 
    private boolean isSearching = false;
    private String searchFilter;

    public static Intent createIntent(final Context context) {
        return new Intent(context, InviteFriendsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // The filter is read back only when search was active; otherwise searchFilter stays
            // null and the screen opens outside search mode.
            isSearching = savedInstanceState.getBoolean(EXTRA_IS_SEARCHING, false);
            if (isSearching) {
                searchFilter = savedInstanceState.getString(EXTRA_SEARCH_FILTER);
            }
        }

        setContentView(R.layout.invite_friends_activity);

        contactListView = (ContactListSelectToInviteView) findViewById(R.id.contact_list_select_view);

        // Loads or creates contact list fragment
        contactsFragment = (InviteContactListFragment) getSupportFragmentManager().findFragmentByTag(CONTACTS_FRAGMENT_TAG);
        // On a configuration change the fragment manager restores the fragment by tag, so the
        // fragment is added only on first creation.
        if (contactsFragment == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.contacts_fragment_wrapper, InviteContactListFragment.newInstance(), CONTACTS_FRAGMENT_TAG).commit();
            // Runs the add now so that the lookup by tag below returns the new fragment instead of
            // null.
            getSupportFragmentManager().executePendingTransactions();

            contactsFragment = (InviteContactListFragment) getSupportFragmentManager().findFragmentByTag(CONTACTS_FRAGMENT_TAG);
        }

        setTitle(R.string.invite_friends_activity_title);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setIcon(android.R.color.transparent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // isInSearchMode is also true for an empty filter, so a search that is open but empty is
        // restored as open.
        outState.putBoolean(EXTRA_IS_SEARCHING, isInSearchMode());
        outState.putString(EXTRA_SEARCH_FILTER, searchFilter);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppServices.getInstance().getContactService().setRecommendationListViewed();
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed.  isInSearchMode: " + isInSearchMode());
        // Back first closes an open search, and only leaves the screen when no search is open.
        if (isInSearchMode()) {
            collapseSearch(true);
        } else {
            finishActivity();
        }
    }

    private void finishActivity() {
        // Guards against finishing twice and notifying TangoApplication twice.
        if (!isFinishing()) {
            finish();
            TangoApplication.getInstance().onActivityFinished(this, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.invite_friends, menu);

        addContactMenuItem = menu.findItem(R.id.menu_add_contact);
        searchMenuItem = menu.findItem(R.id.menu_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting blank text closes the search instead of filtering with it.
                    if (TextUtils.isEmpty(query)) {
                        // if search query is blank - hide the search
                        collapseSearch(true);
                    } else {
                        submitSearch(query, false);
                        searchView.clearFocus();
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // This is live filtering: userSubmitted is false and searchFilter is not
                    // updated, so only submitted text is saved across a rotation.
                    onSearchTextChanged(newText, false);
                    return true;
                }
            });
        }

        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Passes false because the menu item is already collapsing or expanding itself;
                // these calls only sync the add item and the filter.
                collapseSearch(false);
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                expandSearch(false);
                return true;
            }
        });

        if (isSearching) {
            // Copied first because expandSearch calls submitSearch with an empty string, which
            // overwrites searchFilter. For example, a saved "ann" would otherwise be lost and the
            // list would be restored unfiltered.
            final String savedFilter = searchFilter;
            expandSearch(true);
            submitSearch(savedFilter, true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_contact) {
            openAddressBook();
            return true;
        } else if (item.getItemId() == R.id.menu_search) {
            expandSearch(false);
            // Clears the live filter so the list starts unfiltered when search opens.
            onSearchTextChanged("", false);
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            //handle current search
            onBackPressed();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void openAddressBook() {
        final Intent intent = TangoUtils.createAddContactIntent(this);
        // When no add-contact intent is available, nothing happens; when no activity can handle
        // the intent, a toast is shown.
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (final ActivityNotFoundException e) {
                Toast.makeText(this, getString(R.string.error_cannot_open_addressbook), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // ListEventListener methods
    @Override
    public void onEmptyStateChanged(boolean empty) {
    }

    @Override
    public void onListReady() {
    }

    @Override
    public void onScrollStarted() {
        if (isInSearchMode()) {
            // Takes focus off the search field when the list starts scrolling.
            MenuItemCompat.getActionView(searchMenuItem).clearFocus();
        }
    }

    @Override
    public ContactListSelectToInviteView getInviteView() {
        return contactListView;
    }

    private boolean isInSearchMode() {
        return searchFilter != null;
    }

    // Enters search mode and hides the add contact item.
    private void expandSearch(boolean updateActionView) {
        if (updateActionView) {
            MenuItemCompat.expandActionView(searchMenuItem);
        }
        addContactMenuItem.setEnabled(false);
        addContactMenuItem.setVisible(false);
        // Sets searchFilter to an empty string, which puts the screen in search mode even before
        // any text is typed.
        submitSearch("", false);
    }

    private void collapseSearch(boolean updateActionView) {
        if (updateActionView) {
            MenuItemCompat.collapseActionView(searchMenuItem);
        }
        addContactMenuItem.setEnabled(true);
        addContactMenuItem.setVisible(true);
        // Null clears the filter and marks the screen as not searching.
        submitSearch(null, false);
    }

    private void onSearchTextChanged(String query, boolean restoring) {
        contactsFragment.setSearchFilter(query, false, restoring);
    }

    private void submitSearch(String query, boolean restoring) {
        searchFilter = query;
        contactsFragment.setSearchFilter(query, true, restoring);
    }
}

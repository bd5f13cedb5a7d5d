/*
 * Hosts a contact picker whose behaviour comes from a SelectContactController subclass, which
 * digestIntent builds by reflection. The class name and parameters come from the launching intent,
 * from saved state on recreation, or from getDefaultIntentParams when the intent has no controller
 * extra. onCreate builds the shared ContactSelectionManager first, then looks up restored dialogs
 * and the chips layout, and then digests the intent. Selection changes arrive through
 * setSelectedIds, and setResult2 locks the selection and passes its keys to
 * controller.classifyContacts; hideProgress unlocks it again. The chips layout's filter text
 * drives the list fragment's search filter, and the activity lifecycle callbacks are forwarded to
 * the controller's onStart and onStop.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.BaseContactListFragment;
import com.prisatro.app.contact.swig.ContactSelectionFragment;
import com.prisatro.app.contact_selector.ContactChipsLayout;
import com.prisatro.app.search.SimpleSearchView;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.InjectableActivity;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.call_base.dialogs.AlertDialogFragment;
import com.prisatro.call_base.dialogs.ProgressDialogFragment;
import com.prisatro.call_base.util.ExceptionReporter;
import com.prisatro.call_base.util.FriendCacheManager;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.util.Log;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Set;

public class SelectContactActivitySWIG extends InjectableActivity implements BaseContactListFragment.ListEventListener,
    SelectContactFragment.SelectContactFragmentHost, SelectContactController.Host, BreadcrumbSource {

    /**
     * Default query hint for the single-select menu search view.
     */
    private static final int searchHintRes = R.string.home_search_name_email_phone;
    /**
     * Not assigned here; the share subclass reads it when it reports bad share parameters.
     */
    protected ExceptionReporter exceptionReporter;
    @Nullable
    private ProgressDialogFragment spinnerDialog;
    @Nullable
    private DialogFragment warningDialog;
    @Nullable
    private ViewGroup validateContainer;
    @Nullable
    private SimpleSearchView searchView;
    /**
     * Set only on first creation; onListReady runs it once and then clears it.
     */
    private Runnable pendingAction;
    private BaseContactListFragment contactList;
    private SelectContactController controller;
    private Bundle intentParams;
    private ContactChipsLayout chipsLayout;
    private View chipsContainer;
    /**
     * Shared selection state, handed to ContactSelectionFragments in onAttachFragment and saved
     * and restored with the activity.
     */
    private ContactSelectionManager<Object> selection;
    /**
     * Replaced in digestIntent when the intent carries EXTRA_BC_UI_LOCATION_PARAMS.
     */
    private UILocation location = UILocation.BC_SELECT_CONTACTS;

    /**
     * Holds the READ_CONTACTS permission request started in onCreate.
     */
    private io.reactivex.disposables.Disposable subscription;

    /**
     * Same as the four-argument overload with the search view left collapsed.
     */
    public static Intent createIntent(Context context, Class<? extends SelectContactController> cls, Bundle intentParams) {
        return createIntent(context, cls, intentParams, false);
    }

    /**
     * static construction utility for subclass of SelectContactController.
     * showSearchView expands the action bar search view when the menu is created.
     */
    public static Intent createIntent(Context context, Class<? extends SelectContactController> cls, Bundle intentParams, boolean showSearchView) {
        return createIntent(context, cls, intentParams, null, showSearchView);
    }

    /**
     * Same as the full overload with the search view left collapsed.
     */
    public static Intent createIntent(Context context, Class<? extends SelectContactController> cls, Bundle intentParams, UILocation location) {
        return createIntent(context, cls, intentParams, location, false);
    }

    /**
     * Passes the controller by class name so that digestIntent can rebuild it with its (Context,
     * Bundle) constructor. A null bundle or location leaves that extra out: getBundleExtra then
     * returns null and location keeps its default.
     */
    public static Intent createIntent(Context context, Class<? extends SelectContactController> cls, Bundle intentParams, UILocation location, boolean showSearchView) {
        final Intent intent = new Intent(context, SelectContactActivitySWIG.class);
        intent.putExtra("EXTRA_CONTROLLER_CLASS_NAME", cls.getName());
        if (intentParams != null) {
            intent.putExtra("EXTRA_INTENT_PARAMS", intentParams);
        }
        if (location != null) {
            intent.putExtra("EXTRA_BC_UI_LOCATION_PARAMS", location);
        }
        intent.putExtra("EXTRA_SEARCH_VIEW", showSearchView);
        return intent;
    }

    /**
     * Holds only the conversation id, under the EXTRA_DIRECT_SHARE key.
     */
    public static Bundle createDirectShareBundle(TCDataConversationSummary conversation) {
        Bundle result = new Bundle();
        result.putString("EXTRA_DIRECT_SHARE", conversation.getConversationId());
        return result;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Requested before anything else, even when onCreate later aborts for a call. The result
        // is observed on the main thread, and FriendCacheManager starts only if the permission was
        // granted.
        subscription = PermissionManager.getGlobalInstance()
                .requestPermission("android.permission.READ_CONTACTS")
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> startContactService(result));

        // Created before super.onCreate, because super restores fragments and onAttachFragment
        // hands them this selection, which would otherwise still be null. createEntry rejects an
        // account that is already selected with IllegalStateException.
        selection = new ContactSelectionManager<Object>(null, savedInstanceState, this) {
            @Override
            protected ContactSelectionManager<Object>.SelectionEntry createEntry(String accountId) {
                if (selection.isSelected(accountId)) {
                    throw new IllegalStateException("Already selected info for contact: " + accountId);
                }
                return new SelectionEntry(true, null);
            }
        };
        super.onCreate(savedInstanceState);
        TangoApplication app = TangoApplication.getInstance();
        // contact selection is not available while a call is in progress
        if (app.isInCall()) {
            Log.d("Tango.SelectContactActivitySWIG", "onCreate: aborting, call in progress.");
            // Subclass hook runs before finish; the base does nothing here.
            onAbortedForCall();
            finish();
            return;
        }
        setContentView(R.layout.select_contact_activity_swig);
        // find dialog fragments
        spinnerDialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("SPINNER_DIALOG_FRAGMENT_TAG");
        warningDialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("WARNING_DIALOG_FRAGMENT_TAG");

        // get ref to the chips layout
        chipsContainer = findViewById(R.id.contact_chips_layout_container);
        chipsLayout = (ContactChipsLayout)chipsContainer.findViewById(R.id.contact_chips_layout);
        chipsLayout.setChipViewAdapter(new ContactChipsViewFactory(this));

        // Must follow the chips lookup, because digestIntent configures chipsContainer and
        // chipsLayout.
        digestIntent(getIntent(), savedInstanceState);

        // on first creation, hand the selection to the controller once the list is ready
        if (savedInstanceState == null) {
            // Deferred because the controller receives the selection only once the list fragment
            // calls onListReady. After recreation no action is queued and the selection comes from
            // saved state instead.
            pendingAction = new Runnable() {
                @Override
                public void run() {
                    getAdapter().onResult(selection);
                }
            };
        }
    }

    private static void startContactService(PermissionManager.PermissionResult result) throws Exception {
        if (result.isGranted()) {
            FriendCacheManager.start();
        }
    }

    protected void onAbortedForCall() {
        // do nothing in the base
    }

    @Override
    public void onListReady() {
        // Runs at most once, because the action is cleared after use and later ready events find
        // it null.
        if (pendingAction != null) {
          pendingAction.run();
          pendingAction = null;
        }
    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        // Only in show-keyboard mode: an empty list switches the chips input to the email
        // variation for typing an address, and a non-empty list switches back to plain text.
        if (controller != null && controller.isShowKeyboard()) {
            if (chipsLayout != null) {
                chipsLayout.setInputType(isEmpty ? InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS : InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    @Override
    public void onAttachFragment(final Fragment fragment) {
        // Also reached for fragments reattached during super.onCreate, which is why selection is
        // built before that call.
        if (fragment instanceof ContactSelectionFragment) {
            ContactSelectionFragment.class.cast(fragment).setSelectedContacts(selection);
        }
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onStart() {
        // startController runs from both onStart and onResume, so the controller's onStart must
        // tolerate repeated calls, as must onStop, which runs from onPause, onStop and onDestroy.
        startController();
        super.onStart();
    }

    @Override protected void onResume() {
        startController();
        updateTitle();
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        stopController();
    }

    @Override protected void onStop() {
        super.onStop();
        stopController();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        stopController();
    }

    private void startController() {
        controller.onStart();
    }

    private void stopController() {
        // controller is still null when onCreate finished early for a call in progress, yet
        // onDestroy still runs.
        if (controller != null) {
            controller.onStop();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle out) {
        super.onSaveInstanceState(out);
        // Class name and params let digestIntent rebuild the same controller from
        // savedInstanceState.
        out.putString("EXTRA_CONTROLLER_CLASS_NAME", controller.getClass().getName());
        out.putBundle("EXTRA_INTENT_PARAMS", intentParams);

        // The query is kept only in single-select mode, where the menu search view is used;
        // onRestoreInstanceState reapplies it with a forced refresh.
        if (getAdapter().isSingleSelect()) {
            if (!TextUtils.isEmpty(contactList.getSearchFilter())) {
                out.putString("EXTRA_MENU_SEARCH_QUERY", contactList.getSearchFilter());
            }
        }
        // save base controller state
        selection.onSaveInstanceState(out);
        controller.onSaveInstanceState(out);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle in) {
        super.onRestoreInstanceState(in);
        // load state of the controller
        selection.restoreState(null, in);
        controller.onRestoreInstanceState(in);
        if (in != null) {
            String menuSearchQuery = in.getString("EXTRA_MENU_SEARCH_QUERY", null);
            if (menuSearchQuery != null) {
                filterContacts(menuSearchQuery, true);
            }
        }
    }

    /**
     * Picks the controller source in order: saved state, then the intent's class extra, then
     * getDefaultIntentParams. For example, a fresh launch through createIntent uses the intent
     * extras, while a rotation reads the same keys back from the bundle.
     */
    private void digestIntent(Intent intent, Bundle savedInstanceState) {
        String controllerClassName;
        if (savedInstanceState == null) {
            // not recreating after a destroy
            if (intent.hasExtra("EXTRA_CONTROLLER_CLASS_NAME")) {
                // we are called by another activity...behavior is given via intent
                controllerClassName = intent.getStringExtra("EXTRA_CONTROLLER_CLASS_NAME");
                intentParams = intent.getBundleExtra("EXTRA_INTENT_PARAMS");
            } else {
                // we are the default action, behavior is given by subclass
                final Pair<Class<? extends SelectContactController>,Bundle> defaultParams =
                        getDefaultIntentParams();
                // A null result finishes the activity and returns, leaving controller null and the
                // chips and list untouched.
                if (defaultParams == null) {
                    finish();
                    return;
                }
                controllerClassName = defaultParams.first.getName();
                intentParams = defaultParams.second;
            }
        } else {
            controllerClassName = savedInstanceState.getString("EXTRA_CONTROLLER_CLASS_NAME");
            intentParams = savedInstanceState.getBundle("EXTRA_INTENT_PARAMS");
        }
        try {
            // The controller must subclass SelectContactController and have a public (Context, Bundle)
            // constructor; any failure aborts creation with IllegalArgumentException.
            final Class<? extends SelectContactController> clazz = Class.forName(controllerClassName, false,
                    SelectContactActivitySWIG.class.getClassLoader()).asSubclass(SelectContactController.class);
            Constructor<? extends SelectContactController> constructor;
            constructor = clazz.getConstructor(new Class<?>[]{Context.class, Bundle.class});
            // Only a public constructor taking exactly (Context, Bundle) is found.
            controller = constructor.newInstance(this, intentParams);
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not instanciate class of name=" + controllerClassName, e);
        }
        // direct share: the target conversation is already known
        String shareToId = intent.getStringExtra("EXTRA_DIRECT_SHARE");
        // A direct-share id classifies that single id at once with null extras, then returns
        // before max selection, the list fragment, the chip listeners, the location and the hint
        // are set up.
        if (shareToId != null) {
            final Set<String> ids = new HashSet<String>();
            ids.add(shareToId);
            controller.classifyContacts(ids, null);
            return;
        }

        // The controller's maximum is copied to the selection manager, -1 included.
        selection.setMaxSelection(controller.getMaxSelection());
        if (savedInstanceState == null) {
            // Logged only on first creation, so recreation does not log the screen entry twice.
            controller.logScreenEnter();
        }
        if (controller.hasFeature(32)) {
            chipsLayout.enableSearchOnly();
        }
        // either hide or show chips layout
        chipsContainer.setVisibility(controller.isMultiSelect() ? View.VISIBLE : View.GONE);

        // Non-exclusive controllers inflate extra content into the validate container, which is
        // found lazily.
        if (!controller.isExclusive()) {
            controller.inflateContent(getValidateContainer());
        }
        // A fragment restored after recreation is reused, and a new one is created only when none
        // carries the tag.
        SelectContactFragment selectContactFragment = (SelectContactFragment) getSupportFragmentManager().findFragmentByTag("CONTACT_LIST_FRAGMENT_TAG");
        // create fragment to select contacts
        if (selectContactFragment == null) {
            final int multiSize = controller.getMaxSelection() != -1 ? controller.getMaxSelection() : -1;
            selectContactFragment = SelectContactFragment.newInstance(multiSize, controller.isMultiSelect(), controller.hasFlag(64));
            getSupportFragmentManager().beginTransaction().add(R.id.contacts_fragment_wrapper, selectContactFragment, "CONTACT_LIST_FRAGMENT_TAG").commit();
            // Runs the add synchronously, so the fragment is attached before attachChipListeners
            // runs below.
            getSupportFragmentManager().executePendingTransactions();
        }
        // refresh chips fragment listeners
        attachChipListeners();
        Log.d("Tango.SelectContactActivitySWIG",
                "digestIntent: controller=" + controller.getClass().getSimpleName());
        // Without the extra, location keeps its default.
        if(intent!=null && intent.hasExtra("EXTRA_BC_UI_LOCATION_PARAMS")){
            location=(UILocation) intent.getSerializableExtra("EXTRA_BC_UI_LOCATION_PARAMS");
        }

        // Keyboard mode gets the email-filter hint.
        chipsLayout.setHint(controller.isShowKeyboard() ? R.string.select_contact_chips_filter_email_hint
                : R.string.select_contact_chips_filter_hint);
    }

    /**
     * @return the controller of this screen
     */
    @Override
    public SelectContactController getAdapter() {
        return controller;
    }

    @Override
    public void setSelectedIds(final Set<String> selectedIds) {
        // Nothing is built yet when onCreate aborted early.
        if (controller == null) {
            return;
        }
        final int count = getConversationCount();
        // With one selected item in single-exclusive mode, the result is produced at once; any
        // other count only updates the controller, when it is not exclusive, and the title.
        if (count == 1 && controller.isSingleExclusive()) {
            setResult2(null);
        } else {
            if (!controller.isExclusive()) {
                controller.onSelectionCountChanged(count);
            }
            updateTitle();
        }
    }

    @Override
    public void setResult2(Bundle resultExtras) {
        // if we are not in single exclusive mode we should always add what the user
        // currently has in the filter so that it is not lost when the user chooses
        // someone else.
        if (!controller.isSingleExclusive()) {
            if (chipsLayout != null) {
                CharSequence filterText = chipsLayout.getInputFilter();
                String potentialId = filterText == null ? null : filterText.toString().trim();
                if (!TextUtils.isEmpty(potentialId)) {
                    final ContactSelectionManager<?> selected = getSelectionHolder();
                    if (Patterns.EMAIL_ADDRESS.matcher(potentialId).matches()) {
                        selected.addSelection(potentialId, null, true);
                    } else if (Patterns.PHONE.matcher(potentialId).matches()) {
                        selected.addSelection(potentialId, null, true);
                    }
                }
            }
        }
        // The lock stops a second classifyContacts call while one is pending; hideProgress clears
        // it.
        if (!selection.isLocked()) {
            selection.setLocked(true);
            controller.classifyContacts(selection.getSelectedKeys(), resultExtras);
        }
    }

    @Override
    public void attachFragment(SelectContactFragment selectContactFragment) {
        // Either this call or digestIntent may come second, so both call attachChipListeners and
        // the later one installs the listeners.
        this.contactList = selectContactFragment;
        attachChipListeners();
    }

    private void attachChipListeners() {
        if (contactList == null || chipsLayout == null) {
            return;
        }
        // Chip listeners apply only in multi-select mode.
        if (!getAdapter().isMultiSelect()) {
            return;
        }
        chipsLayout.setOnFilterChangedListener(new ContactChipsLayout.OnFilterChangedListener() {
            @Override
            public void onFilterTextChanged(String filter) {
                // Every change refilters the list without forcing a refresh.
                filterContacts(filter, false);
                if (controller.isShowKeyboard()) {
                    final String[] separators = {" ", ",", ";", "\n"};
                    boolean hasSeparator = false;
                    for (String sep : separators) {
                        if (filter.endsWith(sep)) {
                            hasSeparator = true;
                            break;
                        }
                    }
                    if (hasSeparator) {
                        final String trimmed = filter.substring(0, filter.length() - 1);
                        if (Patterns.EMAIL_ADDRESS.matcher(trimmed).matches()
                                || Patterns.PHONE.matcher(trimmed).matches()) {
                            getSelectionHolder().addSelection(trimmed, null, true);
                        }
                    }
                }

            }
        });
        if (contactList instanceof ContactSelectionFragment) {
            chipsLayout.setChipListener(new ContactChipsLayout.ChipListener() {
                @Override
                public void onChipRemoved(String id) {
                    // The controller hears onSearchCleared only when the id was really selected
                    // and has now been removed.
                    if (getSelectionHolder().removeSelection(id)) {
                        getAdapter().onSearchCleared();
                    }
                }

                @Override
                public void onChipSelected(String id) {
                    ((ContactSelectionFragment)contactList).scrollToText(id);
                }
            });
            // Only a positive maximum sets the hide-filter trigger; -1 and 0 leave the chips
            // layout's default.
            final int maxSelection = getAdapter().getMaxSelection();
            if (maxSelection != -1 && maxSelection >= 1) {
                chipsLayout.setChipsCountTriggeringHideFilter(maxSelection);
            }

        }
    }

    private void filterContacts(String newFilterText, boolean forceRefresh) {
        contactList.setSearchFilter(newFilterText, true, forceRefresh);
    }

    private ViewGroup getValidateContainer() {
        // Looked up once and cached.
        if (validateContainer == null) {
            validateContainer = (ViewGroup) findViewById(R.id.validate_view_container);
        }
        return validateContainer;
    }

    @Override
    public void onScrollStarted() {
        // lets the controller handle it
        controller.onAttached();
        if (searchView != null) {
          // Scrolling takes focus from the menu search view.
          searchView.clearFocus();
        }
    }

    @Override
    protected void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // The controller gets first claim on results; unhandled ones go to the base class.
        if (getAdapter().onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResultSafe(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // let the contact list consume the back press first
        if (contactList != null && contactList.onBackPressed()) {
            // input consumed, do nothing
        } else {
            // otherwise: close activity
            finishWithResult(RESULT_CANCELED);
        }
    }

    @Override
    public int getConversationCount() {
        // Counts come from the shared selection manager, not from the list.
        return selection.getSelectionCount();
    }

    @Override
    @Nullable
    public ContactSelectionManager getResultCallback() {
        return selection;
    }

    private void updateTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // One-to-one and group counts are passed separately to the controller's title builder.
            final int count = selection.getOneToOneCount();
            final int groupCount = selection.getGroupCount();
            actionBar.setTitle(controller.buildTitle(count, groupCount));
        }
    }

    @Override
    public void finishActivity(final int resultCode) {
        finishWithResult(resultCode);
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    protected void finishWithResult(final int resultCode) {
        setResult(resultCode);
        // Only a cancellation notifies the controller before finishing.
        if (resultCode == RESULT_CANCELED) {
            controller.onCancelled();
        }
        finish();
    }

    @Override
    public void hideProgress() {
        // Unlocking lets a later setResult2 classify the selection again.
        if (contactList != null) {
            Log.d("Tango.SelectContactActivitySWIG",
                    "onValidateSelectionFailed: unlocking selection");
            selection.setLocked(false);
        }
    }

    @Override
    public void onResumeChips() {
        // the user may not select more contacts than allowed
        final Resources resources = getResources();
        // The maximum serves as both the plural quantity and the format argument; with a maximum
        // of 5 the "5" plural form is chosen.
        final String maxMessage = resources.getQuantityString(R.plurals.select_contact_max_reached_message,
                                                        controller.getMaxSelection(), controller.getMaxSelection());
        showAlert(null, maxMessage);
    }

    @Override
    public void showAlert(final String title, final String message) {
        // there could be another warning dialog already open. Don't let it overlap
        if (warningDialog != null) {
            warningDialog.dismissAllowingStateLoss();
        }
        // The controller is notified before the new dialog is shown.
        controller.onAttached();
        warningDialog = AlertDialogFragment.newInstance(this, android.app.Activity.RESULT_OK, title, message, R.drawable.ic_dialog_alert, false);
        warningDialog.show(getSupportFragmentManager(), "WARNING_DIALOG_FRAGMENT_TAG");
    }

    @Override
    public void showToast(String message) {
        getToastManager().showToastText(message, Toast.LENGTH_LONG);
    }

    @Override
    public void showLoading(final String title, final boolean cancelable) {
        // showProgress here only dismisses any previous spinner, so the old and new dialogs do not
        // stack.
        showProgress();
        spinnerDialog = ProgressDialogFragment.newInstance(title, cancelable);
        // show the spinner.
        spinnerDialog.show(getSupportFragmentManager(), "SPINNER_DIALOG_FRAGMENT_TAG");
    }

    @Override
    public void showProgress() {
        // close old progress dialogs
        if (spinnerDialog == null) {
            return;
        }
        // Dismissing while allowing state loss also works after onSaveInstanceState.
        spinnerDialog.dismissAllowingStateLoss();
    }

    protected Pair<Class<? extends SelectContactController>,Bundle> getDefaultIntentParams() {
        // The base has no default, so opening it without a controller extra or saved state throws;
        // subclasses override this and may return null to finish.
        throw new IllegalStateException("Not implemented. Read Javadoc of SelectContactController.");
    }

    @Override
    public void setChipListener(ContactChipsLayout.ChipListener listener) {
        if (chipsLayout != null) {
            chipsLayout.setChipListener(listener);
        }
    }

    @Override
    public void setChipContactIds(Set<String> ids) {
        if (chipsLayout != null) {
            chipsLayout.setChipContactIds(ids);
        }
    }

    @Override
    public void onScrolling() {
        if (chipsLayout != null) {
            chipsLayout.dismissFilter();
        }
    }

    @Override
    public boolean handleBackPress() {
        // The back press counts as consumed only when the chips layout reports that clearing its
        // filter changed something.
        if (chipsLayout != null && chipsLayout.setFilterText(null)) {
            chipsLayout.dismissFilter();
            chipsLayout.dismissFilter();
            return true;
        }
        return false;
    }

    @Override
    public void setLocked2(boolean locked) {
        if (chipsLayout != null) {
            chipsLayout.setLocked(locked);
        }
    }

    @Override
    public void onDataRefreshed() {
        if (chipsLayout != null) {
            // trigger cache lookup in chips layout
            chipsLayout.refreshChips();
        }
    }

    public ContactSelectionManager<Object> getSelectionHolder() {
        return selection;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // No menu exists until the list fragment is attached.
        if (contactList == null) {
            return false;
        }
        boolean result = false;
        // The search action appears only in single-select mode; the controller's own items are
        // added in every mode.
        if (getAdapter().isSingleSelect()) {
            final MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.select_contacts_common, menu);
            MenuItem searchItem = menu.findItem(R.id.menu_search);
            searchItem.setVisible(true);
            searchView = (SimpleSearchView) MenuItemCompat.getActionView(searchItem);
            // Focus is requested only if the launch asked for the search view and the item
            // actually expanded.
            if (getIntent().getBooleanExtra("EXTRA_SEARCH_VIEW", false)
                    && searchItem.expandActionView()) {
                searchView.requestFocus();
            }
            int resourceId = searchHintRes;
            if (controller.getRequestCode() != -1) {
                resourceId = controller.getRequestCode();
            }
            searchView.setQueryHint(getResources().getString(resourceId));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // An empty submit clears the filter and keeps focus; a non-empty one filters
                    // and then drops focus.
                    if (TextUtils.isEmpty(query)) {
                        filterContacts(null, false);
                    } else {
                        filterContacts(query, false);
                        searchView.clearFocus();
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // filter name on-the-fly while user typing
                    filterContacts(newText, false);
                    return true;
                }
            });

            // A filter already on the list, such as one reapplied in onRestoreInstanceState,
            // reopens the search item with that text.
            if (!TextUtils.isEmpty(contactList.getSearchFilter())) {
                String text = contactList.getSearchFilter();
                MenuItemCompat.expandActionView(searchItem);
                searchView.setQuery(text, true);
                searchView.requestFocus();
            }

            MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Collapsing lets the controller restore its menu and then clears the query,
                    // which resets the filter.
                    getAdapter().prepareMenu(menu, true);
                    searchView.setQuery(null, true); // this triggers a filter
                    searchView.clearFocus();
                    return true;
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    getAdapter().prepareMenu(menu, false);
                    searchView.requestFocus();
                    return true;
                }
            });
            result = true;
        }

        // The menu is shown if either the search action or the controller's items were added.
        result |= getAdapter().createMenu(menu, getMenuInflater());
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The controller gets the first chance to handle the item.
        return getAdapter().onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public UILocation getLocation() {
        return location;
    }
}

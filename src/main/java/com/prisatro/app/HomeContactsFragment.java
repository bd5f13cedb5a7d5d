/*
 * Drives the contacts home page: an inherited contact list plus a pull-down dialpad whose typed
 * digits filter a second list of reachable contacts. Digits live in a DialedNumber buffer, and
 * each change (dialpad key, backspace, clear, paste, restored state) is followed by updateViews,
 * which redraws the number, country and buttons, then by updateDialpadVisibility, which shows the
 * filtered list in place of the contact list while digits exist and switches back when they are
 * gone. The filtered adapter is built lazily, paused in onPause and onDestroy, dropped when the
 * number empties, and refreshed on resume. Country name and code come from shared preferences, are
 * set from the country picker's result and feed phone formatting. Context menus handle copying and
 * pasting the number and per-contact invite or chat actions.
 */
package com.prisatro.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.contact.swig.CallableContactView2;
import com.prisatro.app.contact.swig.ContactListAdapter;
import com.prisatro.app.contact.swig.selectcontact.ContactSelectionManager;
import com.prisatro.app.contact.swig.selectcontact.NewCallSelectContact;
import com.prisatro.app.contact.swig.selectcontact.SelectContactController;
import com.prisatro.app.contact.swig.selectcontact.SelectContactFragment;
import com.prisatro.app.contact_selector.ContactChipsLayout;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.country_selector.CountrySelectListActivity;
import com.prisatro.app.dialpad.Dialpad;
import com.prisatro.app.dialpad.DataChangedListener;
import com.prisatro.app.dialpad.DialpadCountryListActivity;
import com.prisatro.app.dialpad.ContactActionListener;
import com.prisatro.app.dialpad.PhoneNumberSource;
import com.prisatro.app.dialpad.FilterableContactAdapter;
import com.prisatro.app.dialpad.FilteredContactAdapter;
import com.prisatro.app.dialpad.FilteredContactItemView;
import com.prisatro.app.dialpad.TangoOutHeaderView;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController;
import com.prisatro.app.home.navigation.fragment.NavigationHost;
import com.prisatro.app.home.navigation.fragment.ValueCallback;
import com.prisatro.app.invite.InviteUtils;
import com.prisatro.app.widget.BetterRecyclerView;
import com.prisatro.app.widget.EmptyViewLayout;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.model.CountryData;
import com.prisatro.call_base.util.FriendCacheManager;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.corefacade.contacts.ContactType;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.staging.R;

import java.util.List;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import me.tango.android.Widgets;
import me.tango.android.widget.VerticalDrawerLayout;

/**
 * Acts as its own host for the selection fragment and controller, as the number source, item
 * click, contact action and data change listener for the filtered adapter, and as the back press
 * and navigation target; many of these host callbacks have empty bodies here.
 */
@Breadcrumb(location = UILocation.BC_CONTACTS)
public class HomeContactsFragment extends SelectContactFragment
                                  implements
                                      MessengerMainActivity.BackPressedListener,
                                      SelectContactFragment.SelectContactFragmentHost,
                                      SelectContactController.Host,
                                      FilteredContactAdapter.ItemClickListener,
                                      PhoneNumberSource, ContactActionListener, DataChangedListener,
                                      NavigationHost,
                                      BundleConsumer {

  private TextView selectedCountryText;

  private View selectCountryButton;

  private TextView dialpadStatusText;

  /**
   * Key presses arrive through the OnDigitListener set in init.
   */
  private Dialpad dialpad;

  /**
   * Shown in place of contactsContainer while a number is being dialed; it gets a vertical
   * LinearLayoutManager in setupView and its adapter lazily in showDialpad.
   */
  private BetterRecyclerView dialpadListView;

  private ImageButton backspaceButton;

  private ImageButton clearTextButton;

  private FloatingActionButton callButton;

  /**
   * May be absent from the layout, so every use checks for null.
   */
  @Nullable
  private FloatingActionButton dialpadFab;

  private View dialpadCreditsCta;

  /**
   * Loaded in init from preferences, falling back to the user's own country, and replaced by
   * onActivityResult.
   */
  private String countryName;

  /**
   * Dialing prefix passed to the phone formatter and shown after a plus sign; also returned to the
   * filtered adapter through getCountryCode.
   */
  private String countryCode;

  /**
   * Passed to header creation and the contact table query, and gates setViewVisible: optional
   * views become visible only when this is true.
   */
  private boolean tangoOutMode;

  private SelectContactController contactSelector;

  /**
   * Selection result callback handed to the inherited fragment; its createEntry refuses a contact
   * hash that is already selected.
   */
  private ContactSelectionManager<Object> contactSelectAdapter;

  @Nullable
  private VerticalDrawerLayout verticalDrawer;

  private ValueCallback homeNavigation;

  /**
   * Set and cleared together with dialpadAdapter; maps a dialpad row id back to a Contact for the
   * context menus.
   */
  private FilteredContactAdapter.ContactProvider contactProvider;

  /**
   * Non-null while the dialed number has digits: created by showDialpad, paused and dropped by
   * hideDialpad. clearDialedNumber uses it to decide whether there was anything to clear.
   */
  private FilterableContactAdapter dialpadAdapter;

  private View contactsContainer;

  @Nullable
  private View contactPreview;

  @Nullable
  private View dialpadContainer;

  private TextView phoneNumberText;

  private TextView phoneCountryCodeText;

  /**
   * Subscription to the contacts permission request made in onAttach, disposed in onDestroy.
   */
  private Disposable disposable;

  /**
   * Request code that onActivityResult matches against the country picker's result.
   */
  private final int countryRequestCode = 100;

  /**
   * Dialpad key presses are accepted only while fewer than this many digits are dialed.
   */
  private final int maxPhoneDigits = 12;

  /**
   * Holds raw, unformatted digits; saved under EXTRA_DIALED_PHONE_NUMBER in onSaveInstanceState
   * and restored in setupView.
   */
  private DialedNumber dialedNumber = new DialedNumber();

  /**
   * Set when a non-empty number is restored from saved state; init then leaves the drawer as it
   * is, refreshState opens it without animation, and the flag is reset.
   */
  private boolean pendingDrawerOpen = false;

  private boolean dialpadVisible = false;

  /**
   * Gates onDataChanged so adapter callbacks do nothing before setupView has bound the views.
   */
  private boolean viewCreated = false;

  /**
   * Creates the fragment with arguments for a list that is not in TangoOut mode and that asks for
   * contacts permission.
   */
  public static HomeContactsFragment newInstance() {
    HomeContactsFragment homeContactsFragment = new HomeContactsFragment();

    final boolean tangoOutMode = false;
    final boolean needToAskForContactPermission = true;
    final Bundle arguments = createArguments(1, tangoOutMode, needToAskForContactPermission);
    homeContactsFragment.setArguments(arguments);

    return homeContactsFragment;
  }

  @Override
  public void setupView(View view, Bundle savedInstanceState) {
    super.setupView(view, savedInstanceState);

    contactsContainer = view.findViewById(R.id.contacts_container);

    verticalDrawer = (VerticalDrawerLayout) view.findViewById(R.id.vertical_drawer);

    phoneNumberText = (TextView) view.findViewById(R.id.phone_number);
    phoneCountryCodeText = (TextView) view.findViewById(R.id.phone_country_code);
    selectedCountryText = (TextView) view.findViewById(R.id.selected_country_text);
    selectCountryButton = view.findViewById(R.id.select_country);
    dialpadStatusText = (TextView) view.findViewById(R.id.dialpad_status_text);

    backspaceButton = (ImageButton) view.findViewById(R.id.backspace);
    clearTextButton = (ImageButton) view.findViewById(R.id.clearTextButton);

    dialpadFab = (FloatingActionButton) view.findViewById(R.id.btn_dialpad);
    callButton = (FloatingActionButton) view.findViewById(R.id.btn_call);

    dialpad = (Dialpad) view.findViewById(R.id.dialpad);
    dialpadListView = (BetterRecyclerView) view.findViewById(R.id.dialpad_list_view);
    LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

    dialpadListView.setLayoutManager(manager);

    dialpadCreditsCta = view.findViewById(R.id.dialpad_credits_cta);
    contactPreview = view.findViewById(R.id.contact_preview);
    dialpadContainer = view.findViewById(R.id.dialpad_container);

    // A non-empty saved number is restored and the drawer is marked for reopening, so the user
    // comes back to the dialpad with the same digits.
    if (savedInstanceState != null) {
      String dialedNumberString = savedInstanceState.getString("EXTRA_DIALED_PHONE_NUMBER", "");
      if (!TextUtils.isEmpty(dialedNumberString)) {
        dialedNumber.setNumber(dialedNumberString);
        pendingDrawerOpen = true;
      }
    }

    // Runs before init, so a restored number already shows the filtered list instead of the
    // contacts.
    updateDialpadVisibility();

    // Both lists register for context menus; onCreateContextMenu tells them apart by the view it
    // receives.
    registerForContextMenu(getListView());
    registerForContextMenu(dialpadListView);

    addScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      }
    });

    // Set last, so onDataChanged reaches the views only after all of them are bound.
    viewCreated = true;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    menuInflater.inflate(R.menu.menu_item_add_contact, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_add_contact) {
      InviteUtils.openAddFriends(getActivity(), FeedbackLogger.AddFriendsSourceType.AF_CONTAC_LIST_TAB_MENU);
      return true;
    } else {
      return false;
    }
  }

  /**
   * Arguments are parsed when first set and again, through accept, when new ones arrive for an
   * existing instance.
   */
  @Override
  public void setArguments(Bundle args) {
    super.setArguments(args);
    readArguments(args);
  }

  @Override
  public void accept(Bundle args) {
    readArguments(args);
    // Views are redrawn here only while resumed; onResume itself calls updateViews later.
    if (isResumed()) {
      updateViews();
      updateDialpadVisibility();
      refreshState();
    }
  }

  private void readArguments(Bundle args) {
  }

  @Override
  protected void onConfigureSections(ViewGroup container, EmptyViewLayout emptyView, @NonNull List<View> topContent, @NonNull List<View> bottomContent) {
    super.onConfigureSections(container, emptyView, topContent, bottomContent);

    // Two separate header instances are built because an Android view can have only one parent:
    // one goes above the list, the other into the empty view.
    topContent.add(createHeaderView(container, tangoOutMode));
    emptyView.setEmptyViewHeader(createHeaderView(container, tangoOutMode));
  }

  /**
   * Reads the source type from contactSelector, which has no null check here, so this must not run
   * before onAttach has created the controller.
   */
  private View createHeaderView(ViewGroup container, boolean isTangoOut) {
    FeedbackLogger.AddFriendsSourceType sourceType = contactSelector.getSourceType();

    View headerView;
    if (isTangoOut) {
      TangoOutHeaderView tangoOutHeaderView = new TangoOutHeaderView(getContext());

      InviteUtils.bindAddFriendsHeader(getContext(), sourceType, tangoOutHeaderView);

      headerView = tangoOutHeaderView;
    } else {
      headerView = InviteUtils.createAddFriendsHeader(getContext(), sourceType, container);
    }

    return headerView;
  }

  /**
   * Pauses and drops the filtered adapter and its provider, so the next non-empty number gets a
   * fresh adapter, then switches back to the contact list. With no adapter it only changes
   * visibility.
   */
  private void hideDialpad() {
    if (dialpadAdapter != null) {
      dialpadAdapter.pause();
      dialpadAdapter = null;
      contactProvider = null;

      notifyDataSetChanged();
    }

    dialpadListView.setVisibility(View.GONE);
    contactsContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Builds the filtered adapter over the reachable contact table only if none exists, passing this
   * fragment for its click, number source, contact action and data change roles; later calls reuse
   * it and only switch visibility.
   */
  private void showDialpad() {
    if (dialpadAdapter == null) {
      FilteredContactAdapter filteredContactAdapter = new FilteredContactAdapter(getContactTable(), this, this, this, this);
      contactProvider = filteredContactAdapter.getContactProvider();

      dialpadAdapter = filteredContactAdapter;

      dialpadListView.setAdapter(dialpadAdapter);
    }

    dialpadListView.setVisibility(View.VISIBLE);
    contactsContainer.setVisibility(View.GONE);
  }


  private ContactTable getContactTable() {
    return AppServices.getInstance().getContactService().getAllReachableTable(tangoOutMode, false, true);
  }

  /**
   * Matches the drawer to the pending state: a restored number opens it without animation;
   * otherwise a closed drawer means dialing is over, so the number is cleared and the dialpad
   * button shown. The two branches test pendingDrawerOpen oppositely, so at most one runs.
   */
  public void refreshState() {
    if (verticalDrawer != null) {
      if (pendingDrawerOpen && verticalDrawer.isDrawerClosed()) {
        openDrawer(false);
      }

      if (!pendingDrawerOpen && verticalDrawer.isDrawerClosed()) {
        clearDialedNumber();
        showDialpadFab();
      }

      // Consumed after one use, so later refreshes treat a closed drawer as idle.
      pendingDrawerOpen = false;
    }

    resetDialpadAdapter();
    onDataChanged();
  }

  /**
   * Returns true only when the filtered adapter existed, that is, when digits were dialed;
   * onBackPressed uses this to decide whether the press was consumed.
   */
  private boolean clearDialedNumber() {
    if (dialpadAdapter != null) {
      dialedNumber.clear();
      updateViews();
      updateDialpadVisibility();

      return true;
    }

    return false;
  }

  private void resetDialpadAdapter() {
    if (dialpadAdapter != null) {
      dialpadAdapter.refresh();
      onDialpadUpdated();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    refreshUi();
    updateViews();
    // Refreshes the filtered results when a number was left in place while the fragment was
    // paused.
    resetDialpadAdapter();
  }

  /**
   * With the drawer open, back closes it and clears the digits; with it closed, a non-empty number
   * is cleared; only otherwise does the press reach the parent. Example: drawer closed and 555
   * typed, the first press clears the number and the second goes to super.
   */
  @Override
  public boolean onBackPressed() {
    if (verticalDrawer != null && verticalDrawer.isDrawerOpen()) {
      verticalDrawer.closeDrawer(true);
      clearDialedNumber();
      return true;
    }

    if (clearDialedNumber()) {
      return true;
    }

    return super.onBackPressed();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (dialpadAdapter != null) {
      dialpadAdapter.pause();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (dialpadAdapter != null) {
      dialpadAdapter.pause();
    }

    // Stops delivery of the permission result once the fragment is destroyed.
    if (null != disposable) {
      disposable.dispose();
    }
  }

  /**
   * The filter is the raw digit string, without formatting or country code.
   */
  private void updateDialpadFilter() {
    if (dialpadAdapter != null) {
      dialpadAdapter.setFilter(dialedNumber.toString());
      notifyDataSetChanged();
    }
  }

  @Override
  public void onDataChanged() {
    // Ignored until the views are bound and whenever the fragment has no activity or is not added.
    if (viewCreated && getActivity() != null && isAdded()) {
      updateContactList();
    }
  }

  private void updateContactList() {

  }

  @Override
  protected int getLayoutResId() {
    return R.layout.home_fragment_contacts;
  }

  @Override
  public void onAttach(Activity activity) {
    // Asks for READ_CONTACTS as soon as the fragment attaches; the result is observed on the main
    // thread and, if granted, starts the friend cache.
    disposable = PermissionManager
        .getGlobalInstance()
        .requestPermission(Manifest.permission.READ_CONTACTS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> startCacheIfPermitted(result));

    // createEntry throws for a hash that is already selected, so each contact gets at most one
    // entry.
    contactSelectAdapter = new ContactSelectionManager<Object>(null, null) {
      @Override
      protected SelectionEntry createEntry(String contactHash) {
        if (contactSelectAdapter.isSelected(contactHash)) {
          throw new IllegalStateException("Already selected info for contact: " + contactHash);
        }

        return new SelectionEntry(true, null);
      }
    };

    final NewCallSelectContact.Builder builder = new NewCallSelectContact.Builder();
    builder.setSourceType(FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_CALL_ON_CONTACT_LIST);

    // Created before super.onAttach runs, because createHeaderView dereferences it without a null
    // check.
    contactSelector = new NewCallSelectContact(activity, this, builder.getBundle());
    super.onAttach(activity);

    // The selection manager is handed to the inherited fragment only after super.onAttach has run.
    setSelectedContacts(contactSelectAdapter);
    registerNavigation();
    refreshUi();
  }

  /**
   * Starts the friend cache only when the permission was granted; a denied result does nothing.
   */
  private static void startCacheIfPermitted(PermissionManager.PermissionResult result) throws Exception {
    if (result.isGranted()) {
      FriendCacheManager.start();
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // init needs the views bound in setupView and a live activity, so it runs once the activity
    // has been created.
    init();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == countryRequestCode) {
      // Only a successful pick changes anything; a cancelled picker keeps the current country.
      if (resultCode == Activity.RESULT_OK) {
        CountryData newCountry = CountrySelectListActivity.getSelectedCountry(data);

        countryName = newCountry.countryName;
        countryCode = newCountry.number;

        // Stored with apply so the choice is read back by init on later starts.
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("country_name", countryName);
        editor.putString("country_code", countryCode);
        editor.apply();

        // Redraws so the dialed number is reformatted for the new country code.
        updateViews();
      }
    }
  }

  @Override
  public void onContactAction(String hash, Contact contact, @NonNull View source) {
    String prefilledMessage = getString(R.string.pstn_popup_tangoout_send_invite_prefilled_message);
    TangoUtils.sendInviteSmsDisablingView(getActivity(), hash, prefilledMessage, source);
  }

  @Override
  protected ContactListAdapter createAdapter(@NonNull ViewGroup container) {
    return super.createAdapter(container);
  }

  /**
   * Wires the drawer, buttons, dialpad and country picker, then loads the stored country. Skipped
   * entirely when there is no activity or it is finishing.
   */
  @SuppressLint("RestrictedApi")
  private void init() {
    if (getActivity() == null || getActivity().isFinishing()) {
      return;
    }

    if (verticalDrawer != null) {
      // getDimension returns a float in pixels; the cast drops the fraction, for example 301.5
      // becomes 301.
      verticalDrawer.setDrawerHeight((int) getResources().getDimension(R.dimen.tangoout_dialpad_height));
      verticalDrawer.setVerticalDrawerListener(new VerticalDrawerLayout.VerticalDrawerListener() {
        @SuppressLint("RestrictedApi")
        @Override
        public void onDrawerClosed(View drawerView) {
          // The hosting activity may already be finishing when this is called
          Activity activity = getActivity();
          if (activity == null || activity.isFinishing()) {
            return;
          }

          Widgets.Log.i("HomeFragmentContacts", "onDrawerClosed " + drawerView);

          // On close the dialpad button comes back and the call button is hidden until the next
          // open.
          showDialpadFab();
          callButton.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onDrawerFullscreen(View drawerView) {
          Widgets.Log.i("HomeFragmentContacts", "onDrawerFullscreen " + drawerView);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
          Widgets.Log.i("HomeFragmentContacts", "onDrawerOpened " + drawerView);

          callButton.show();
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
          Widgets.Log.i("HomeFragmentContacts", "onDrawerSlide " + drawerView + " " + slideOffset);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
          Widgets.Log.i("HomeFragmentContacts", "onDrawerStateChanged " + newState);
        }});
      verticalDrawer.setMode(VerticalDrawerLayout.MODE_OPEN_ONLY);

      // On a fresh start the drawer is closed without animation and the call button hidden; after
      // a restore it is left for refreshState to open.
      if (!pendingDrawerOpen) {
        verticalDrawer.closeDrawer(false);
        callButton.setVisibility(View.INVISIBLE);
      }
    }

    // Both the country code text and the country button open the picker under countryRequestCode.
    final View.OnClickListener showCountries = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivityForResult(new Intent(getActivity(), DialpadCountryListActivity.class), countryRequestCode);
      }
    };

    phoneCountryCodeText.setOnClickListener(showCountries);
    selectCountryButton.setOnClickListener(showCountries);

    // Opens the copy/paste menu on long press when the clipboard holds text that parses as an
    // integer or when nothing is dialed yet; otherwise the long press is not consumed.
    phoneNumberText.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        final ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // isNumeric relies on Integer.parseInt, so clipboard text such as 5551234567, which is
        // above 2147483647, is rejected, as is text with spaces or dashes.
        boolean canPaste = clipboard.hasPrimaryClip() &&
                           clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) &&
                           isNumeric(clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        canPaste = canPaste || dialedNumber.isEmpty();

        if (canPaste) {
          getActivity().openContextMenu(phoneNumberText);
          return true;
        } else {
          return false;
        }
      }
    });

    registerForContextMenu(phoneNumberText);

    // A tap removes one digit; updateDialpadVisibility then hides the filtered list once the last
    // digit is gone.
    backspaceButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!dialedNumber.isEmpty()) {
          dialedNumber.deleteLastDigit();
          updateViews();
          updateDialpadVisibility();
        }
      }
    });

    // A long press clears the whole number and is consumed only if there was something to clear.
    backspaceButton.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (!dialedNumber.isEmpty()) {
          dialedNumber.clear();
          updateViews();
          updateDialpadVisibility();
          return true;
        } else {
          return false;
        }
      }
    });

    clearTextButton.setOnClickListener(v -> {
      dialedNumber.clear();
      updateViews();
      updateDialpadVisibility();
    });

    if (dialpadFab != null) {
      // This open is animated, so the call button stays hidden until onDrawerOpened shows it.
      dialpadFab.setOnClickListener(v -> openDrawer(true));
    }

    callButton.setOnClickListener(v -> {
    });

    // Key strings that do not parse as integers are dropped, and nothing is added once 12 digits
    // are dialed.
    dialpad.setListener(new Dialpad.OnDigitListener() {
      @Override
      public void onDigitPressed(String digit) {
        if (dialedNumber.length() < maxPhoneDigits && isNumeric(digit)) {
          dialedNumber.append(digit);
          updateViews();
          updateDialpadVisibility();
        }
      }
    });

    // Setting a listener makes both views clickable, so taps on them are taken in and do nothing.
    dialpadCreditsCta.setOnClickListener(noOpClickListener);
    dialpadStatusText.setOnClickListener(noOpClickListener);

    // Until a country is picked, the user's own country is shown.
    countryName = getPrefs().getString("country_name", AppServices.getInstance().getUserInfoService().getCountryName());
    countryCode = getPrefs().getString("country_code", AppServices.getInstance().getUserInfoService().getCountryCodeNumber());
    updateViews();
  }

  /**
   * True when Integer.parseInt accepts the whole string, meaning an optional sign followed by
   * decimal digits within int range. Null, empty input and values beyond 2147483647 give false.
   */
  private static boolean isNumeric(String str) {
    try {
      Integer.parseInt(str);
    } catch (NumberFormatException nfe) {
      return false;
    }

    return true;
  }

  /**
   * Mutable buffer holding exactly what was typed or pasted, without formatting; length checks,
   * filtering and saved state all read from it.
   */
  private static class DialedNumber {

    private final StringBuffer digits = new StringBuffer();

    private void clear() {
      digits.delete(0, digits.length());
    }

    void append(@NonNull String digit) {
      digits.append(digit);
    }


    /**
     * Replaces the whole contents; used for restored and pasted numbers.
     */
    public void setNumber(@NonNull String number) {
      clear();
      append(number);
    }


    public boolean isEmpty() {
      return digits.length() == 0 || TextUtils.isEmpty(toString());
    }

    /**
     * Does nothing on an empty buffer, so repeated backspaces never index below zero.
     */
    void deleteLastDigit() {
      if (!isEmpty()) {
        digits.deleteCharAt(digits.length() - 1);
      }
    }

    @Override
    public String toString() {
      return digits.toString();
    }

    public int length() {
      return digits.length();
    }
  }

  /**
   * Precedence groups the test as (neither contact view type) or (not callable), and either case
   * uses the inherited click. Only a callable contact shown in a CallableContactView2 or
   * FilteredContactItemView opens its context menu instead.
   */
  @Override
  public void onItemClick(View v, Contact contact) {
    if (!(v instanceof CallableContactView2) &&
        !(v instanceof FilteredContactItemView) ||
        !canCallContact(contact)) {
      super.onItemClick(v, contact);
    } else {
      v.showContextMenu();
    }
  }

  /**
   * Decides both click handling and whether the contact menu is filled; here it returns whatever
   * isTangoOutContact returns.
   */
  private boolean canCallContact(Contact contact) {
    if (isTangoOutContact(contact)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Paste is offered only for numeric clipboard text, and copy only when digits exist.
   */
  private void populateCopyPasteMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
    getActivity().getMenuInflater().inflate(R.menu.copy_paste, menu);

    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    final boolean canPaste = clipboard.hasPrimaryClip() &&
                             clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) &&
                             isNumeric(clipboard.getPrimaryClip().getItemAt(0).getText().toString());

    menu.findItem(R.id.paste).setVisible(canPaste);
    menu.findItem(R.id.copy).setVisible(!dialedNumber.isEmpty());
  }

  /**
   * Starts from the non-Tango item menu and turns items on: the call item for TangoOut contacts,
   * Tango chat for Tango contacts, otherwise ATM chat when the contact has an account id or the
   * ATM feature is enabled. Invite is always shown, so a non-Tango contact with no account id and
   * ATM off gets invite plus any call item.
   */
  private void populateContactMenu(Contact contact, ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
    menu.setHeaderTitle(contact.getShortDisplayName(AppServices.getInstance().getContactHelpService()));

    getActivity().getMenuInflater().inflate(R.menu.non_tango_contact_item, menu);

    if (isTangoOutContact(contact)) {
      menu.findItem(R.id.tango_out_call).setVisible(true);
    }

    final boolean atmFeatureEnabled = AppServices.getInstance().getAtmService().isAtmFeatureEnabled();

    if (contact.getContactType() == ContactType.CONTACT_TYPE_TANGO) {
      menu.findItem(R.id.tango_chat).setVisible(true);
    } else if (!TextUtils.isEmpty(contact.getAccountId()) || atmFeatureEnabled) {
      menu.findItem(R.id.atm_chat).setVisible(true);
    }

    menu.findItem(R.id.invite).setVisible(true);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);

    // The number field gets copy and paste items; list rows are resolved to a contact according to
    // which list raised the menu.
    if (v == phoneNumberText) {
      populateCopyPasteMenu(menu, v, menuInfo);
    } else {
      Contact contact = null;
      if (v == getListView()) {
        // The inherited list reports an AdapterContextMenuInfo whose target view carries its
        // contact.
        View targetView = ((AdapterView.AdapterContextMenuInfo)menuInfo).targetView;
        if (targetView instanceof CallableContactView2) {
          CallableContactView2 view = (CallableContactView2) targetView;
          contact = view.getContact();
        }
      }

      if (v == dialpadListView) {
        // The recycler view reports a row id, which the filtered adapter's provider maps back to a
        // contact.
        long id = ((BetterRecyclerView.ChildContextMenuInfo)menuInfo).id;
        contact = contactProvider.getContact(id);
      }

      // Contact items are added only for a callable contact; a row that yields no contact leaves
      // contact null.
      if (canCallContact(contact)) {
        populateContactMenu(contact, menu, v, menuInfo);
      }
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip;
    switch (item.getItemId()) {
      case R.id.copy:
        String number = dialedNumber.toString();
        // Copies the raw digits, not the formatted text shown on screen.
        clip = ClipData.newPlainText("phone number", number);
        clipboard.setPrimaryClip(clip);
        return true;
      case R.id.paste:
        clip = clipboard.getPrimaryClip();
        String clipboardNumber = clip.getItemAt(0).getText().toString();
        if (!TextUtils.isEmpty(clipboardNumber)) {
          // The text set here is replaced by updateViews with the formatted form of the same
          // digits.
          phoneNumberText.setText(clipboardNumber);
          dialedNumber.setNumber(clipboardNumber);
          updateViews();
          updateDialpadVisibility();
          return true;
        }

        // An empty clip returns false without reaching the inherited handler.
        return false;
      default:
        // Contact items are routed by menu info type, the same way the menu was built: list rows
        // through their target view, dialpad rows by id through contactProvider, which is null
        // once the dialpad is hidden.
        ContextMenu.ContextMenuInfo menuInfo = item.getMenuInfo();
        if (menuInfo instanceof AdapterView.AdapterContextMenuInfo) {
          View targetView = ((AdapterView.AdapterContextMenuInfo)menuInfo).targetView;
          if (targetView instanceof CallableContactView2) {
            CallableContactView2 view = (CallableContactView2) targetView;

            if (handleContactMenuItem(item, view.getContact())) {
              return true;
            }
          }
        }

        if (menuInfo instanceof BetterRecyclerView.ChildContextMenuInfo) {
          long id = ((BetterRecyclerView.ChildContextMenuInfo)menuInfo).id;

          if (contactProvider != null && handleContactMenuItem(item, contactProvider.getContact(id))) {
            return true;
          }
        }
    }

    return super.onContextItemSelected(item);
  }

  /**
   * Both chat items open a conversation; other ids return false so the caller can pass them on.
   */
  private boolean handleContactMenuItem(MenuItem item, Contact contact) {
    switch (item.getItemId()) {
      case R.id.invite:
        inviteContact(contact, null);

        return true;

      case R.id.tango_chat:
      case R.id.atm_chat:
        openConversation(contact);

        return true;
    }

    return false;
  }

  /**
   * Hides the dialpad button and opens the drawer. For an instant open the call button is shown at
   * once; for an animated open it stays hidden until onDrawerOpened calls show.
   */
  @SuppressLint("RestrictedApi")
  private void openDrawer(boolean isAnimatedOpen) {
    if (dialpadFab != null) {
      dialpadFab.setVisibility(View.INVISIBLE);
    }

    if (verticalDrawer != null) {
      if (isAnimatedOpen) {
        callButton.setVisibility(View.INVISIBLE);
      } else {
        callButton.setVisibility(View.VISIBLE);
      }

      verticalDrawer.openDrawer(isAnimatedOpen);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Raw digits are saved, so after a restore they are formatted again for the current country
    // code.
    outState.putString("EXTRA_DIALED_PHONE_NUMBER", dialedNumber.toString());
  }

  /**
   * showView still defers to tangoOutMode, so the scale-in animation is started even when the
   * button is set to gone.
   */
  private void showDialpadFab() {
    if (dialpadFab != null) {
      showView(dialpadFab);

      Animation scaleAnimationIn = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_fab_in);
      dialpadFab.startAnimation(scaleAnimationIn);
    }
  }

  /**
   * Zero digits hide and drop the filtered list; any digit shows it and reapplies the filter.
   * Typing 5 then 55 filters twice with the same adapter.
   */
  private void updateDialpadVisibility() {
    if (dialedNumber.length() == 0) {
      hideDialpad();
    } else {
      showDialpad();
      updateDialpadFilter();
    }
  }

  @SuppressLint("SetTextI18n")
  private void updateViews() {
    // Example: digits 5551234 with country code 1 are formatted by the phone format helper, and
    // the code field shows +1.
    final String formattedDialedNumber = AppServices.getInstance().getPhoneFormatHelper()
                                           .format(dialedNumber.toString(), countryCode);

    phoneNumberText.setText(formattedDialedNumber);
    selectedCountryText.setText(countryName);
    phoneCountryCodeText.setText("+" + countryCode);

    int dialedDigits = dialedNumber.length();

    // Backspace, clear and call depend only on whether any digit is dialed.
    backspaceButton.setVisibility(dialedDigits > 0 ? View.VISIBLE : View.GONE);
    clearTextButton.setVisibility(dialedDigits > 0 ? View.VISIBLE : View.GONE);
    callButton.setEnabled(dialedDigits > 0);

    dialpadCreditsCta.setVisibility(shouldShowCredits() ? View.VISIBLE : View.INVISIBLE);

    updateContactList();

    showView(contactPreview);
    showView(dialpadContainer);
    // The dialpad button is shown only while the drawer is closed, and hidden when there is no
    // drawer.
    setViewVisible(dialpadFab, verticalDrawer != null && verticalDrawer.isDrawerClosed());
  }

  private void showView(@Nullable View view) {
    setViewVisible(view, true);
  }

  // Views are only ever shown in TangoOut mode
  private void setViewVisible(@Nullable View view, boolean visible) {
    // These views may be missing from the layout, so a null view is skipped.
    if (view == null) {
      return;
    }

    view.setVisibility(tangoOutMode && visible ? View.VISIBLE : View.GONE);
  }

  private SharedPreferences getPrefs() {
    // Uses the application instance for the preferences, so they can be read even when the
    // fragment has no activity.
    return TangoApplication.getInstance().getSharedPreferences("recent_calls.prefs", Context.MODE_PRIVATE);
  }

  /**
   * Returns false for every contact, null included.
   */
  public boolean isTangoOutContact(@Nullable Contact contact) {
    return false;
  }

  private boolean shouldShowCredits() {
    return false;
  }

  /**
   * Serves the PhoneNumberSource role with the current country code.
   */
  @Override
  public String getCountryCode() {
    return countryCode;
  }

  @Override
  public String getPhoneNumber() {
    // The raw dialed digits, not the formatted text shown on screen.
    return dialedNumber.toString();
  }

  /**
   * Stateless, so one static instance is shared by every fragment.
   */
  private static final View.OnClickListener noOpClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Intentionally does nothing
    }
  };

  public static Bundle createEmptyArguments() {
    return new Bundle();
  }

  /**
   * Builds arguments carrying a number to dial under EXTRA_PHONE_TO_DIAL and the selectMode flag
   * under EXTRA_START_CALL.
   */
  public static Bundle createDialArguments(@NonNull String phone, boolean selectMode) {
    final Bundle bundle = new Bundle();
    bundle.putString("EXTRA_PHONE_TO_DIAL", phone);
    bundle.putBoolean("EXTRA_START_CALL", selectMode);

    return bundle;
  }

  @Override
  public boolean isPageSelected(HomeNavigationPageController.NavigationPageId pageId) {
    // True only for the contacts page id.
    return HomeNavigationPageController.NavigationPageId.CONTACT.equals(pageId);
  }

  @Override
  public void setPageVisible(HomeNavigationPageController pageController, boolean isVisible) {
  }

  @Override
  public void setResult2(final Bundle bundle) {
  }

  @Override
  public void finishActivity(int result) {
  }

  private void refreshUi() {
  }

  private void registerNavigation() {
    // Hands this fragment to the navigation callback only when one has been set.
    if (homeNavigation != null) {
      homeNavigation.onValueReceived(this);
    }
  }

  @Override
  public SelectContactController getAdapter() {
    // Returns the controller created in onAttach; it is null before attach.
    return contactSelector;
  }

  @Override
  @Nullable
  public ContactSelectionManager getResultCallback() {
    // Returns the selection manager created in onAttach; it is null before attach.
    return contactSelectAdapter;
  }

  @Override
  public void showToast(final String text) {
    int duration = Toast.LENGTH_SHORT;

    Toast toast = Toast.makeText(getActivity(), text, duration);

    toast.show();
  }

  @Override
  public void showLoading(final String message, boolean isCancellable) {
    TangoUtils.assertInNonProduction(false);
  }

  @Override
  public void showProgress() {
    TangoUtils.assertInNonProduction(false);
  }

  @Override
  public void hideProgress() {
  }

  @Override
  public void showAlert(String titleText, String messageText) {
  }

  @Override
  public void onResumeChips() {
  }

  @Override
  public void onScrolling() {
  }

  @Override
  public void onContactHashSelected(String hash, String accountId) {
  }

  @Override
  public boolean handleBackPress() {
    return false;
  }

  @Override
  public void onDataRefreshed() {
  }

  @Override
  public int getPageBadgeCount(HomeNavigationPageController pageController) {
    return 0;
  }

  @Override
  public int getConversationCount() {
    return 0;
  }

  @Override
  public void attachFragment(SelectContactFragment fragment) {

  }

  @Override
  public void setChipListener(ContactChipsLayout.ChipListener chipListener) {

  }

  @Override
  public void setChipContactIds(Set<String> contactIds) {
  }

  @Override
  public void setSelectedIds(Set<String> contactIds) {
  }

  @Override
  public void setLocked2(boolean locked) {
  }

  public void onDialpadUpdated() {
  }

}

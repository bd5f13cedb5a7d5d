/*
 * Common base for contact-picker screens. It holds the selection limit, feature mask and flags
 * fixed at construction, sorts a set of raw selected ids into typed buckets, and builds the
 * action-bar title from counts. classifyContacts tests each id against the TC service, then an
 * email pattern, a tel: URI, the contact service and a phone pattern, hands the buckets to
 * submitContacts and submitGroups, and reports counts through onCountsChanged. Lifecycle, menu and
 * logging hooks do nothing by default, while createView and onSelectionCountChanged throw unless a
 * subclass overrides them.
 */
package com.prisatro.app.contact.swig.selectcontact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.util.Log;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Base controller for contact selection screens.
 *
 * <p>
 * The controller relays the commands related to the android flow (results, dialogs,
 * progress, activity navigation) to its {@link Host}.
 * </p>
 */
public abstract class SelectContactController {

    /**
     * Uses the runtime class, so the simple name is that of the concrete subclass.
     */
    private final String TAG = "Tango." + this.getClass().getSimpleName();

    /**
     * Implemented by the screen that hosts the controller; TangoOutCallSelectContact casts its
     * Context to this type.
     */
    public interface Host {
        void setResult2(Bundle result);

        void finishActivity(int requestCode);

        void startActivityForResult(Intent data, int requestCode);

        void showAlert(String title, String message);

        void showToast(String message);

        void showLoading(String message, boolean cancelable);

        void showProgress();

        void hideProgress();

        @Nullable
        ContactSelectionManager getResultCallback();

        /**
         * Read by getHostCount, which subclasses use when logging a cancel.
         */
        public int getConversationCount();
    }


    /**
     * Null until inflateContent runs, and stays null if createView returns null.
     */
    @Nullable
    private View contentView;

    private final Host host;
    private final Bundle arguments;
    /**
     * Tested with hasFeature, where any shared bit counts.
     */
    private final int featureMask;

    private final int maxSelection;

    /**
     * Derived in the constructor from maxSelection and exclusive, and never changed afterwards.
     */
    private boolean multiSelect = false;
    private boolean exclusive;
    /**
     * The value passed in, possibly with one extra bit ORed in by the constructor.
     */
    private int flags;
    private int preselectedCount = 0;
    private boolean showKeyboard;
    private FeedbackLogger.AddFriendsSourceType sourceType;
    protected final Context m_context;

    public SelectContactController(Context context,
                                   Bundle arguments,
                                   int featureMask,
                                   int maxSelection,
                                   boolean exclusive,
                                   int flags,
                                   Host host,
                                   int preselectedCount,
                                   FeedbackLogger.AddFriendsSourceType sourceType) {

        // Same as the full constructor with showKeyboard false.
        this(context, arguments, featureMask, maxSelection, exclusive, flags, host, preselectedCount, false, sourceType);

    }


    public SelectContactController(Context context,
            Bundle arguments,
            int featureMask,
            int maxSelection,
            boolean exclusive,
            int flags,
            Host host,
            int preselectedCount,
            boolean showKeyboard,
            FeedbackLogger.AddFriendsSourceType sourceType) {

        // -1 stands for an unlimited selection
        if(maxSelection != -1 && maxSelection <= 0) {
            // For example, 0 or -5 are rejected, while -1, 1 and 10 are accepted.
            throw new InvalidParameterException("Invalid maxSelection. Should be positive or MAX_SELECTION_INFINITE, found=" + maxSelection);
        }

        m_context = context;
        this.host = host;
        this.arguments = arguments;

        this.featureMask = featureMask;
        this.maxSelection = maxSelection;
        this.exclusive = exclusive;
        // maxSelection 1 gives single-select; -1 or 10 give multi-select only when exclusive is
        // false.
        this.multiSelect = (maxSelection == -1 || maxSelection > 1) && !this.exclusive;
        this.flags = flags;
        this.preselectedCount = preselectedCount;
        this.showKeyboard = showKeyboard;
        this.sourceType = sourceType;
        // hasExtraFlag runs during this constructor, before subclass fields are initialized, so
        // overrides must not rely on them. Example: max 5 and non-exclusive with flags 0 gives 1;
        // max 1 and exclusive with flags 72 stays 72 while hasExtraFlag is false.
        if(!isSingleExclusive()) {
            this.flags |= 1;
        } else if(hasExtraFlag()) {
            this.flags |= 0x20;
        }

        Log.d(TAG, "maxSelection=" + maxSelection);
    }

    public boolean hasFeature(int feature) {
        // True if any bit overlaps, unlike hasFlag, which needs every bit: with a mask of 1,
        // hasFeature(3) is true while the same test through hasFlag would be false.
        return (featureMask & feature) != 0;
    }

    /**
     * Perform a classification of the contacts ids and dispatch to handlers.
     * @param ids identifiers of the contacts we want to process
     * @param arguments custom arguments that will be forwarded to the submitContacts method.
     */
    public void classifyContacts(final Set<String> ids, final Bundle arguments) {
        // New sets are built on each call, so the buckets handed to subclasses belong to this call
        // only.
        final Set<String> contacts = new HashSet<>();
        final Set<String> tangoOutOneOnOneContacts = new HashSet<>();
        final Set<String> tangoOutGroupContacts = new HashSet<>();
        final Set<String> emialContacts = new HashSet<>();
        final Set<String> phoneContacts = new HashSet<>();
        int count = 0;

        for (String contactHash : ids) {
            // test for tango out conversation hash
            final TCDataConversationSummary summary = getTCService().getConversationSummaryById(contactHash);
            if (summary != null) {
                if (summary.getIsGroupChat()) {
                    tangoOutGroupContacts.add(contactHash);
                    // A group adds its member count, so one group of 4 members plus one email
                    // gives a count of 5 and a group count of 1.
                    count += getGroupMemberCount(contactHash);
                } else {
                    tangoOutOneOnOneContacts.add(contactHash);
                    count++;
                }
            } else if (Patterns.EMAIL_ADDRESS.matcher(contactHash).matches()) {
                // user selected an email address directly
                emialContacts.add(contactHash);
                count++;
            } else if (isTelUri(contactHash)) {
                // Stored without its "tel:" prefix; phone numbers, in either form, never add to
                // the count.
                phoneContacts.add(decode(contactHash));
            } else if (getContactService().getContactByHash(contactHash) != null) {
                contacts.add(contactHash);
                count++;
            } else if (Patterns.PHONE.matcher(contactHash).matches()) {
                // Ids that match no branch are dropped without notice.
                phoneContacts.add(contactHash);
            }
        }

        // Contacts are submitted before groups, and counts are reported last.
        submitContacts(tangoOutOneOnOneContacts, contacts, emialContacts, phoneContacts, arguments);
        submitGroups(tangoOutGroupContacts, arguments);
        onCountsChanged(count, tangoOutGroupContacts.size());
    }

    public final int getMaxSelection() {
        return maxSelection;
    }

    protected final static TCService getTCService() {
        // Looked up on every call from the AppServices singleton rather than cached.
        return AppServices.getInstance().getTCService();
    }

    protected final static ContactService getContactService() {
        return AppServices.getInstance().getContactService();
    }

    public Bundle getArguments() {
        return arguments;
    }

    public String buildTitle(int contactCount, int groupCount) {
        boolean empty = contactCount == 0 && groupCount == 0;

        // With nothing selected the subclass's getTitle chooses the text; otherwise each non-zero
        // count adds a plural phrase.
        if (empty) {
            // Let implementation choose the title to display when none selected.
            return getTitle(0);
        }

        // Build up a title based on the counts of the selected people and groups
        List<String> all = new ArrayList<>(2);

        if (contactCount > 0) {
            String contacts = m_context.getResources().getQuantityString(
                    R.plurals.select_contact_actionbar_title_actionmode_friend_selected, contactCount, contactCount);
            all.add(contacts);
        }

        if (groupCount > 0) {
            String group = m_context.getResources().getQuantityString(
                    R.plurals.select_contact_actionbar_title_actionmode_group_selected, groupCount, groupCount);
            all.add(group);
        }

        TangoUtils.assertOnlyWhenNonProduction(all.size() == 1 || all.size() == 2,
                "At this point titles should contains 1 or 2 items");

        // For example, 3 contacts and no groups return just the friend phrase; 2 contacts and 1
        // group are joined through the both-selected string, with the contact phrase first.
        if (all.size() == 1) {
            return all.get(0);
        } else {
            return m_context.getResources().getString(
                    R.string.select_contact_actionbar_title_actionmode_both_selected, all.get(0), all.get(1));
        }
    }

    protected String getTitle(int count) {
        // The count argument is ignored here; only the selection limit chooses between the one and
        // many titles.
        if (getMaxSelection() == 1) {
            return m_context.getResources().getString(R.string.select_contact_actionbar_title_one);
        } else {
            return m_context.getResources().getString(R.string.select_contact_actionbar_title_many);
        }
    }

    public final boolean isExclusive() {
        return exclusive;
    }

    public final boolean isMultiSelect() {
        return multiSelect;
    }

    public final boolean isSingleSelect() {
        return !isMultiSelect();
    }

    protected final boolean isSingleExclusive() {
        // True only for a limit of 1 combined with exclusive; this decides which flag bit the
        // constructor adds.
        return maxSelection == 1 && isExclusive();
    }

    public View getContentView() {
        return contentView;
    }

    public final void inflateContent(@Nullable ViewGroup parent) {
        // Must run before updateVisibility, which relies on contentView.
        contentView = createView(parent);
    }

    public void onStart() {
        // default implementation
    }

    public Host getHost() {
        return host;
    }

    public void onStop() {
        // default implementation
    }

    public void updateVisibility(boolean visible) {
        // In production a null view is skipped without error; the assertion only fires in
        // non-production builds.
        TangoUtils.assertOnlyWhenNonProduction(contentView != null, "validation view status update but is null");
        if(contentView != null) {
            contentView.setVisibility(visible? View.VISIBLE : View.GONE);
        }
    }

    protected View createView(ViewGroup parent) {
        // Subclasses that inflate content must override this, or inflateContent throws.
        throw new IllegalStateException("Method should have been overriden by child class.");
    }

    public void prepareMenu(Menu menu, boolean hasSelection) {

    }

    public void onSelectionCountChanged(int selectedCount) {
        // The compose subclasses override this to drive the send button and the bar.
        throw new IllegalStateException("Method should have been overriden by child class.");
    }

    /**
     * Submit contacts into the controller. The controller can choose to take any
     * action on this.
     * @param oneOnOneTangoOutContacts one on one tangoOut conversation hash
     * @param contacts tango contact hashes
     * @param emails email addresses to be contacted using tango out feature.
     * @param phoneNumbers phone numbers to be contacted using tango out feature
     * @param arguments bundle that should have been passed in classifyContacts call.
     */
    protected abstract void submitContacts(final Set<String> oneOnOneTangoOutContacts,
                                        final Set<String> contacts,
                                        final Set<String> emails,
                                        final Set<String> phoneNumbers,
                                        final Bundle arguments);

    /**
     * Submit groups into the controller
     * @param groups group identifiers to be processed
     * @param arguments custom arguments that were passed as argument in the classifyContacts call.
     */
    protected abstract void submitGroups(final Set<String> groups, final Bundle arguments);

    /**
     * Called with the current search filter, which subclasses use to tell search picks from list
     * picks.
     */
    public void onContactToggled(boolean wasAdded, String filter, Contact contact){}

    protected final void deliverResult(Bundle result) {
        // A null bundle is passed on unchanged; the compose send button relies on this.
        host.setResult2(result);
    }

    protected final void finishActivity(int resultCode) {
        host.finishActivity(resultCode);
    }

    protected final void startActivityForResult(Intent data, int requestCode) {
        host.startActivityForResult(data, requestCode);
    }

    protected final void showAlert(String title, String message) {
        host.showAlert(title, message);
    }

    protected final void showToast(String text) {
        host.showToast(text);
    }

    protected final void showLoading(String message, boolean cancelable) {
        host.showLoading(message, cancelable);
    }

    protected final void showProgress() {
        host.showProgress();
    }

    protected final void hideProgress() {
        host.hideProgress();
    }

    protected static StringVector toStringVector(Set<String> set) {
        // Element order follows the set's iteration order, which a HashSet does not fix.
        final String keys[] = new String[set.size()];
        set.toArray(keys);
        return TangoUtils.fromStringArray(keys);
    }

    protected final int getFlags() {
        return flags;
    }

    public final boolean hasFlag(int mask) {
        // All bits of the mask must be set: with flags 72, hasFlag(8) is true and hasFlag(9) is
        // false.
        return (flags & mask) == mask;
    }

    protected final int getHostCount() {
        return host.getConversationCount();
    }

    protected final int getGroupMemberCount(String conversationId) {
        // Fetches the summary again by id, so the count reflects the TC service at the time of the
        // call.
        return ConversationWrapperCache.getOrCreate(getTCService().getConversationSummaryById(conversationId)).getMemberCount();
    }

    private static boolean isTelUri(@NonNull String phone) {
        // The && means decode runs only after the "tel:" prefix is confirmed; for example
        // "tel:12345" is tested as "12345".
        return phone.startsWith("tel:") && Patterns.PHONE.matcher(decode(phone)).matches();
    }

    private static String decode(@NonNull String phone){
        // Drops the first four characters, which is the "tel:" prefix when called after isTelUri.
        return phone.substring(4);
    }

    public void onSearchCleared() {
        // default implementation
    }

    protected void onCountsChanged(int contactsCount, int groupCount){

    }

    public boolean createMenu(Menu menu, MenuInflater inflater) {
        return false;
    }

    public boolean onOptionsItemSelected(MenuItem item){
        return false;
    }

    protected void logScreenEnter() {

    }

    // default implementation
    protected boolean hasExtraFlag() {
        return false;
    }

    protected void onAttached() {

    }

    public int getPreselectedCount() {
        return preselectedCount;
    }

    public boolean isShowKeyboard() {
        return showKeyboard;
    }

    public FeedbackLogger.AddFriendsSourceType getSourceType() {
        return sourceType;
    }

    protected String getTitleSuffix(){
        return null;
    }

    protected String getSubtitle(){
        return null;
    }

    public int getRequestCode() {
        // -1 by default, for controllers that start no activity for a result.
        return -1;
    }

    protected void onResult(ContactSelectionManager<Object> result) {

    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    protected void onCancelled() {

    }

    protected void onSaveInstanceState(Bundle outState) {

    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {

    }
}

/*
 * Lists invitable contacts, lets the user select some, and sends them invites by SMS and email.
 * Each selection carries an InviteDisplayInfo (an index plus PHONE_NUMBER or EMAIL) that says
 * which of the contact's invitable ids to use. When a contact has exactly one id, createEntry
 * picks it at once. When it has several, a picker dialog calls selectInviteInfo with the user's
 * choice. onValidate stamps an inviteId and calls sendInvites, which shows a confirmation when SMS
 * are involved, launches the email composer and the SMS invite, and sets the
 * isSendingSms/isSendingEmail flags. updateInviteState turns those flags into the view mode and
 * the selection lock, and a delayed handler message or the email activity result ends the sending
 * state. The sending state is kept across recreation through the saved instance bundle.
 */
package com.prisatro.app.invite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.ContactListAdapter;
import com.prisatro.app.contact.swig.ContactListEmptyView;
import com.prisatro.app.contact.swig.ContactSelectionFragment;
import com.prisatro.app.contact.swig.selectcontact.ContactSelectionManager;
import com.prisatro.app.facebook.FacebookEventLogger;
import com.prisatro.app.invite.ContactInviteItemView.InviteDisplayInfo;
import com.prisatro.app.invite.ContactInviteItemView.InviteDisplayInfo.DisplayKind;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.activity.ActivityHelperBase;
import com.prisatro.call_base.dialogs.AlertDialogFragment;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactHelpService;
import com.prisatro.corefacade.contacts.PhoneNumbersAndEmails;
import com.prisatro.corefacade.util.ContactsPhoneNumberVec;
import com.prisatro.corefacade.util.PhoneNumber;
import com.prisatro.corefacade.util.PhoneTypeEnum;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.util.Log;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import me.tango.android.utils.DisplayUtils;

public final class InviteContactListFragment extends ContactSelectionFragment<InviteDisplayInfo> implements
        ContactListSelectToInviteView.OnValidateListener, ContactInviteListener, AlertDialogFragment.ResultListener {

    /**
     * Dialog listing one contact's invitable phone numbers followed by its emails, and handing the
     * picked entry back to the enclosing InviteContactListFragment.
     */
    public static class PickInviteInfoDialogFragment extends DialogFragment {

        /**
         * Only the contact hash travels in the arguments, so a recreated dialog looks the contact
         * up again instead of holding a Contact.
         */
        public static PickInviteInfoDialogFragment newInstance(final String contactHash) {
            final PickInviteInfoDialogFragment fragment = new PickInviteInfoDialogFragment();
            final Bundle args = new Bundle();
            args.putString(InviteContactListFragment.EXTRA_CONTACT_HASH, contactHash);

            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public void onResume() {
            super.onResume();

            Contact c = AppServices.getInstance().getContactService().getContactByHash(getArguments().getString(
                    InviteContactListFragment.EXTRA_CONTACT_HASH));

            if (c == null) {
                dismiss();
                return;
            }

            PhoneNumbersAndEmails pne = c.getInvitableSocialIds(AppServices.getInstance().getContactHelpService(), false);
            if (pne != null && (pne.getEmailSize() != 0 || pne.getPhoneNumberSize() != 0)) {
                return;
            }

            dismiss();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Contact contact = AppServices.getInstance().getContactService()
                    .getContactByHash(getArguments().getString(InviteContactListFragment.EXTRA_CONTACT_HASH));

            ContactHelpService contactHelpService = AppServices.getInstance().getContactHelpService();

            // choices and adapter are filled in the same order so that the clicked position
            // indexes both. Phones come first with indexes 0..n-1, then emails restart at 0; with
            // 2 phones and 1 email, which=2 maps to InviteDisplayInfo(0, EMAIL).
            final List<InviteDisplayInfo> choices = new ArrayList<>();
            final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.select_dialog_item);

            // A missing contact yields null ids, and the dialog then shows an empty list.
            final PhoneNumbersAndEmails socialIds = contact != null
                    ? contact.getInvitableSocialIds(contactHelpService, false) : null;
            if (socialIds != null) {
                for (int i = 0, size = socialIds.getPhoneNumberSize(); i < size; i++) {
                    choices.add(new InviteDisplayInfo(i, DisplayKind.PHONE_NUMBER));
                    adapter.add(PickInviteInfoDialogFragment.getPhoneLabel(getActivity(), socialIds.getPhoneNumberByIndex(i)));
                }

                for (int i = 0, size = socialIds.getEmailSize(); i < size; i++) {
                    choices.add(new InviteDisplayInfo(i, DisplayKind.EMAIL));
                    adapter.add(PickInviteInfoDialogFragment.getEmailLabel(getActivity(), socialIds.getEmailByIndex(i)));
                }
             }

            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.invite_contact_prompt)
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is shown on the parent's child fragment manager, so the
                            // required host lookup resolves to that fragment, which records the
                            // choice through trySelect.
                            TangoUtils.findHostRequired(PickInviteInfoDialogFragment.this, InviteContactListFragment.class)
                                    .selectInviteInfo(contact.getHash(), choices.get(which));
                            dismiss();
                        }
                    })
                    .create();
        }

        /**
         * Maps the phone type to a labelled format string; any type other than home, main, work or
         * mobile falls back to the "other" label, and the formatted number is inserted into it.
         */
        private static String getPhoneLabel(Context context, final PhoneNumber number) {
            int resId;
            if (number.phoneType() == PhoneTypeEnum.PHONE_TYPE_HOME) {
                resId = R.string.invite_contact_text_home;
            } else if (number.phoneType() == PhoneTypeEnum.PHONE_TYPE_MAIN) {
                resId = R.string.invite_contact_text_main;
            } else if (number.phoneType() == PhoneTypeEnum.PHONE_TYPE_WORK) {
                resId = R.string.invite_contact_text_work;
            } else if (number.phoneType() == PhoneTypeEnum.PHONE_TYPE_MOBILE) {
                resId = R.string.invite_contact_text_mobile;
            } else {
                resId = R.string.invite_contact_text_other;
            }

            return context.getString(resId,
                            AppServices.getInstance().getPhoneNumberService().getFormattedString(number));
        }

        private static String getEmailLabel(Context context, final String email) {
            return context.getString(R.string.invite_contact_email, email);
        }
    }

    /**
     * Implemented by an ancestor to supply the bottom select-to-invite bar that this fragment
     * drives.
     */
    public interface InviteViewHost { ContactListSelectToInviteView getInviteView(); }

    public static InviteContactListFragment newInstance() {
        InviteContactListFragment contactListFragment = new InviteContactListFragment();
        // The value 500 is handed to the base class through createArguments, which stores it in
        // the fragment arguments.
        contactListFragment.setArguments(createArguments(500));
        return contactListFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Resolved once at attach; onDataChanged, onLockedAttempt and updateInviteState
        // dereference host without a null check.
        host = TangoUtils.findHostRequired(this, InviteViewHost.class);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the default selection manager so that selecting a contact also decides which
        // phone or email will be invited.
        setSelectedContacts(new ContactSelectionManager<InviteDisplayInfo>(getArguments(), savedInstanceState, getActivity()) {

            @Override
            protected ContactSelectionManager<InviteDisplayInfo>.SelectionEntry createEntry(String hash) {
                if (isSelected(hash)) {
                    throw new IllegalStateException("Already selected info for contact: " + hash);
                }

                final Contact contact = AppServices.getInstance().getContactService().getContactByHash(hash);
                final ContactHelpService contactHelpService = AppServices.getInstance().getContactHelpService();
                final PhoneNumbersAndEmails socialIds = contact.getInvitableSocialIds(contactHelpService, false);

                // The total id count picks the case: 0 aborts, 1 selects immediately, and 2 or
                // more defers to the picker. For example, 0 phones and 1 email gives EMAIL index
                // 0, and 1 phone and 0 emails gives PHONE_NUMBER index 0.
                final int socialIdsNum = socialIds.getEmailSize() + socialIds.getPhoneNumberSize();
                switch (socialIdsNum) {
                case 0:
                    throw new InvalidParameterException("Contact has nothing to select from, aborting.");
                case 1: {
                    final InviteDisplayInfo socialData;
                    if (socialIds.getEmailSize() == 1) {
                        socialData = new InviteDisplayInfo(0, DisplayKind.EMAIL);
                    } else {
                        socialData = new InviteDisplayInfo(0, DisplayKind.PHONE_NUMBER);
                    }

                    return new SelectionEntry(true, socialData);
                }
                default: {
                    // The picker later calls selectInviteInfo, which runs trySelect with the
                    // chosen InviteDisplayInfo.
                    showPickInviteInfo(hash);
                    // Do not select for now because we need to choose if there's more than one phone or email
                    return new SelectionEntry(false, null);
                }
                }
            }
        });

        // Finalizes the 'Sending' state a short while after SMS invites have been sent, unless emails are
        // still being sent.
        //
        m_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The handler carries only the finalize-SMS message; any other id is treated as an
                // error.
                if (msg.what != M_ID_FINALIZE_SMS) {
                    throw new InvalidParameterException("Invalid message=" + msg.what);
                }

                // The SMS part is considered done here, but if an email composer is still
                // outstanding the state stays SENDING until onEmailSent.
                isSendingSms = false;
                if (isSending()) {
                    return;
                }

                // Both flags false returns the bar to SELECTION mode and unlocks the selection;
                // clearing afterwards drops the contacts just invited.
                updateInviteState(false, false, InviteContactListFragment.this.isResumed());
                clearSelection();
            }
        };
    }

    @Override
    protected void setupView(View view, Bundle savedInstanceState) {
        super.setupView(view, savedInstanceState);

        // When the activity is finishing or there is no invite view, the listener, padding and
        // restored sending state are all skipped.
        if (getActivity().isFinishing() || host.getInviteView() == null) {
            return;
        }

        host.getInviteView().setListener(this);

        // Full height of the bottom bar, its own height plus padding above and below. It is added
        // to the list's bottom padding so the list content can scroll clear of the bar.
        final int selectToInviteViewFullHeight =
                getContext().getResources().getDimensionPixelSize(R.dimen.contact_list_select_view_height)
                        + getContext().getResources().getDimensionPixelSize(R.dimen.contact_list_select_view_padding) * 2;

        final ListView listView = getListView();
        getListView().setPadding(listView.getPaddingLeft(), listView.getPaddingTop(),
                listView.getPaddingRight(), listView.getPaddingBottom() + selectToInviteViewFullHeight);

        // Restores what onSaveInstanceState wrote. Keys are written there only for non-default
        // values, so absent keys fall back to 0, false or null.
        if (savedInstanceState != null) {
            inviteTimePressed = savedInstanceState.getLong(KEY_TIME_INVITE_PRESSED, 0);
            isSendingSms = savedInstanceState.getBoolean(KEY_IS_SENDING_SMS, false);
            isSendingEmail = savedInstanceState.getBoolean(KEY_IS_SENDING_EMAIL, false);
            emailsBeingSent = savedInstanceState.getStringArray(KEY_EMAILS_BEING_SENT);
            emailSubjectBeingSent = savedInstanceState.getString(KEY_EMAIL_SUBJECT_BEING_SENT);
            emailBodyBeingSent = savedInstanceState.getString(KEY_EMAIL_BODY_BEING_SENT);
            inviteId = savedInstanceState.getLong(KEY_INVITE_ID, 0);
        }

        // Re-applies the restored sending state, restarting the finalize timer if only SMS was in
        // progress.
        updateInviteState(isSendingSms, isSendingEmail, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        ((InviteContactsPagerAdapter) getContactAdapter()).onHostResume(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        ((InviteContactsPagerAdapter) getContactAdapter()).onHostPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only non-default values are stored, which matches the defaults used when restoring in
        // setupView.
        if(inviteTimePressed != 0) {
            outState.putLong(KEY_TIME_INVITE_PRESSED, inviteTimePressed);
        }

        if (isSendingEmail) {
            outState.putBoolean(KEY_IS_SENDING_EMAIL, true);
        }

        if (isSendingSms) {
            outState.putBoolean(KEY_IS_SENDING_SMS, true);
        }

        if (emailsBeingSent != null && emailsBeingSent.length > 0) {
            outState.putStringArray(KEY_EMAILS_BEING_SENT, emailsBeingSent);
        }

        if (!TextUtils.isEmpty(emailSubjectBeingSent)) {
            outState.putString(KEY_EMAIL_SUBJECT_BEING_SENT, emailSubjectBeingSent);
        }

        if (!TextUtils.isEmpty(emailBodyBeingSent)) {
            outState.putString(KEY_EMAIL_BODY_BEING_SENT, emailBodyBeingSent);
        }

        if (inviteId > 0) {
            outState.putLong(KEY_INVITE_ID, inviteId);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.contact_list_fragment_base;
    }

    @Override
    protected ContactListAdapter createAdapter(@android.support.annotation.NonNull ViewGroup root) {
        // This fragment serves as both listeners that the adapter takes.
        return new InviteContactsPagerAdapter(getContext(), this, this);
    }

    @Override
    public View createEmptyQueryView(final ViewGroup root) {
        final Context context = getContext();
        final ContactListEmptyView emptyView = new ContactListEmptyView(context);

        int textId;
        // The empty-list text differs between tablets and phones.
        if (DisplayUtils.isTablet(context)) {
            textId = R.string.contact_list_empty_invite_tablet;
        } else {
            textId = R.string.contact_list_empty_invite_phone;
        }

        emptyView.setText(textId);

        return emptyView;
    }

    @Override
    public void onSelectionChanged() {
        super.onSelectionChanged();

        // Selection changes are not forwarded while the host or its invite view is unavailable.
        if (host == null || host.getInviteView() == null) {
            return;
        }

        host.getInviteView().setSelectedItemCount(getSelectedContacts().getSelectionCount());
    }

    @Override
    public void onValidate() {
        // Invite presses are ignored until an ActivityHost activity reports it is post-resumed;
        // activities not implementing ActivityHost are not gated.
        if (getActivity() instanceof ActivityHelperBase.ActivityHost
                && !((ActivityHelperBase.ActivityHost) getActivity()).isPostResumed()) {
            return;
        }

        // A timestamp id shared by the SMS invite and the email report for this batch, and saved
        // across recreation.
        inviteId = System.currentTimeMillis();
        // true asks for confirmation first whenever any SMS would be sent.
        sendInvites(true);
    }

    @Override
    public void onContactThumbnailClick(Contact contact) {
    }

    @Override
    public void onDataChanged() {
        super.onDataChanged();

        host.getInviteView().setCounts(getAdapterCount(), this.getMaxSelection());
    }

    @Override
    public InviteDisplayInfo getInviteInfo(String contactHash) {
        // Precondition: callers ask only for selected contacts, so the stored metadata exists.
        if (!isSelected(contactHash)) {
            throw new IllegalStateException("You can't call InviteItemInfo for a contact that is not selected");
        }

        // This cast is guaranteed to succeed since we're sure that isSelected() is only true when
        // an DisplayInfo exists for the given hash.
        //
        return getSelectedContacts().getSelectedMetadata(contactHash);
    }

    private void showPickInviteInfo(final String hash) {
        // Dismisses any earlier picker so that only one pick dialog is shown at a time.
        final DialogFragment previousFragment = (DialogFragment) getChildFragmentManager()
                .findFragmentByTag(FRAGMENT_TAG_PICK_INVITE_INFO);
        if (previousFragment != null) {
            previousFragment.dismiss();
        }

        final DialogFragment fragment = PickInviteInfoDialogFragment.newInstance(hash);
        fragment.show(getChildFragmentManager(), FRAGMENT_TAG_PICK_INVITE_INFO);
    }

    private void selectInviteInfo(final String hash, final InviteDisplayInfo socialData) {
        trySelect(hash, socialData, false);
    }

    @Override
    public void onLockedAttempt() {
        super.onLockedAttempt();

        // Called after the base class handles a selection attempt while the selection is locked.
        host.getInviteView().toggleProgressAnimation();
    }

    /**
     * Rebuilds the phone and email lists from the current selection on each call, including the
     * second call made after confirmation. send=true may stop at the confirmation dialog, and
     * send=false actually sends.
     */
    private void sendInvites(boolean send) {
        final ArrayList<String> emails = new ArrayList<String>();
        final ContactsPhoneNumberVec phoneNumbers = new ContactsPhoneNumberVec();
        for (final String hash : getSelectedContacts().getSelectedKeys()) {
            final Contact contact = AppServices.getInstance().getContactService().getContactByHash(hash);
            // Contacts that can no longer be found are skipped rather than failing the whole
            // batch.
            if (contact == null) {
                Log.w(TAG, "sendInvites: can't find contact with hash=" + hash + ", skipping.");
                continue;
            }

            final PhoneNumbersAndEmails socialIds = contact.getInvitableSocialIds(AppServices.getInstance().getContactHelpService(), false);
            final InviteDisplayInfo socialData = getSelectedContacts().getSelectedMetadata(hash);

            if (socialData == null) {
                // We can only handle a single phone or a single email by design, if there's more than one, we shouldn't
                // have anything select til we decide what to do with it.

                PhoneNumbersAndEmails oldSocialIds = contact.getInvitableSocialIds(AppServices.getInstance().getContactHelpService(), true);
                if (oldSocialIds.getPhoneNumberSize() == 1) {
                    phoneNumbers.add(oldSocialIds.getPhoneNumberByIndex(0));
                    continue;
                } else if (oldSocialIds.getEmailSize() == 1){
                    emails.add(oldSocialIds.getEmailByIndex(0));
                    continue;
                }

                throw new IllegalStateException("No data to invite, XP should not give us such contacts");
            }

            switch (socialData.getType()) {
            case EMAIL:
                // An index beyond the current list means the contact's ids shrank after selection;
                // that contact is skipped with a warning.
                if (socialData.getIndex() >= socialIds.getEmailSize()) {
                    Log.w(TAG, "sendInvites: can't find email for hash=" + hash + ", skipping.");
                    continue;
                }

                emails.add(socialIds.getEmailByIndex(socialData.getIndex()));
                break;
            case PHONE_NUMBER:
                if (socialData.getIndex() >= socialIds.getPhoneNumberSize()) {
                    Log.w(TAG, "sendInvites: can't find phone for hash=" + hash + ", skipping.");
                    continue;
                }

                phoneNumbers.add(socialIds.getPhoneNumberByIndex(socialData.getIndex()));
                break;
            default:
                throw new InvalidParameterException("Invalid type=" + socialData.getType());
            }

        }

        int countSms = (int) phoneNumbers.size();
        // Email-only batches skip confirmation. With SMS, the message shows either the plural SMS
        // count or the total and SMS counts; 2 emails and 3 phones give "5" and "3". A positive
        // answer reaches onPositive, which calls sendInvites(false).
        if (send && countSms > 0) {
            String message;
            if (emails.size() == 0) {
                message = getResources().getQuantityString(
                    R.plurals.contact_list_invite_confirm_sms, countSms, countSms);
            } else {
                message = getString(R.string.contact_list_invite_confirm_sms_and_email,
                    String.valueOf(emails.size() + countSms), String.valueOf(countSms));
            }

            final AlertDialogFragment fragment = AlertDialogFragment
                    .newInstance(getActivity(), DIALOG_ID_CONFIRM_INVITE, null, message,
                            0, true);
            fragment.show(getChildFragmentManager(), FRAGMENT_CONFIRM_INVITE);

            return;
        }

        // The email composer is launched first; both results then feed updateInviteState.
        final boolean emailsInvited = sendEmailInvites(emails);
        final boolean smsInvited = sendSmsInvites(phoneNumbers);

        if (TangoApplication.DBG) {
            Log.d(TAG, "sendInvites: emailsInvited=" + emailsInvited + " (" + emails.size() + ")"
                    + " smsInvited=" + smsInvited + " (" + countSms + ")");
        }

        // Recorded so updateInviteState can shorten the finalize delay by the time already
        // elapsed.
        inviteTimePressed = System.currentTimeMillis();
        updateInviteState(smsInvited, emailsInvited, isResumed());
    }

    private void updateInviteState(boolean isSendingSms, boolean isSendingEmail, boolean isResumed) {
        // Cancels any pending finalize so that at most one is queued.
        m_handler.removeMessages(M_ID_FINALIZE_SMS);

        // If both are false, we are not sending
        //
        if (!isSendingSms && !isSendingEmail) {
            host.getInviteView().setMode(ContactListSelectToInviteView.Mode.SELECTION, isResumed);
            getSelectedContacts().setLocked(false);

            inviteTimePressed = 0;
        }
        // If any is true, means sending is happening.
        //
        else {
            host.getInviteView().setMode(ContactListSelectToInviteView.Mode.SENDING, isResumed);
            getSelectedContacts().setLocked(true);

            // Only SMS needs the timed finalize; an email in progress is finalized from
            // onEmailSent. With the press 1000 ms ago, the delay is 2500-1000=1500 ms; at 3000 ms
            // it is -500 ms, raised to 500; with no recorded press it is 2500 ms.
            if (!isSendingEmail) {
                long delay;

                if (inviteTimePressed > 0) {
                    delay = M_FINALIZE_SMS_DELAY_SHORT - (System.currentTimeMillis() - inviteTimePressed);
                    delay = Math.max(delay, M_FINALIZE_SMS_DELAY_SHORTEST);
                }
                else {
                    delay = M_FINALIZE_SMS_DELAY_SHORT;
                }

                m_handler.sendEmptyMessageDelayed(M_ID_FINALIZE_SMS, delay);
            }
        }
    }

    private boolean sendSmsInvites(final ContactsPhoneNumberVec smsNumbers) {
        // The flag is set and true is returned on every call, including an empty number vector, so
        // sendInvites always enters SENDING mode.
        InviteUtils.inviteBySms(getContext(), smsNumbers, inviteId);
        isSendingSms = true;

        return true;
    }

    private boolean sendEmailInvites(final ArrayList<String> emails) {
        // No emails means no composer and no change to the email state.
        if (emails == null || emails.size() == 0) {
            return false;
        }

        final String[] emailsToInvite = emails.toArray(new String[emails.size()]);
        emailSubjectBeingSent = InviteUtils.getInviteEmailSubject(getContext());
        emailBodyBeingSent = InviteUtils.getInviteEmailContent(getContext());

        Intent intent = InviteUtils.createInviteEmailIntent(emailsToInvite, emailBodyBeingSent, emailSubjectBeingSent);
        try {
            // Request code 0 equals FORWARD_ACTIVITY_REQUEST_CODE, which routes the composer's
            // result to onEmailSent.
            TangoUtils.startActivityForResultFromParent(this, intent, 0);
            // The email state is recorded only after the launch succeeds.
            emailsBeingSent = emailsToInvite;
            isSendingEmail = true;
            emailCount = emails.size();

            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "sendEmailInvites: can't launch intent, aborting.");
            // When no app can handle the intent, every address is reported as failed and the user
            // sees an error toast.
            reportEmailInvites(emailsToInvite, false);

            Toast.makeText(getContext(), R.string.contact_list_invite_error, Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (TangoApplication.DBG) {
            Log.d(TAG, "onActivityResult: requestCode=" + requestCode + " resultCode=" + resultCode);
        }

        // Any result code with this request code counts as the email being sent.
        if (requestCode == FORWARD_ACTIVITY_REQUEST_CODE) {
            onEmailSent();
        }
    }

    private void onEmailSent() {
        // The result code of the email intent is not checked; sending is always treated as a success.
        //
        if (isSendingEmail) {
            // The saved addresses are reported as sent, then the finalize is scheduled after the
            // shortest delay. When it fires, both flags are false and the bar returns to SELECTION
            // mode.
            reportEmailInvites(emailsBeingSent, true);
            emailsBeingSent = null;

            m_handler.removeMessages(M_ID_FINALIZE_SMS);
            m_handler.sendEmptyMessageDelayed(M_ID_FINALIZE_SMS, M_FINALIZE_SMS_DELAY_SHORTEST);

            isSendingEmail = false;
        }
        // Logged on every matching result, using the count from the last email launch.
        FacebookEventLogger.logEmailInvites((int) emailCount);
    }

    private void reportEmailInvites(final String[] emails, boolean succeed) {
        // All addresses land on one side: success when succeed is true, fail otherwise, with the
        // other vector empty.
        StringVector emailsVector = TangoUtils.fromStringArray(emails);
        StringVector success = succeed ? emailsVector : new StringVector();
        StringVector fail = succeed ? new StringVector() : emailsVector;

        if (TangoApplication.DBG) {
            Log.d(TAG, "reportEmailInvitesSent: nbEmails=" + emails.length
                    + " success=" + succeed
                    + " nbSuccess=" + success.size()
                    + " nbFailed=" + fail.size());
        }

        // Passes along the subject, body and inviteId recorded for this batch.
        AppServices.getInstance().getContactService().onContactsInvitedByEmail(success, fail, emailSubjectBeingSent, emailBodyBeingSent, inviteId);
    }

    /**
     * True while either channel is still marked in progress.
     */
    private boolean isSending() {
        return isSendingSms || isSendingEmail;
    }

    // ResultListener
    @Override
    public void onPositive(int dialogId, Bundle data) {
        switch (dialogId) {
        case DIALOG_ID_CONFIRM_INVITE:
            // The confirmed batch is sent without asking again.
            sendInvites(false);
            break;
        case DIALOG_ID_CONFIRM_BACK:
            // The selection is cleared first, so if the back press comes back through
            // onBackPressed here, the count is zero and no second prompt appears.
            clearSelection();
            getActivity().onBackPressed();
            break;
        }
    }

    // ResultListener
    @Override
    public void onCancelled(int dialogId, Bundle data) {
    }

    @Override
    public boolean onBackPressed() {
        // A non-empty selection makes back show a confirmation and consume the event.
        if (getSelectedContacts().getSelectionCount() > 0) {
            final AlertDialogFragment fragment = AlertDialogFragment
                    .newInstance(DIALOG_ID_CONFIRM_BACK, null, getString(R.string.contact_list_invite_confirm_back),
                            0, getString(R.string.yes), getString(R.string.no), null);
            fragment.show(getChildFragmentManager(), FRAGMENT_CONFIRM_BACK);
            return true;
        }

        return super.onBackPressed();
    }

    @Override
    public boolean isSearchable() {
        // Always reports the list as searchable.
        return true;
    }

    //
    // Constants
    //

    private final static String TAG = "Vidchat.ContactListFragmentSWIGInvite";
    /**
     * Argument key used by PickInviteInfoDialogFragment to carry the contact hash.
     */
    private final static String EXTRA_CONTACT_HASH = "EXTRA_CONTACT_HASH";

    /**
     * Tag used to find and dismiss an earlier picker dialog.
     */
    private final static String FRAGMENT_TAG_PICK_INVITE_INFO = "FRAGMENT_TAG_PICK_INVITE_INFO";
    private final static String FRAGMENT_CONFIRM_INVITE = "FRAGMENT_CONFIRM_INVITE";
    private final static String FRAGMENT_CONFIRM_BACK = "FRAGMENT_CONFIRM_BACK";

    /**
     * Dialog ids that onPositive switches on.
     */
    private final static int DIALOG_ID_CONFIRM_INVITE = 1;
    private final static int DIALOG_ID_CONFIRM_BACK = 2;

    /**
     * Must match the request code passed when the email composer is launched.
     */
    private final static int FORWARD_ACTIVITY_REQUEST_CODE = 0;
    private final static int M_ID_FINALIZE_SMS = 1;
    /**
     * Finalize delays in milliseconds: the nominal SMS delay and the floor used after elapsed time
     * or email completion.
     */
    private final static long M_FINALIZE_SMS_DELAY_SHORT = 2500;
    private final static long M_FINALIZE_SMS_DELAY_SHORTEST = 500;

    // Saved state keys
    //
    private final static String KEY_TIME_INVITE_PRESSED = "KEY_TIME_INVITE_PRESSED";

    private final static String KEY_IS_SENDING_SMS = "KEY_IS_SENDING_SMS";
    private final static String KEY_IS_SENDING_EMAIL = "KEY_IS_SENDING_EMAIL";
    private final static String KEY_EMAILS_BEING_SENT = "KEY_EMAILS_BEING_SENT";
    private final static String KEY_EMAIL_SUBJECT_BEING_SENT = "KEY_EMAIL_SUBJECT_BEING_SENT";
    private final static String KEY_EMAIL_BODY_BEING_SENT = "KEY_EMAIL_BODY_BEING_SENT";
    private final static String KEY_INVITE_ID = "KEY_INVITE_ID";

    //
    // Private fields
    //

    private Handler m_handler;
    /**
     * Host that supplies the invite bar; set in onAttach.
     */
    private InviteViewHost host;

    /**
     * Time of the last send in milliseconds; 0 means none, which selects the full finalize delay.
     */
    private long inviteTimePressed = 0;

    /**
     * Sending flags that drive updateInviteState; either one being true keeps the selection
     * locked.
     */
    private boolean isSendingEmail = false;
    private boolean isSendingSms = false;
    private String emailBodyBeingSent;
    private String emailSubjectBeingSent;
    /**
     * Email count of the last launch, used for event logging in onEmailSent.
     */
    private long emailCount;
    private String[] emailsBeingSent;
    /**
     * Id of the current batch; 0 means none and is not saved.
     */
    private long inviteId = 0;
}

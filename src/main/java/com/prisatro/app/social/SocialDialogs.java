/*
 * Drives the user-facing block, unblock, hide, unhide and report flows for another account. Most
 * entry points first log the tapped analytics event, then show a confirmation dialog; block and
 * hide first fetch the display name asynchronously so the message can include it. Only the
 * positive button acts: it calls the relation service with the default request id, logs the
 * confirmed event and dispatches a MessageCenter event so other screens can react to the new
 * blocked or hidden state. Report hands off to ReportUserDialog, and createReportReasons supplies
 * the fixed list of report choices with their ids.
 */
package com.prisatro.app.social;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.SocialAnalytics.SocialContextSource;
import com.prisatro.app.social.events.UserHiddenEvent;
import com.prisatro.app.social.report.ReportUserDialog;
import com.prisatro.call_base.social.messages.BlockedUserInfo;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.util.ContactDetailPayload.Source;

import java.util.ArrayList;
import java.util.List;

import static com.prisatro.app.social.SocialAnalytics.logBlockConfirmed;
import static com.prisatro.app.social.SocialAnalytics.logBlockTapped;
import static com.prisatro.app.social.SocialAnalytics.logHideConfirmed;
import static com.prisatro.app.social.SocialAnalytics.logHideTapped;
import static com.prisatro.app.social.SocialAnalytics.logReportTapped;
import static com.prisatro.app.social.SocialAnalytics.logUnblockConfirmed;
import static com.prisatro.app.social.SocialAnalytics.logUnblockTapped;
import static com.prisatro.app.social.SocialAnalytics.logUnhideConfirmed;
import static com.prisatro.app.social.SocialAnalytics.logUnhideTapped;

public class SocialDialogs {

    /**
     * Convenience form taking a Contact; the origin enum is turned into its string form before the
     * shared path runs.
     */
    public static void showUnblockDialogForContact(final Context context, final Contact contactInfo, Source contactOrigin, final SocialContextSource contextSource) {
        showUnblockDialog(context, contactInfo.getAccountId(), contactOrigin.toString(), contextSource);
    }

    /**
     * Logs the tap immediately; the confirmed event is logged only if the user accepts the dialog.
     */
    public static void showUnblockDialog(final Context context, final String accountId, final String contactOrigin, final SocialContextSource contextSource) {
        logUnblockTapped(accountId, contextSource);
        showUnblockConfirmation(context, accountId, contactOrigin, contextSource);
    }

    /**
     * Same string conversion as the unblock variant, then the shared block-or-hide path.
     */
    public static void showBlockOrHideDialogForContact(final Context context, Contact contactInfo, final BlockAction blockAction, Source contactOrigin, final SocialContextSource contextSource, final ListenerHolder listenerHolder) {
        showBlockOrHideDialog(context, contactInfo.getAccountId(), blockAction, contactOrigin.toString(), contextSource, listenerHolder);
    }

    public static void showBlockOrHideDialog(final Context context, final String accountId, final BlockAction action, final String contactOrigin, final SocialContextSource contextSource, final ListenerHolder listenerHolder) {
        // Only the tap is logged here; the dialog waits for the name lookup below.
        switch (action) {
            case BLOCK:
                logBlockTapped(accountId, contextSource);
                break;
            case HIDE:
                logHideTapped(accountId, contextSource);
                break;
            default:
                break;
        }

        ProfileNames.NameListener nameListener = new ProfileNames.NameListener() {
            @Override
            public void onName(String myAccountId, String name) {
                // Runs when the display name arrives, so the dialog appears only after the lookup
                // completes; the action captured from the outer call picks which confirmation to
                // show.
                switch (action) {
                    case BLOCK:
                        showBlockConfirmation(context, accountId, name, contactOrigin, contextSource);
                        break;
                    case HIDE:
                        showHideConfirmation(context, accountId, name, contactOrigin, contextSource);
                        break;
                }
            }
        };

        // The caller's listener holder is passed with the request; no dialog is shown until the
        // listener is called with a name.
        ProfileNames.requestDisplayName(accountId, nameListener, listenerHolder);
    }

    /**
     * Unhides at once without a dialog; it logs the unhide-tapped event rather than the confirmed
     * one, and still dispatches the not-hidden event so profile views update.
     */
    public static void unhideContact(String accountId, String contactOrigin, final SocialContextSource contextSource) {
        AppServices.getInstance().getRelationService().unhide(
            AppServices.getInstance().getProfileService().getDefaultRequestId(), accountId, contactOrigin);
        logUnhideTapped(accountId, contextSource);

        // hide button on profile should update
        MessageCenter.getInstance().dispatch(new UserHiddenEvent(accountId, false));
    }

    /**
     * Dialog form of unhide: the tap is logged now, and the service call waits for confirmation.
     */
    public static void showUnhideDialog(final Context context, final String accountId, final String source, final SocialContextSource contextSource) {
        logUnhideTapped(accountId, contextSource);
        showUnhideConfirmation(context, accountId, source, contextSource);
    }

    private static void showBlockConfirmation(Context context, final String accountId, String accountName, final String contactOrigin, final SocialContextSource contextSource) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(R.string.social_dialog_title_block);
        b.setMessage(context.getResources().getString(R.string.social_dialog_message_block, accountName));

        // One listener serves both buttons; only BUTTON_POSITIVE acts, so cancel just closes the
        // dialog with no service call, log or event.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The service call comes before the confirmed log here and in the hide dialog,
                    // while the unblock and unhide dialogs log first.
                    AppServices.getInstance().getRelationService().block(
                        AppServices.getInstance().getProfileService().getDefaultRequestId(), accountId, contactOrigin);
                    logBlockConfirmed(accountId, contextSource);
                    // The true flag announces the account as now blocked; unblock dispatches the
                    // same event type with false.
                    MessageCenter.getInstance().dispatch(new BlockedUserInfo(accountId, true));
                }
            }
        };
        b.setPositiveButton(R.string.social_option_yes, listener);
        b.setNegativeButton(R.string.social_option_cancel, listener);
        b.show();
    }

    private static void showUnblockConfirmation(Context context, final String accountId, final String contactOrigin, final SocialContextSource contextSource) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(R.string.social_dialog_title_unblock);
        // The unblock and unhide messages take no name argument, so these dialogs need no name
        // lookup and open at once.
        b.setMessage(context.getResources().getString(R.string.social_dialog_message_unblock));

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    logUnblockConfirmed(accountId, contextSource);
                    AppServices.getInstance().getRelationService().unblock(
                        AppServices.getInstance().getProfileService().getDefaultRequestId(), accountId, contactOrigin);
                    MessageCenter.getInstance().dispatch(new BlockedUserInfo(accountId, false));
                }
            }
        };
        b.setPositiveButton(R.string.social_option_yes, listener);
        b.setNegativeButton(R.string.social_option_cancel, listener);
        b.show();
    }

    private static void showHideConfirmation(Context context, final String accountId, String accountName, final String contactOrigin, final SocialContextSource contextSource) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(R.string.social_dialog_title_hide);
        b.setMessage(context.getResources().getString(R.string.social_dialog_message_hide, accountName));

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    AppServices.getInstance().getRelationService().hide(
                        AppServices.getInstance().getProfileService().getDefaultRequestId(), accountId, contactOrigin);
                    logHideConfirmed(accountId, contextSource);

                    // Announces the account as hidden; the unhide paths dispatch the same event
                    // with false.
                    MessageCenter.getInstance().dispatch(new UserHiddenEvent(accountId, true));
                }
            }
        };
        b.setPositiveButton(R.string.social_option_yes, listener);
        b.setNegativeButton(R.string.social_option_cancel, listener);
        b.show();
    }

    private static void showUnhideConfirmation(Context context, final String accountId, final String contactOrigin, final SocialContextSource contextSource) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(R.string.social_dialog_title_unhide);
        b.setMessage(context.getResources().getString(R.string.social_dialog_message_unhide));

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    logUnhideConfirmed(accountId, contextSource);
                    AppServices.getInstance().getRelationService().unhide(
                        AppServices.getInstance().getProfileService().getDefaultRequestId(), accountId, contactOrigin);

                    MessageCenter.getInstance().dispatch(new UserHiddenEvent(accountId, false));
                }
            }
        };
        b.setPositiveButton(R.string.social_option_yes, listener);
        b.setNegativeButton(R.string.social_option_cancel, listener);
        b.show();
    }

    /**
     * Logs the tap, then shows the report dialog under a fixed fragment tag; no confirmed report
     * event is logged in this method.
     */
    public static void showReportDialog(final FragmentActivity fragment, final String accountId, final String contactOrigin, final SocialContextSource contextSource) {
        logReportTapped(accountId, contextSource);

        // The same account, origin and source used for the tap event are handed to the dialog.
        ReportUserDialog dialog = ReportUserDialog.newInstance(accountId, contactOrigin, contextSource);
        dialog.show(fragment.getSupportFragmentManager(), "report_social_user_fragment");
    }

    /**
     * Chooses which confirmation showBlockOrHideDialog opens and which tapped event it logs.
     */
    public enum BlockAction {
        BLOCK,
        HIDE
    }

    /**
     * Returns a new list on each call, with labels read from the given Resources and ids 1 to 5 in
     * display order: sexual, violent, abuse, spam, other.
     */
    public static List<ReportReason> createReportReasons(Resources res) {
        List<ReportReason> list = new ArrayList<ReportReason>();
        list.add(new ReportReasonImpl(res.getString(R.string.social_report_sexual_content), 1));
        list.add(new ReportReasonImpl(res.getString(R.string.social_report_violent_content), 2));
        list.add(new ReportReasonImpl(res.getString(R.string.social_report_abuse_content), 3));
        list.add(new ReportReasonImpl(res.getString(R.string.social_report_spam), 4));
        list.add(new ReportReasonImpl(res.getString(R.string.social_report_other), 5));

        return list;
    }

    /**
     * Label and numeric id of one report choice; callers see only this type.
     */
    public static abstract class ReportReason {
        public abstract String getLabel();

        public abstract int getId();
    }

    /**
     * Plain holder used by createReportReasons; its fields are set once in the constructor and not
     * changed afterwards.
     */
    private static final class ReportReasonImpl extends ReportReason {
        ReportReasonImpl(String label, int id) {
            string = label;
            reasonId = id;
        }

        @Override
        public String getLabel() {
            return string;
        }

        @Override
        public int getId() {
            return reasonId;
        }

        String string;
        int reasonId;
    }
}

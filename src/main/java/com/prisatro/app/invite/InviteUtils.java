/*
 * Helpers that build invite texts, launch e-mail, SMS and share flows, send invites through the
 * contact service, and wire add-friends entry points and friend requests. Invite subjects and
 * bodies come from the config service when it returns non-empty text, and otherwise from string
 * resources filled with the app name and install URL. The SMS senders pass the body and an invite
 * id to the contact service, then log the recipient count to the event logger. shareInvite reuses
 * the same subject and SMS body and filters the chooser through two PackageNameMatcher lists.
 */
package com.prisatro.app.invite;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.facebook.FacebookEventLogger;
import com.prisatro.app.search.GlobalSearchActivity;
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.util.function.Transformer;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ServerSMSInviteType;
import com.prisatro.corefacade.logger.FeedbackLogger.AddFriendsSourceType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.ContactsPhoneNumberVec;
import com.prisatro.corefacade.util.KeyValuePairVector;
import com.prisatro.util.Log;

import java.util.ArrayList;
import java.util.List;

public class InviteUtils {
    public static String getInviteEmailSubject(Context context) {
        // A config subject wins; null or empty falls back to the resource title with the app name.
        String mailSubject = AppServices.getInstance().getConfigService().getConfigInviteEmailSubject();
        if (TextUtils.isEmpty(mailSubject)) {
            mailSubject = context.getResources().getString(R.string.invite_email_title,
                    MultiAppUtils.getInstance().getAppName());
        }
        return mailSubject;
    }

    public static String getInviteEmailContent(Context context) {
        // Config content wins when non-empty; otherwise the resource body is filled with the app
        // name and install URL.
        String emailTextHtml = AppServices.getInstance().getConfigService().getConfigInviteEmailContent();
        if (TextUtils.isEmpty(emailTextHtml)) {
            emailTextHtml = context.getResources().getString(
                    R.string.invite_to_tango_body,
                    MultiAppUtils.getInstance().getAppName(),
                    MultiAppUtils.getInstance().getInstallUrl()
            );
        }
        return emailTextHtml;
    }

    public static String getDefaultInviteSmsContent(Context context) {
        return buildInviteSmsContent(context, MultiAppUtils.getInstance().getInstallUrl());
    }

    public static String buildInviteSmsContent(Context context, @NonNull String installUrl) {
        // A non-empty config SMS text is returned unchanged, so installUrl is then ignored; only
        // the resource template places it.
        String smsContent = AppServices.getInstance().getConfigService().getConfigInviteSmsContent();
        if (TextUtils.isEmpty(smsContent)) {
            return context.getResources().getString(R.string.invite_sms_body,
                    MultiAppUtils.getInstance().getAppName(), installUrl);
        } else {
            return smsContent;
        }
    }

    /**
     * Create the intent to open e-mail program.
     *
     * @param emailAddresses       List of email addresses
     * @param emailIntroHtml       Text to be inserted into e-mail body
     * @param htmlFormattedSubject Subject of e-mail
     * @return New intent
     */
    @NonNull
    public static Intent createInviteEmailIntent(String[] emailAddresses, String emailIntroHtml, String htmlFormattedSubject) {
        // The HTML is parsed into styled text so the receiving mail app gets formatting rather
        // than raw tags; the subject is passed exactly as given.
        Spanned htmlTxt = Html.fromHtml(emailIntroHtml);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, emailAddresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, htmlFormattedSubject);
        intent.putExtra(Intent.EXTRA_TEXT, htmlTxt);
        intent.setType("message/html");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        return intent;
    }

    public static Intent createSmsIntent(String number, String smsBody) {
        // The number goes into an sms: URI so ACTION_SENDTO opens a messaging app addressed to it;
        // the body travels in the sms_body extra that messaging apps read.
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", number, null));
        sendIntent.putExtra("sms_body", smsBody);
        return sendIntent;
    }

    public static void sendSmsInvite(Context context, String number, String smsBody, String TAG) {
        Intent sendIntent = createSmsIntent(number, smsBody);
        // NEW_TASK lets the activity start from a non-Activity context, such as the application
        // context.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "sendSmsInvites: can't launch intent, aborting.");
            Toast.makeText(context, R.string.contact_list_invite_error, Toast.LENGTH_SHORT).show();
        }
    }

    public static void inviteBySms(Context context, ContactsPhoneNumberVec receipients, long inviteId) {
        // The contact service does the actual sending; afterwards the vector size is narrowed from
        // long to int for the event log.
        AppServices.getInstance().getContactService().inviteContactsBySMS(receipients, InviteUtils.getDefaultInviteSmsContent(context), inviteId);

        // Log Facebook event
        FacebookEventLogger.logSmsInvites((int) receipients.size());
    }

    public static void inviteFromServerBySms(Context context, ContactsPhoneNumberVec receipients, long inviteId, ServerSMSInviteType inviteType) {
        AppServices.getInstance().getContactService().inviteContactsFromServerBySMS(receipients, InviteUtils.getDefaultInviteSmsContent(context), inviteId, inviteType);

        // Log Facebook event
        FacebookEventLogger.logSmsInvitesFromServer((int) receipients.size());
    }

    public static void inviteFromServerBySmsWithText(Context context, ContactsPhoneNumberVec receipients, long inviteId, ServerSMSInviteType inviteType, String inviteSmsText) {
        // Unlike the other senders, this one ignores the config SMS text and always uses the
        // resource template, putting inviteSmsText where the install URL normally goes.
        String text = context.getResources().getString(R.string.invite_sms_body,
                MultiAppUtils.getInstance().getAppName(), inviteSmsText);
        AppServices.getInstance().getContactService().inviteContactsFromServerBySMS(receipients, text, inviteId, inviteType);

        // Log Facebook event
        FacebookEventLogger.logSmsInvitesFromServer((int) receipients.size());
    }

    public static void shareInvite(final Context context) {
        // One plain-text share intent carries both the invite subject and the SMS body; the
        // chooser then shows only the targets kept by the filter below.
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setType("text/plain");

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getInviteEmailSubject(context));
        String body = getDefaultInviteSmsContent(context);
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        // The body is put under both EXTRA_TEXT and sms_body so that generic share targets and
        // messaging apps each find it.
        shareIntent.putExtra("sms_body", body);
        shareIntent.putExtra(Intent.EXTRA_TITLE, getInviteEmailSubject(context));

        // NEW_TASK is needed because context may not be an Activity.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        TangoUtils.startFilteredChooser(
                shareIntent,
                context,
                context.getResources().getString(R.string.invite_via),
                new Transformer<List<ResolveInfo>, List<Intent>>() {
                    @Override
                    public List<Intent> apply(List<ResolveInfo> targets) {
                        return filterShareTargets(targets);
                    }

                    public List<Intent> filterShareTargets(List<ResolveInfo> targets) {
                        final List<Intent> intents = new ArrayList<>();
                        // Both package lists are read from resources again on every filtering
                        // call.
                        final PackageNameMatcher blockMatcher = new PackageNameMatcher(R.array.invite_friends_block_list, context);
                        final PackageNameMatcher promoteMatcher = new PackageNameMatcher(R.array.invite_friends_promote_list, context);

                        for (ResolveInfo ri : targets) {
                            final ActivityInfo ai = ri.activityInfo;
                            // Blocked packages get no intent, so they disappear from the chooser.
                            if (blockMatcher.match(ai.packageName)) {
                            } else {
                                // Each remaining target gets its own copy of the share intent,
                                // pinned to its package and activity, so the chooser lists exactly
                                // these targets.
                                final Intent intent = (Intent) shareIntent.clone();
                                intent.setPackage(ai.packageName);
                                intent.setComponent(new ComponentName(ai.packageName, ai.name));

                                // Promoted targets are inserted at the front, which reverses their
                                // relative order. For example, targets A (promoted), B, C
                                // (promoted) end up as C, A, B.
                                if (promoteMatcher.match(ai.packageName)) {
                                    intents.add(0, intent);
                                } else {
                                    intents.add(intent);
                                }
                            }
                        }

                        return intents;
                    }
                }
        );
    }

    public static void openAddFriends(Context context, AddFriendsSourceType addFriendsSourceType) {
        // The source is checked for null before the tap is logged and GlobalSearchActivity is
        // opened in add-friends mode.
        TangoUtils.assertOnlyWhenNonProduction(addFriendsSourceType != null, "Add friends source type should not be null!");

        AppServices.getInstance().getCoreLogger().logTapAddFriends(addFriendsSourceType);
        context.startActivity(GlobalSearchActivity.createAddFriendsIntent(context, addFriendsSourceType));
    }

    public static
    @NonNull
    View createAddFriendsHeader(Context context, AddFriendsSourceType source, ViewGroup root) {
        // attachToRoot is false, so root only supplies layout params and the caller must add the
        // header itself. The whole header is clickable.
        View header = LayoutInflater.from(context).inflate(R.layout.contact_list_header_add_friends, root, false /** attachToRoot*/);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddFriends(context, source);
            }
        });

        return header;
    }

    /**
     * This method will bind clicks on header.
     */
    public static
    @NonNull
    void bindAddFriendsHeader(Context context, AddFriendsSourceType source, View header) {
        // The header must contain add_contact_container, otherwise findViewById returns null and
        // the next call throws. Only that container reacts to taps, not the whole header.
        View addContactContainer = header.findViewById(R.id.add_contact_container);
        addContactContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAddFriends(context, source);
                    }
                });
    }

    public static void sendFriendRequest(final Context context, final Profile profile, final int requestSource, final String logPrefix, final boolean showToast) {
        // Skip profiles without a matching contact
        Contact mergedContact = AppServices.getInstance().getContactService().getContactByAccountId(profile.userId());
        if (mergedContact == null) {
            return;
        }

        // Assemble BI tag
        final KeyValuePairVector biTags = AppServices.getInstance().getTCService().genBiTag(logPrefix);

        // The request goes out as a text message to the profile's user id, carrying the default
        // friend-request text, the BI tags built from logPrefix and the given request source.
        AppServices.getInstance().getTCService().sendTextMessage(
                profile.userId(),
                context.getString(R.string.nc_friend_request_def_text),
                biTags,
                requestSource,
                "",
                false,
                true
        );

        if (showToast) {
            showFriendRequestSentToast(context, profile);
        }
    }


    public static void showFriendRequestSentToast(final Context context, final Profile profile) {
        // Inflated with no parent because the view is handed to the toast rather than placed in a
        // layout.
        final View toastView = LayoutInflater.from(context).inflate(R.layout.toast_friend_radar_friend_request_sent, null);
        ((GenderAvatarSmartImageView)toastView.findViewById(R.id.avatar)).setAvatar(profile);
        ((TextView)toastView.findViewById(R.id.contact_name)).setText(
                context.getResources().getString(
                        R.string.friend_radar_friend_request_sent,
                        ProfileNames.getDisplayNameOrPhone(profile, false)
                )
        );

        Toast friendRequestSentToast =  new Toast(context.getApplicationContext());
        int [] abSzAttr = new int[] { android.R.attr.actionBarSize };
        // Reads the action bar height from the theme. A theme without it yields 0, which puts the
        // toast only the padding below the top.
        TypedArray a = context.getTheme().obtainStyledAttributes(abSzAttr);
        int actionBarSize = (int) a.getDimension(0, 0);
        // The TypedArray must be recycled once the value has been read.
        a.recycle();
        // Example: a 56dp action bar plus 8dp padding places the toast 64dp below the top, centred
        // horizontally.
        friendRequestSentToast.setGravity(Gravity.TOP | Gravity.CENTER, 0, (int) (actionBarSize + context.getResources().getDimension(R.dimen.toast_padding_below_actionbar)));
        friendRequestSentToast.setDuration(Toast.LENGTH_SHORT);
        friendRequestSentToast.setView(toastView);
        friendRequestSentToast.show();
    }
}

/*
 * Builds the system line in a chat history for group events (join, leave or kick, rename), social
 * notices and accepted chat requests. getMessage gets the text from buildMessageText, which works
 * from the message type, the sender, the peers and the self contact. It then swaps two marker
 * characters for image spans. Join lines that list more than two peers are clickable and open a
 * dialog for the message. The peer list is copied once, in the constructor.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.tc.messagedialog.TCSingleMessageDialog;
import com.prisatro.app.util.ScreenUtils;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;

import java.util.ArrayList;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.binder.SystemBinder;
import me.tango.android.chat.history.model.MessageSystem;

public class GroupSystemMessage extends BaseMessage implements MessageSystem {
    /**
     * Copy of the message's peers taken at construction; the join text and isMessageClickable both
     * read it.
     */
    private final ArrayList<TCDataContact> peers = new ArrayList<>();

    public GroupSystemMessage(@NonNull TCDataMessage message) {
        super(message);

        for (int i = 0; i < message.getPeers().size(); i++) {
            peers.add(message.getPeers().get(i));
        }
    }

    @Override
    public Class<? extends SystemBinder> getBinder() {
        return SystemBinder.class;
    }

    @Override
    public CharSequence getMessage() {
        @SuppressWarnings("UnnecessaryLocalVariable") CharSequence messageText = buildMessageText();
        // For join lines the text is already spanned by Html.fromHtml, and the SpannableString
        // copy keeps those spans.
        SpannableString messageSpannedText = new SpannableString(messageText);
        // The join and leave branches of buildMessageText put these same characters in front of
        // their text, so those prefixes become JOIN_SPAN and LEAVE_SPAN. Other types get an image
        // only if their text happens to contain them.
        ConversationChatUtils.SystemMessageSpans.setImageSpan(messageSpannedText, "\ud83d\udeaa", ConversationChatUtils.SystemMessageSpans.LEAVE_SPAN);
        ConversationChatUtils.SystemMessageSpans.setImageSpan(messageSpannedText, "\ud83c\udf7a", ConversationChatUtils.SystemMessageSpans.JOIN_SPAN);
        return messageSpannedText;
    }

    /**
     * Returns HTML-parsed text for GROUP_CHAT_JOIN_MESSAGE and plain text for the other handled
     * types. Unhandled types return empty text.
     */
    private CharSequence buildMessageText() {
        // Strings are resolved through the application context, so no activity is needed to build
        // the text.
        final Context context = MainApplication.getInstance2();
        // The message peer's name, with the unknown fallback; it is used as the acting contact in
        // the join, leave and rename texts.
        final String contactName = ContactNames.getNameOrUnknown(message.getPeer());

        final String result;
        final String text;
        TCService tcService;
        switch (message.getType()) {
            case ConversationMessageType.GROUP_CHAT_JOIN_MESSAGE:
                // Lists at most 2 peer names, then the "more contacts" string. The result is
                // HTML-encoded because the GROUP_CHAT_JOIN_MESSAGE text is passed through
                // Html.fromHtml below.
                text = TextUtils.htmlEncode(ContactNames.getNamesText(peers, 2, true, true,
                        R.string.tc_group_chat_more_contacts, -1));


                if (!message.getIsFromMe()) {
                    // other invited us or somebody else in group chat
                    String textPart;
                    // Looks for the self contact among the invited peers with considerSameAs and
                    // stops at the first match.
                    final TCDataContact selfInfo = AppServices.getInstance().getTCService().getSelfInfo();
                    boolean someoneInvitedUs = false;
                    for(TCDataContact contact:peers) {
                        if (contact.considerSameAs(selfInfo)) {
                            someoneInvitedUs = true;
                            break;
                        }
                    }
                    if (someoneInvitedUs) {
                        // other invited us
                        textPart = context.getString(R.string.tc_group_chat_other_invited_self, TextUtils.htmlEncode(contactName));
                        textPart = ScreenUtils.applyDirectionMark(textPart);
                    } else {
                        // other invited somebody in group chat
                        textPart = context.getString(R.string.tc_group_chat_other_invited_others, TextUtils.htmlEncode(contactName), text);
                        textPart = ScreenUtils.applyDirectionMark(textPart);
                    }
                    result = textPart;
                } else {
                    // I invited somebody in group chat
                    result = context.getString(R.string.tc_group_chat_self_invited_others, text);
                }

                // The prefix and a space are added before parsing, and getMessage later turns that
                // prefix into JOIN_SPAN.
                return Html.fromHtml("\ud83c\udf7a " + result);
            case ConversationMessageType.GROUP_CHAT_LEAVE_MESSAGE:

                // A second peer marks a kick: the message's peer is the kicker and the other peer
                // is the kickee. Without a second peer the sender left on their own.
                if (message.hasAnotherPeer()) {
                    if (message.getIsFromMe()) {
                        // I kicked somebody from group chat.
                        result = context.getString(R.string.tc_group_chat_other_kicked_by_you, ContactNames.getNameOrUnknown(message.getAnotherPeer()));
                    } else {
                        tcService = AppServices.getInstance().getTCService();
                        TCDataContact kicker = message.getPeer();
                        final TCDataContact kickee = message.getAnotherPeer();
                        final String kickerName = ContactNames.getNameOrUnknown(kicker);
                        final String kickeeName = ContactNames.getNameOrUnknown(kickee);

                        // Compares account ids rather than contacts. When the kickee is not the
                        // self user, the line reads as the kickee leaving, and no kicker is named.
                        if (TextUtils.equals(kickee.getAccountId(), tcService.getSelfInfo().getAccountId())) {
                            result = context.getString(R.string.tc_group_chat_other_kicked_you, kickerName);
                        } else {
                            result = ScreenUtils.applyDirectionMark(context.getString(R.string.tc_group_chat_other_left, kickeeName));
                        }
                    }
                } else {
                    if (message.getIsFromMe()) {
                        // I left group chat
                        result = context.getString(R.string.tc_group_chat_self_left);
                    } else {
                        // other left group chat
                        result = ScreenUtils.applyDirectionMark(context.getString(R.string.tc_group_chat_other_left, contactName));
                    }
                }
                // Returned as a plain String; getMessage later turns the prefix into LEAVE_SPAN.
                return "\ud83d\udeaa " + result;
            case ConversationMessageType.GROUP_CHAT_NAME_MESSAGE:
                // TextUtils.isEmpty also treats a null text as a cleared name.
                if (TextUtils.isEmpty(message.getText())) {
                    if (message.getIsFromMe()) {
                        result = context.getString(R.string.tc_group_chat_name_cleared_by_self);
                    } else {
                        result = ScreenUtils.applyDirectionMark(context.getString(R.string.tc_group_chat_name_cleared_by_other, contactName));
                    }
                } else {
                    if (message.getIsFromMe()) {
                        result = context.getString(R.string.tc_group_chat_name_changed_by_self, message.getText());
                    } else {
                        result = ScreenUtils.applyDirectionMark(context.getString(R.string.tc_group_chat_name_changed_by_other,
                                contactName, message.getText()));
                    }
                }
                return result;
            case ConversationMessageType.SOCIAL_BE_FRIENDS_MESSAGE:
            // SOCIAL_BE_FRIENDS_MESSAGE and SOCIAL_REQUEST_UPLOAD_PROFILE_PHOTO_MESSAGE show the
            // message text as it is.
            case ConversationMessageType.SOCIAL_REQUEST_UPLOAD_PROFILE_PHOTO_MESSAGE:
                return message.getText();
            case ConversationMessageType.ACCEPT_CHAT_REQUEST:
                // Finds the other party by using the conversation id as an account id, and
                // getNameOrUnknown supplies the shown name.
                String fromContactName = ContactNames.getNameOrUnknown(AppServices.getInstance().getContactService().getContactByAccountId(message.getConversationId()));

                String fmt;
                if (message.getIsFromMe()) {
                    fmt = context.getString(R.string.tc_accept_others_chat_request,
                            fromContactName);
                } else {
                    fmt = context.getString(R.string.tc_accept_your_chat_request,
                            fromContactName);
                }
                return ScreenUtils.applyDirectionMark(fmt);
            default:
                // Outside production builds an unhandled type throws with its type name.
                // Production builds fall through and show an empty line.
                if (!TangoUtils.isProductionBuild()) {
                    throw new RuntimeException("event not handled in getMessage() : "
                            + ConversationChatUtils.ConversationUtils.getMessageTypeName(message.getType()));
                }
                break;
        }

        return "";
    }

    @Override
    public boolean isMessageClickable() {
        // Uses the same limit of 2 that is passed to getNamesText for GROUP_CHAT_JOIN_MESSAGE. With
        // 2 or fewer peers the line does not react to taps.
        return message.getType() == ConversationMessageType.GROUP_CHAT_JOIN_MESSAGE && peers.size() > 2;
    }

    @Override
    public void onMessageClicked(@NonNull View view, @NonNull MessageBinder binder) {
        // Only join lines open the dialog, and only when the view's context is itself a
        // FragmentActivity; the context is not unwrapped here.
        if (message.getType() == ConversationMessageType.GROUP_CHAT_JOIN_MESSAGE) {
            if (view.getContext() instanceof FragmentActivity) {
                final FragmentActivity activity = (FragmentActivity) view.getContext();
                TCSingleMessageDialog.showDialog(view, activity, message);
            }
        }

        super.onMessageClicked(view, binder);
    }
}

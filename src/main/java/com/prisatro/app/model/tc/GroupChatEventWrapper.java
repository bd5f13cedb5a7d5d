package com.prisatro.app.model.tc;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.util.ScreenUtils;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.util.HtmlUtils;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;
import com.prisatro.xmpp.SessionMessages.LikeMessageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The class is used as a data wrapper for TCDataMessage used for Group Chat events. The message data
 * of such messages are not suitable to be used directly by UI and some additional processing
 * is required.
 */
public class GroupChatEventWrapper extends MessageWrapper {

    /**
     * Keyed by the liked message's type and built once when the class loads, using the application
     * context. The application instance must therefore exist before this class is first used, and
     * the labels keep the locale of that moment. Types 32 and 30 share the music label. Types
     * missing here get the default label in buildText.
     */
    public static final SparseArray<String> mediaTypeLabels = new SparseArray<String>() {
        {
            Context appContext = MainApplication.getInstance2().getApplicationContext();
            put(3, appContext.getString(R.string.tc_image_message_type_string));
            put(1, appContext.getString(R.string.tc_video_message_type_string));
            put(5, appContext.getString(R.string.tc_surprise_message_type_string));
            put(58, appContext.getString(R.string.tc_sticker_message_type_string));
            put(4, appContext.getString(R.string.tc_location_message_type_string));
            put(32, appContext.getString(R.string.tc_music_message_type_string));
            put(30, appContext.getString(R.string.tc_music_message_type_string));
            put(2, appContext.getString(R.string.tc_audio_message_type_string));
        }
    };

    /*
     * Contact list of the message peers in form of the ArrayList<TCDataContact>
     */
    private ArrayList<TCDataContact> peers;

    /**
     * List of the peers who do not support Group Chat
     */
    private ArrayList<TCDataContact> peersWithoutGroupChat;

    /*
     * List of the likers in form of the ArrayList<TCDataContact>
     */
    private List<TCDataContact> likers;

    /**
     * The Message that was liked (Used to get original's message media type).
     */
    private TCDataMessage likedMessage;

    /**
     * initialize runs after the base assignment because it reads the newly assigned message.
     */
    public GroupChatEventWrapper(TCDataMessage message) {
        super(message);
        initialize();
    }

    @Override
    public void setMessage(TCDataMessage message) {
        super.setMessage(message);
        initialize();
    }

    /**
     * Every list is rebuilt from scratch, so a reassigned message replaces earlier data instead of
     * adding to it.
     */
    private void initialize() {
        // Init list of peers
        peers = new ArrayList<>();
        peersWithoutGroupChat = new ArrayList<>();
        long peersLength = message.getPeers().size();
        for (int i = 0; i < peersLength; i++) {
            TCDataContact peer = message.getPeers().get(i);
            peers.add(peer);
            // peersWithoutGroupChat is a subset of peers, collected in the same pass.
            if (!peer.supportsGroupChat(AppServices.getInstance().getContactHelpService())) {
                peersWithoutGroupChat.add(peer);
            }
        }

        // Init list of likers and liked message
        if (message.getType() == ConversationMessageType.LIKE_MESSAGE) {
            // Likers and the liked message are filled only for LIKE_MESSAGE, and buildText reads
            // them only for that type.
            likers = new ArrayList<>();
            long likersLength = message.getPeersLiked().size();
            for (int i = 0; i < likersLength; i++) {
                TCDataContact liker = message.getPeersLiked().get(i);
                likers.add(liker);
            }

            likedMessage = message.getLikedMessage();
        }

        // Sort actors
        ContactNames.DisplayNameComparator comparator = new ContactNames.DisplayNameComparator();
        // Sorting by display name makes the shown names, and those cut off by maxDisplayNames,
        // follow a stable order.
        Collections.sort(peers, comparator);
        Collections.sort(peersWithoutGroupChat, comparator);
    }

    public ArrayList<TCDataContact> getPeers() {
        return peers;
    }

    public ArrayList<TCDataContact> getPeersWithoutGroupChat() {
        return peersWithoutGroupChat;
    }

    @Override
    public String getTitle(boolean unread, ConversationListMode mode) {
        // Shows at most two names, with no appended "others" and no HTML coloring.
        return buildText(unread, 2, false, mode, false);
    }

    /**
     * Returns null for an unrecognized type after logging it. Cases SOCIAL_BE_FRIENDS_MESSAGE and
     * SOCIAL_REQUEST_UPLOAD_PROFILE_PHOTO_MESSAGE pass the message text through unchanged.
     */
    private String buildText(boolean unread, int maxDisplayNames, boolean appendOthers, ConversationListMode mode, boolean forceColorLinks) {
        boolean isFromMe = message.getIsFromMe();
        String sender = ContactNames.getNameOrUnknown(message.getPeer());

        String title;

        Context context = TangoApplication.getInstance().getApplicationContext();
        switch (message.getType()) {
            case ConversationMessageType.GROUP_CHAT_JOIN_MESSAGE:
                String peerNames = ContactNames.getNamesText(peers, maxDisplayNames, appendOthers, true, R.string.tc_group_chat_more_contacts, -1);
                if (isFromMe) {
                    // Example: "You invited John Doe and 2 others."
                    title = context.getString(R.string.tc_group_chat_self_invited_others, peerNames);
                } else {
                    boolean isInvitingMe = false;
                    TCDataContact me = AppServices.getInstance().getTCService().getSelfInfo();
                    // Self is detected with considerSameAs rather than by comparing account ids.
                    for (TCDataContact invitee: peers) {
                        if (invitee.considerSameAs(me)) {
                            isInvitingMe = true;
                            break;
                        }
                    }

                    if (isInvitingMe) {
                        // Example: "John Doe invited you."
                        title = context.getString(R.string.tc_group_chat_other_invited_self, sender);
                    } else {
                        // Example: "John Doe invited Jane Doe and 2 others."
                        title = context.getString(R.string.tc_group_chat_other_invited_others, sender, peerNames);
                    }
                    // Group chat model title: add RTL markers to protect format - display names can be R/L depending on language
                    title = ScreenUtils.applyDirectionMark(title);
                }
                break;

            case ConversationMessageType.GROUP_CHAT_LEAVE_MESSAGE:
                // When another peer is present the event reads as a kick, and without one as
                // leaving.
                boolean hasKickedPeers = message.hasAnotherPeer();
                if (hasKickedPeers) {
                    if (isFromMe) {
                        // Example: "You kicked out John Doe"
                        title = context.getString(R.string.tc_group_chat_other_kicked_by_you, ContactNames.getNameOrUnknown(message.getAnotherPeer()));
                    } else {
                        TCDataContact selfInfo = AppServices.getInstance().getTCService().getSelfInfo();
                        TCDataContact actor = message.getPeer();

                        TCDataContact kickedUser = message.getAnotherPeer();
                        String from = ContactNames.getNameOrUnknown(actor);
                        String selfId = selfInfo.getAccountId();

                        // Account ids are compared as strings, and TextUtils.equals treats two
                        // nulls as equal.
                        if (TextUtils.equals(kickedUser.getAccountId(), selfId)) {
                            title = context.getString(R.string.tc_group_chat_other_kicked_you, from);
                        } else {
                            // Example: "John Doe left"
                            title = context.getString(R.string.tc_group_chat_other_left, ContactNames.getNameOrUnknown(kickedUser));
                            // Group chat model title: add RTL markers to protect format - display names can be R/L depending on language
                            title = ScreenUtils.applyDirectionMark(title);
                        }
                    }
                } else {
                    if (isFromMe) {
                        // Example: "You left"
                        title = context.getString(R.string.tc_group_chat_self_left);
                    } else {
                        // Example: "John Doe left"
                        title = context.getString(R.string.tc_group_chat_other_left, sender);
                        // Group chat model title: add RTL markers to protect format - display names can be R/L depending on language
                        title = ScreenUtils.applyDirectionMark(title);
                    }

                }
                break;

            case ConversationMessageType.GROUP_CHAT_NAME_MESSAGE:
                // A null or empty new name yields the "cleared" wording.
                final String newTitle = message.getText();
                if (TextUtils.isEmpty(newTitle)) {
                    // Example: "You cleared group chat name"
                    // Example: "John Doe cleared group chat name"
                    if (isFromMe) {
                        title = context.getString(R.string.tc_group_chat_name_cleared_by_self);
                    } else {
                        title = context.getString(R.string.tc_group_chat_name_cleared_by_other, sender);
                        // Group chat model title: add RTL markers to protect format - display names can be R/L depending on language
                        title = ScreenUtils.applyDirectionMark(title);
                    }
                } else {
                    // Example: "You changed group chat name to: foobar"
                    // Example: "John Doe changed group chat name to: foobar"
                    if (isFromMe) {
                        title = context.getString( R.string.tc_group_chat_name_changed_by_self, newTitle);
                    } else {
                        title = context.getString( R.string.tc_group_chat_name_changed_by_other, sender, newTitle);
                        title = ScreenUtils.applyDirectionMark(title);
                    }
                }
                break;

            case ConversationMessageType.ACCEPT_CHAT_REQUEST:
                if (isFromMe) {
                    // The conversation id is looked up as an account id to name the other party.
                    final String receiver = ContactNames.getNameOrUnknown(AppServices.getInstance().getContactService().getContactByAccountId(message.getConversationId()));
                    title = context.getString(R.string.tc_accept_others_chat_request, receiver);
                } else {
                    final String requester = ContactNames.getNameOrUnknown(AppServices.getInstance().getContactService().getContactByAccountId(message.getConversationId()));
                    title = context.getString(R.string.tc_accept_your_chat_request, requester);
                }
                // Group chat model title: add RTL markers to protect format - display names can be R/L depending on language
                title = ScreenUtils.applyDirectionMark(title);
                break;

            case ConversationMessageType.LIKE_MESSAGE:
                // Produce likers names text
                String likerDisplayNames = ContactNames.getNamesText(likers, maxDisplayNames, true, true);

                // Produce liked media type label
                String likedMediaTypeName = mediaTypeLabels.get(likedMessage.getType());
                // A liked type missing from mediaTypeLabels gets the generic label.
                if (likedMediaTypeName == null) {
                    likedMediaTypeName = context.getString(R.string.tc_default_message_type_string);
                }
                if (forceColorLinks) {
                    // Coloring is applied to the label alone, before it is placed in the template.
                    likedMediaTypeName = HtmlUtils.colorLinkHtml(likedMediaTypeName);
                }

                // Produce the formated message text
                if (message.getLikeMessageType() == LikeMessageType.LIKE_MESSAGE_TYPE_LIKE) {
                    // LIKE
                    boolean isLikedByMe = likedMessage.getIsFromMe();
                    // The "your" wording depends on who sent the liked message, not on who liked
                    // it.
                    if (isLikedByMe) {
                        // Example: "John Doe and 2 others liked your Photo"
                        title = context.getString(R.string.tc_others_liked_your_message,
                            likerDisplayNames, likedMediaTypeName);
                    } else {
                        // Example: "John Doe and 2 others liked Jane Doe's Photo"
                        title = context.getString(R.string.tc_others_liked_message,
                                likerDisplayNames,
                                ContactNames.getNameOrUnknown(likedMessage.getPeer()),
                                likedMediaTypeName);
                    }

                    title = ScreenUtils.applyDirectionMark(title);
                } else if (message.getLikeMessageType() == LikeMessageType.LIKE_MESSAGE_TYPE_UNLIKE) {
                    // DISLIKE
                    boolean isLikedByMe = likedMessage.getIsFromMe();
                    if (isLikedByMe) {
                        // Example: "John Doe and 2 others disliked your Photo"
                        title = context.getString(R.string.tc_others_disliked_your_message, likerDisplayNames, likedMediaTypeName);
                    } else {
                        // Example: "John Doe and 2 others disliked Jane Doe's Photo"
                        title = context.getString(R.string.tc_others_disliked_message, likerDisplayNames, ContactNames.getNameOrUnknown(likedMessage.getPeer()), likedMediaTypeName);
                    }
                    title = ScreenUtils.applyDirectionMark(title);
                } else {
                    // Any like type other than LIKE_MESSAGE_TYPE_LIKE or LIKE_MESSAGE_TYPE_UNLIKE
                    // yields an empty title. The assertion only fires outside production.
                    title = "";
                    TangoUtils.assertOnlyWhenNonProduction(false, "Unknown like message type!");
                }
                break;

            case ConversationMessageType.SOCIAL_BE_FRIENDS_MESSAGE:
            case ConversationMessageType.SOCIAL_REQUEST_UPLOAD_PROFILE_PHOTO_MESSAGE:
                title = message.getText();
                break;

            default:
                title = null;
                Log.e("Tango.TCMessageWrapperEvent", "Wrong message type: " + message.getType());
                break;
        }

        return title;
    }

    @Override
    @NonNull
    protected String getPlainText(StringBuffer buffer, Context context, boolean unread, ConversationListMode mode) {
        // Event text already names the actors, so neither variant adds the sender prefix and the
        // buffer is left unused.
        return getText(context, unread, mode);
    }

    @Override
    @NonNull
    protected String buildGroupText(StringBuffer buffer, String prefix, Context context, boolean unread, ConversationListMode mode) {
        return getText(context, unread, mode);
    }

    @Override
    public String getSmsBody() {
        // Group chat events are not forwardable, so hasSmsBody returns false.
        throw new IllegalStateException("getSmsBodyForForwarding: forwarding not possible for this type of message");
    }

}

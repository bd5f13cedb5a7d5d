/*
 * Groups static helpers used by the conversation screens: message-type labels and text spans,
 * sender and participant lookups, call and blocking checks, analytics events gated by server-owned
 * flags, message menu options, the mapping from message type to bubble item, preference and toggle
 * caches, sticker playback for incoming messages, and intents that open a conversation. Most
 * helpers reach shared services through AppServices.getInstance() or the application instance, so
 * they need the application to be running. Contact intents built by ConversationIntents carry an
 * account id and hash. openConversationFromIntent later creates the conversation and swaps those
 * extras for a conversation id. The only shared mutable state is the lazily built type-name table
 * and the recent toggle cache.
 */
package com.prisatro.app.tc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.bubble.SurpriseMessageItem;
import com.prisatro.app.tc.bubble.TextMessageItem;
import com.prisatro.app.tc.bubble.TimelineMessageItem;
import com.prisatro.app.tc.bubble.TypingIndicatorMessageItem;
import com.prisatro.app.tc.bubble.DebugMessageItem;
import com.prisatro.app.tc.bubble.VideoMessageItem;
import com.prisatro.app.tc.bubble.ReplyPromptMessageItem;
import com.prisatro.app.tc.bubble.ExternalPhotoMessage;
import com.prisatro.app.tc.bubble.VideomailMessage;
import com.prisatro.app.tc.bubble.UnsupportedMessage;
import com.prisatro.app.tc.bubble.BaseMessage;
import com.prisatro.app.tc.bubble.LikeSystemMessage;
import com.prisatro.app.tc.bubble.ChatLiveVideoMessage;
import com.prisatro.app.tc.bubble.ChatLocationMessage;
import com.prisatro.app.tc.bubble.ChatMusicMessage;
import com.prisatro.app.tc.bubble.ChatUnsupportedMessage;
import com.prisatro.app.tc.bubble.ChatPictureMessage;
import com.prisatro.app.tc.bubble.ChatSocialPostMessage;
import com.prisatro.app.tc.bubble.ChatStickerMessage;
import com.prisatro.app.tc.bubble.AudioMessageItem;
import com.prisatro.app.tc.bubble.ExternalMessage;
import com.prisatro.app.tc.bubble.ChatProfileMessage;
import com.prisatro.app.tc.bubble.CallMessageItem;
import com.prisatro.app.tc.bubble.ContactMessageItem;
import com.prisatro.app.tc.bubble.GroupSystemMessage;
import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.fragment.DeleteMessagesDialogFragment;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.CallHandler;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.stickers.SurpriseMessage;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataContactVector;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.serverownedconfig.ServerOwnedConfig;
import com.prisatro.xmpp.SessionMessages;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;
import com.prisatro.xmpp.SessionMessages.GroupConversationStatus;
import com.prisatro.xmpp.SessionMessages.UpdateConversationSummarySource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class ConversationChatUtils {
    /**
     * Short labels for message types, keyed by message type.
     */
    public static class MessageTypeNames {
        /**
         * Built once when the class loads, from the application context, so the labels keep the
         * strings resolved at that moment; types 30 and 32 share the music label, and any unlisted
         * type gives null from get().
         */
        public static final SparseArray<String> typeLabels = new SparseArray<String>() {{
            Context context = MainApplication.getInstance2().getApplicationContext();
            put(3, context.getString(R.string.tc_image_message_type_string));
            put(1, context.getString(R.string.tc_video_message_type_string));
            put(5, context.getString(R.string.tc_surprise_message_type_string));
            put(58, context.getString(R.string.tc_sticker_message_type_string));
            put(4, context.getString(R.string.tc_location_message_type_string));
            put(32, context.getString(R.string.tc_music_message_type_string));
            put(30, context.getString(R.string.tc_music_message_type_string));
            put(2, context.getString(R.string.tc_audio_message_type_string));
        }};
        public static final String TAG = DeleteMessagesDialogFragment.class.getSimpleName();
    }

    /**
     * Shared icon spans and color-span helpers for system message text.
     */
    public static class SystemMessageSpans {
        /**
         * Each ImageSpan here is a single static instance; setting the same span object again on
         * one Spannable moves it rather than adding a second copy.
         */
        public static final ImageSpan CHECK_SPAN = new ImageSpan(MainApplication.getInstance2(), R.drawable.ic_check);
        public static final ImageSpan LIKE_SPAN = new ImageSpan(MainApplication.getInstance2(), R.drawable.ic_like_sys);
        public static final ImageSpan JOIN_SPAN = new ImageSpan(MainApplication.getInstance2(), R.drawable.ic_join_sys);
        public static final ImageSpan LEAVE_SPAN = new ImageSpan(MainApplication.getInstance2(), R.drawable.ic_leave_sys);
        public static final ImageSpan WAIT_SPAN = new ImageSpan(MainApplication.getInstance2(), R.drawable.ic_wait_sys);
        public static final ImageSpan ERROR_SPAN = new ImageSpan(MainApplication.getInstance2(), R.drawable.ic_status_error);

        // Puts the image span over the first occurrence of the token, if any.
        public static void setImageSpan(@NonNull SpannableString text, @NonNull String token, @NonNull ImageSpan span) {
            // Only the first match is spanned. Example: token "ok" in "all ok" starts at 4, so the
            // span covers 4 to 6.
            int start = text.toString().indexOf(token);
            if (start != -1) {
                // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after the token join the span,
                // but not text inserted before it.
                text.setSpan(span, start, token.length() + start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        /**
         * A new span is returned on every call, so one text can carry several colored ranges; the
         * color is read from resources each time.
         */
        public static ForegroundColorSpan getSecondaryColorSpan() {
            return new ForegroundColorSpan(MainApplication.getInstance2().getResources().getColor(R.color.palette_secondary));
        }

        public static ForegroundColorSpan getErrorColorSpan() {
            return new ForegroundColorSpan(MainApplication.getInstance2().getResources().getColor(R.color.palette_error));
        }
    }

    public static class ConversationUtils {
        /**
         * Filled lazily on the first non-production lookup and indexed by the message type value.
         */
        private static String[] messageTypeNames = null;

        public static String getMessageTypeName(int messageType) {
            // Production builds skip the reflection and just return the number.
            if (TangoUtils.isProductionBuild()) {
                return String.valueOf(messageType);
            }

            if (messageTypeNames == null) {
                try {
                    // Every declared field of ConversationMessageType is read statically, and its
                    // int value is used as an index into 128 slots. A field that is not a static
                    // int, or whose value is 128 or more, throws, and the whole table becomes
                    // empty.
                    messageTypeNames = new String[128];
                    for (final Field field : SessionMessages.ConversationMessageType.class.getDeclaredFields()) {
                        messageTypeNames[(Integer) field.get(null)] = field.getName();
                    }
                } catch (Exception e) {
                    // An empty table makes every later lookup fall back to the number, and the
                    // reflection is not retried.
                    messageTypeNames = new String[0];
                }
            }

            // Types inside the table that have no matching field return null rather than the
            // number.
            return messageTypeNames.length > messageType? messageTypeNames[messageType] : String.valueOf(messageType);
        }

        /*
         * Creates a one-to-one conversation from the contact extras of the intent.
         */
        public static void openConversationFromIntent(Intent intent, int startContext, int inviteContext){
            // Fills the intent in place; the caller then reads EXTRA_CONVERSATION_ID and
            // EXTRA_IS_NEW_CONVERSATION from it.
            TCService service = AppServices.getInstance().getTCService();
            String destinationAccountId = intent.getStringExtra("EXTRA_CONTACT_ACCOUNT_ID");
            // if we have dest info create conversation
            String phone = intent.getStringExtra("EXTRA_CONTACT_HASH");
            // Nothing happens unless both contact extras are present; an intent without them is
            // left unchanged.
            if (destinationAccountId != null && phone != null) {
                // Must run before createOneToOneConversation to tell whether this call is the one
                // that creates the conversation.
                boolean isNewConversation = !AppServices.getInstance().getTCService().isConversationCreated(destinationAccountId, phone);
                String conversationId = AppServices.getInstance().getTCService().createOneToOneConversation(destinationAccountId, phone, startContext, inviteContext);
                // An empty id is stored in the extra unchanged; only a non-empty id goes through
                // getUpdatedConversationId.
                if (!TextUtils.isEmpty(conversationId)) {
                    // Update conversation id
                    conversationId = service.getUpdatedConversationId(conversationId);
                }

                intent.putExtra("EXTRA_CONVERSATION_ID", conversationId);
                intent.putExtra("EXTRA_IS_NEW_CONVERSATION", isNewConversation);

                // We have provided conversation id, so it is not necessary to know destination
                intent.removeExtra("EXTRA_CONTACT_ACCOUNT_ID");
                intent.removeExtra("EXTRA_CONTACT_HASH");

                // The summary table refresh is requested only on this path, tagged as coming from
                // the conversation page.
                AppServices.getInstance().getTCService().tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_CONVERSATION_PAGE);
            }
        }

        @Nullable
        public static TCDataContact getContactForMessage(@NonNull TypingIndicatorMessageItem item) {
            // In a group, the typing contact is known only when exactly one peer is listed; zero
            // or several peers give null.
            if (item.getDataMessage().getIsGroupChat()) {
                TCDataContactVector peers = item.getDataMessage().getPeers();
                if (peers.size() == 1){
                    return peers.get(0);
                }
            } else {
                // One-to-one typing items resolve to the message sender.
                return getContactForItem(item);
            }

            return null;
        }

        @NonNull
        public static TCDataContact getContactForItem(@NonNull BaseMessage message) {
            return getSenderContact(message.getDataMessage());
        }

        @NonNull
        public static TCDataContact getSenderContact(@NonNull TCDataMessage message) {
            // Uses the shared TCService; resolveSender takes the service as a parameter for
            // callers that already hold one.
            return resolveSender(AppServices.getInstance().getTCService(), message);
        }

        @NonNull
        public static TCDataContact resolveSender(@NonNull TCService service, @NonNull TCDataMessage message) {
            // Messages sent by this user resolve to the service's self info, and every other
            // message to its peer.
            return  message.getIsFromMe() ? service.getSelfInfo() : message.getPeer();
        }

        public static void startCall(Contact contact, int startContext, int startLocation, boolean isVideo, String messageText) {
            // The call is placed only when the contact supports the requested kind: video requests
            // check video support, audio requests check audio support. Otherwise the method
            // returns without any feedback.
            if ((isVideo && contact.supportsVideoCall(AppServices.getInstance().getContactHelpService()))
                    || (!isVideo && contact.supportsAudioCall(AppServices.getInstance().getContactHelpService()))) {

                // Video mode follows isVideo; the start context, location and message text are
                // passed to the dialer unchanged.
                CallHandler.getInstance().dialFromConversation(
                        contact.getAccountId(),
                        isVideo ? CallHandler.CallVideoMode.VIDEO_ON : CallHandler.CallVideoMode.VIDEO_OFF,
                        startContext,
                        startLocation,
                        messageText);
            }
        }

        public static boolean isConversationBlocked(TCDataConversationSummary cvsSummary){
            // Checks run in order: a group the user has left, then an unregistered user, then a
            // blocked peer. The peer check runs only for one-to-one chats, so getPeer is not
            // consulted for groups.
            if (cvsSummary.getIsGroupChat() && cvsSummary.getGroupConversationStatus() == GroupConversationStatus.GC_LEFT) {
                return true;
            } else if (!AppServices.getInstance().getUserInfoService().isRegistered()) {
                return true;
            } else if (!cvsSummary.getIsGroupChat() && cvsSummary.getPeer().isBlocked(AppServices.getInstance().getContactHelpService())) {
                return true;
            }

            return false;
        }

        /**
         * True only when every participant is a TC system account.
         */
        public static boolean isSystemOnlyConversation(TCDataConversationSummary cvsSummary){
            ArrayList<TCDataContact> contacts = new ArrayList<>();

            if (cvsSummary.getIsGroupChat()) {
                // Members are copied into one list, so groups and one-to-one chats share the
                // checks below.
                int length = (int) cvsSummary.getGroupMembers().size();
                for (int i = 0; i < length; i++){
                    contacts.add(cvsSummary.getGroupMembers().get(i));
                }
            } else {
                contacts.add(cvsSummary.getPeer());
            }

            // A group with no members counts as not system-only.
            if (contacts.size() == 0){
                return false;
            }

            // A single non-system participant is enough to return false.
            for (int i = 0; i < contacts.size(); i++){
                if (!contacts.get(i).isTCSystemAccount()){
                    return false;
                }
            }

            return true;
        }

        /*
         *  Builds a label of up to three participant names, self entries first,
         *  followed by "+N" for the rest; also returns the length of that suffix.
         */
        public static Pair<String, Integer> buildParticipantsLabel(final TCDataContactVector participants, boolean groupLabel) {
            // Caps the number of names shown, self entries included.
            final int MAX_NAME_LENGTH = 3; // also consider 'me' entry

            int nameCount = 0;
            StringBuilder label = new StringBuilder();

            // Self entries go first, with no separator, and are not capped; the second loop runs
            // only while fewer than three names are in.
            for (int i = 0; i < participants.size(); i++) {
                TCDataContact contact = participants.get(i);
                if (contact.isMyself(AppServices.getInstance().getContactHelpService())) {
                    Context context = MainApplication.getInstance2().getApplicationContext();
                    label.append(groupLabel? context.getString(R.string.tc_self_contact_name): context.getString(R.string.tc_self_contact_name_lower));
                    nameCount++;
                }
            }

            for (int i = 0; i < participants.size() && nameCount < MAX_NAME_LENGTH; i++) {
                TCDataContact contact = participants.get(i);
                if (!contact.isMyself(AppServices.getInstance().getContactHelpService())) {
                    // When no self entry was added, the first name gets a leading space that
                    // trim() later removes; later names are comma-separated.
                    String prefix = nameCount > 0? ", ": " ";
                    label.append(prefix).append(ContactNames.getNameOrUnknown(contact));
                    nameCount++;
                }
            }

            int drawableWidth = 0;
            // Example: five participants including self give self plus two names, then "+2", and
            // the returned width is 2, the character count of "+2".
            if (participants.size() > nameCount) {
                String more = "+" + (participants.size() - MAX_NAME_LENGTH);
                label.append(" ").append(more);
                drawableWidth = more.length();
            }
            // Returns the trimmed label and the suffix length; the length is 0 when every
            // participant was named.
            return new Pair<>(label.toString().trim(), drawableWidth);
        }
    }

    public static class AnalyticsEvents {
        /**
         * Type events are sent only while FeatureFlags.isAnswersLoggingEnabled() holds.
         */
        private static void logEvent(@NonNull String typeValue) {
            if (FeatureFlags.isAnswersLoggingEnabled()) {
                Answers.getInstance().logCustom(new CustomEvent("TC Messages").putCustomAttribute("Type", typeValue));
            }
        }

        public static void logTextTyped(@NonNull String text, int keysCount, long typeStartMillis) {
            if (FeatureFlags.isAnswersLoggingEnabled()) {
                // The detailed typing event needs a positive key count and start time. Duration is
                // in whole seconds by integer division; for example, 4500 ms gives 4.
                if (keysCount > 0 && typeStartMillis > 0) {
                    Answers.getInstance().logCustom(new CustomEvent("Text Typed")
                            .putCustomAttribute("Length", text.length())
                            .putCustomAttribute("Keys", keysCount)
                            .putCustomAttribute("Duration", (System.currentTimeMillis() - typeStartMillis)/1000));
                }

                // The generic "Text" type event is logged even when the typing stats were skipped.
                logEvent("Text");
            }
        }

        public static void logLocation() {
            logEvent("Location");
        }

        public static void logSurprise() {
            logEvent("Surprise");
        }

        public static void logMusic() {
            logEvent("Music");
        }

        public static void logSticker() {
            logEvent("Sticker");
        }

        public static void logAudio() {
            logEvent("Audio");
        }

        public static void logVideo() {
            logEvent("Video");
        }

        public static void logPhoto() {
            logEvent("Photo");
        }

        public static void logVideoCamera() {
            logEvent("Video Camera");
        }

        public static void logPhotoCamera() {
            logEvent("Photo Camera");
        }

        /**
         * The alt text is cut to 64 characters before logging.
         */
        public static void logStickerPromoImpression(@NonNull String altText) {
            if (FeatureFlags.isAnswersLoggingEnabled()) {
                Answers.getInstance().logCustom(new CustomEvent("TC Sticker Promo Impression")
                        .putCustomAttribute("AltText", truncateAltText(altText)));
            }
        }

        /**
         * Sends the same event name and attribute as logStickerPromoImpression.
         */
        public static void logStickerPromoImpressionAlt(@NonNull String altText) {
            if (FeatureFlags.isAnswersLoggingEnabled()) {
                Answers.getInstance().logCustom(new CustomEvent("TC Sticker Promo Impression")
                        .putCustomAttribute("AltText", truncateAltText(altText)));
            }
        }

        public static void logGoToUnreadAtBottom(int count) {
            if (FeatureFlags.isAnswersLoggingEnabled()) {
                Answers.getInstance().logCustom(new CustomEvent("TC Go to unread at bottom")
                        .putCustomAttribute("Count", count));
            }
        }

        public static void logAutoScrollOnNewMessage(boolean scrolledToNewest) {
            if (FeatureFlags.isAnswersLoggingEnabled()) {
                // The boolean is logged as 1 or 0.
                Answers.getInstance().logCustom(new CustomEvent("TC Auto scroll on new message")
                        .putCustomAttribute("ScrooledToNewest", scrolledToNewest?1:0));
            }
        }

        /**
         * Keeps the first 64 characters; shorter text is returned as is.
         */
        private static String truncateAltText(@NonNull String altText) {
            return altText.length() > 64? altText.substring(0, 64) : altText;
        }
    }

    public static class FeatureFlags {
        /**
         * Each flag reads a server-owned integer with the given default. Flags compared with == 1
         * treat any other value, such as 2, as off.
         */
        public static boolean isGalleryVideoEnabled() {
            return ServerOwnedConfig.getInt32("tc.enable_gallery_video", 1) == 1;
        }

        public static long getGifMaxSizeBytes() {
            // Defaults to 2097152 bytes, which is 2 MiB, when the server sets nothing; the int is
            // widened to long.
            return ServerOwnedConfig.getInt32("tc.gif_max_size_bytes", 2097152);
        }

        public static boolean isAdsInChatAllowed() {
            // Unlike the == 1 switches, any non-zero value enables ads.
            return ServerOwnedConfig.getInt32("ads.in.chat.allowed", 0) != 0;
        }

        public static boolean isAnswersLoggingEnabled() {
            // Always true outside production builds; production builds need the server value 1.
            return !TangoUtils.isProductionBuild() || ServerOwnedConfig.getInt32("tc.answers_text_typing", 0) == 1;
        }

        public static boolean isWallpaperEnabledGlobally() {
            // Read from TCService rather than from server-owned config.
            return AppServices.getInstance().getTCService().getWallpaperEnabledGlobally();
        }

        public static int getDrawerCameraIconMode() {
            // Read through the config service's configurator parameters, with default 0.
            return AppServices.getInstance().getConfigService()
                    .getConfiguratorParamAsInt("tc.drawer.camera_icon_mode", 0);
        }

        public static boolean isPromoteStickersOnTypingEnabled() {
            return ServerOwnedConfig.getInt32("tc.promote_stickers_on_typing", 0) == 1;
        }

        public static boolean isPreviewPhotoOnClickInDrawerEnabled() {
            return ServerOwnedConfig.getInt32("tc.preview_photo_on_click_in_drawer", 1) == 1;
        }

        public static boolean isShowGoToBottomOnUnreadMessageEnabled() {
            return ServerOwnedConfig.getInt32("tc.show_go_to_bottom_on_unread_message", 0) == 1;
        }
    }

    /**
     * Message action entries: the first number is the sort order, the second a string resource.
     */
    public enum MessageMenuOption {
        Resend(0, R.string.tc_message_option_resend),
        View(1, R.string.tc_message_option_view),
        Save(2, R.string.tc_message_option_save_to_phone),
        OpenStickerPack(3, R.string.tc_message_option_open_pack_detail),

        CopyText(10, R.string.tc_message_option_copy_text),

        /**
         * Title 0 means no resource, so addToMenu gives this entry an empty title.
         */
        Mention(11, 0),

        Forward(14, R.string.tc_message_option_forward),

        ForwardToTango(15, R.string.tc_message_option_forward_to_tango),

        Delete(17, R.string.tc_message_option_delete),

        Block(20, R.string.social_menu_block),
        Report(21, R.string.social_menu_report);


        /**
         * The menu item id is the constant's ordinal and the order is its declared number. For
         * example, Resend gets id 0 and order 0, while Delete gets id 8 and order 17.
         */
        public static MenuItem addToMenu(MessageMenuOption option, Menu menu) {
            if (option.title <= 0) {
                return menu.add(Menu.NONE, option.id, option.order, "");
            }
            return menu.add(Menu.NONE, option.id, option.order, option.title);
        }

        /**
         * Matches by ordinal-based id, so reordering or inserting constants changes which menu
         * items match.
         */
        public boolean matches(MenuItem menuItem) {
            return id == menuItem.getItemId();
        }

        MessageMenuOption(int order, int title) {
            this.order = order;
            this.title = title;
        }

        private int order;
        private int title;
        /**
         * Set from ordinal(), which is separate from the order value passed to the constructor.
         */
        private int id = ordinal();
    }

    public static class MessageViewFactory {
        /**
         * Maps the message type to its bubble class; several types share one class, such as the
         * group system types and the two call types.
         */
        public static BaseMessage createMessageItem(TCDataMessage message, int pos) {
            BaseMessage messageItem = null;
            switch (message.getType()) {
                case ConversationMessageType.TEXT_MESSAGE:
                    messageItem = new TextMessageItem(message);
                    break;
                case ConversationMessageType.VIDEO_MESSAGE:
                    messageItem = new VideoMessageItem(message);
                    break;
                case ConversationMessageType.AUDIO_MESSAGE:
                    messageItem = new AudioMessageItem(message);
                    break;
                case ConversationMessageType.IMAGE_MESSAGE:
                    messageItem = new ChatPictureMessage(message);
                    break;
                case ConversationMessageType.LOCATION_MESSAGE:
                    messageItem = new ChatLocationMessage(message);
                    break;
                case ConversationMessageType.VGOOD_MESSAGE:
                    messageItem = new SurpriseMessageItem(message);
                    break;
                case ConversationMessageType.NEW_MESSAGES_SEPARATOR:
                    messageItem = new ExternalMessage(message);
                    break;
                case ConversationMessageType.TIMELINE_MESSAGE:
                    messageItem = new TimelineMessageItem(message);
                    break;
                case ConversationMessageType.GROUP_CHAT_JOIN_MESSAGE: // Group conversation messages
                case ConversationMessageType.GROUP_CHAT_LEAVE_MESSAGE:
                case ConversationMessageType.GROUP_CHAT_NAME_MESSAGE:
                case ConversationMessageType.SOCIAL_BE_FRIENDS_MESSAGE:
                case ConversationMessageType.SOCIAL_REQUEST_UPLOAD_PROFILE_PHOTO_MESSAGE:
                case ConversationMessageType.ACCEPT_CHAT_REQUEST:
                    messageItem = new GroupSystemMessage(message);
                    break;
                case ConversationMessageType.EXTERNAL_MESSAGE:
                    messageItem = new ExternalPhotoMessage(message);
                    break;
                case ConversationMessageType.EXTERNAL_MESSAGE_WITH_IMAGE:
                    messageItem = new UnsupportedMessage(message);
                    break;
                case ConversationMessageType.EXTERNAL_MESSAGE_WITH_VIDEO:
                    messageItem = new ContactMessageItem(message);
                    break;
                case ConversationMessageType.SPOTIFY_MESSAGE:
                    messageItem = new ChatMusicMessage(message);
                    break;
                case ConversationMessageType.SOCIAL_POST_MESSAGE:
                    messageItem = new ChatSocialPostMessage(message);
                    break;
                case ConversationMessageType.PROFILE_MESSAGE:
                    messageItem = new ChatProfileMessage(message);
                    break;
                case ConversationMessageType.NORMAL_CALL_MESSAGE: // call messages
                case ConversationMessageType.MISSED_CALL_MESSAGE:
                    messageItem = new CallMessageItem(message);
                    break;
                case ConversationMessageType.YFJ_V2_MESSAGE:
                    messageItem = new VideomailMessage(message);
                    break;
                case ConversationMessageType.STICKER_MESSAGE:
                    messageItem = new ChatStickerMessage(message);
                    break;
                case ConversationMessageType.PEER_TYPING_MESSAGE:
                    messageItem = new TypingIndicatorMessageItem(message);
                    break;
                case ConversationMessageType.LIKE_MESSAGE:
                    messageItem = new LikeSystemMessage(message);
                    break;
                case ConversationMessageType.BLOCK_STRANGER_MESSAGE:
                    messageItem = new ChatUnsupportedMessage(message);
                    break;
                case ConversationMessageType.FAMILY_CHAT_INFO_MESSAGE:
                    messageItem = new ChatLiveVideoMessage(message);
                    break;
                case ConversationMessageType.LIVE_STREAM_CREATE_MESSAGE:
                    messageItem = new ReplyPromptMessageItem(message);
                    break;
                // Unknown types fall back to DebugMessageItem, so messageItem is never null when
                // setPosition runs.
                default:
                    messageItem = new DebugMessageItem(message);
                    break;
            }

            // Stores the caller's position on the item before returning it.
            messageItem.setPosition(pos);
            return messageItem;

        }
    }

    public static class TcPreferences {
        public static SharedPreferences getTcPreferences(@NonNull Context context, @NonNull String fileName) {
            // Every TC preference file name gets the "TC." prefix and is opened in private mode;
            // for example, "drafts" becomes "TC.drafts".
            return context.getSharedPreferences("TC." + fileName, Context.MODE_PRIVATE);
        }

        /**
         * Remembers up to ten conversation and message pairs that are currently toggled on.
         */
        public static class RecentToggleCache {

            /**
             * An access-ordered map that drops its eldest entry once an insert pushes the size
             * past 10. containsKey does not count as access, so the entry toggled on earliest is
             * dropped first.
             */
            private static final LinkedHashMap<String, Boolean> recentKeys = new LinkedHashMap<String, Boolean>(10, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry eldest) {
                    return size() > 10;
                }
            };

            /**
             * Checking does not refresh an entry's place in the eviction order.
             */
            public static boolean contains(@NonNull String groupConversationId, @NonNull long localMessageId) {
                return recentKeys.containsKey(makeKey(groupConversationId, localMessageId));
            }

            public static void toggle(@NonNull String groupConversationId, @NonNull long localMessageId) {
                // A second toggle of the same pair removes it, so the cache holds pairs toggled an
                // odd number of times, unless they were evicted.
                if (recentKeys.containsKey(makeKey(groupConversationId, localMessageId))) {
                    recentKeys.remove(makeKey(groupConversationId, localMessageId));
                } else {
                    recentKeys.put(makeKey(groupConversationId, localMessageId), true);
                }
            }

            private static String makeKey(String groupConversationId, long localMessageId) {
                // The key is the id with the message number appended; for example, "g1" and 7 give
                // "g17".
                return groupConversationId + localMessageId;
            }
        }
    }

    public enum ConversationFlag {
        AudioPlaying,
        MediaId,
        Path,
        Blocking;

        /**
         * A null list is replaced by a new one, so callers must keep the returned list. A flag
         * already present by equals() is not added again.
         */
        public static List<Object> addUnique(@Nullable List<Object> flagsList, @NonNull Object flag) {
            if (flagsList == null) {
                flagsList = new ArrayList<>();
            }
            if (!flagsList.contains(flag)) {
                flagsList.add(flag);
            }
            return flagsList;
        }
    }

    public static class MessageNotifier {
        /**
         * Plays the sticker carried by an incoming message, but only while the hosting
         * BaseActivity is post-resumed and not finishing.
         */
        public static void handleIncomingMessage(Context context, final TCDataMessage tcDataMessage) {
            BaseActivity activity = TangoUtils.getContextRoot(context, BaseActivity.class);
            if (activity == null || !activity.isPostResumed() || activity.isFinishing()) {
                return;
            }

            String stickerId = null;
            String assetId = null;
            final String buffer = tcDataMessage.getPayloadData();
            if (TextUtils.isEmpty(buffer)) {
                // without payload the sticker id is read from the media id
                Scanner scanner = new Scanner(tcDataMessage.getMediaId()).useDelimiter(":");
                // The Scanner splits the media id on ':' and takes the first token only if it is a
                // long; for example, "123:abc" yields "123". Otherwise stickerId stays null.
                if (scanner.hasNextLong()) {
                    stickerId = String.valueOf(scanner.nextLong());
                }
                scanner.close();
            } else {
                // With a payload, the buffer is parsed as a surprise message and its asset id is
                // used.
                SurpriseMessage surpriseMessage = SurpriseMessage.createWithBuffer(buffer);
                assetId = surpriseMessage.getAssetId();
            }
            // A sticker id taken from the media id wins over the asset id.
            AppServices.getInstance().getVGoodService().playSticker(stickerId != null ? stickerId : assetId);
        }
    }

    public static class ConversationIntents {
        /**
         * Opens the detail screen on a known conversation id, with the videomail composer off.
         */
        public static Intent createConversationIntent(Context context, String conversationId, boolean isNewConversation, int openContext) {
            Intent intent = new Intent(context, ConversationDetailActivity.class);
            intent.putExtra("EXTRA_LAUNCH_VIDEOMAIL_COMPOSER", false);
            intent.putExtra("EXTRA_CONVERSATION_ID", conversationId);
            intent.putExtra("EXTRA_IS_NEW_CONVERSATION", isNewConversation);
            intent.putExtra("EXTRA_OPEN_CONVERSATION_CONTEXT", openContext);
            return intent;
        }

        /**
         * Carries the contact account id and hash instead of a conversation id;
         * openConversationFromIntent later creates the conversation from these and replaces them.
         */
        private static Intent buildContactIntent(Context context, String accountId, String contactHash, int openContext,
                boolean launchVideomailComposer, boolean fromVideoCall) {
            Intent intent = new Intent(context, ConversationDetailActivity.class);
            intent.putExtra("EXTRA_LAUNCH_VIDEOMAIL_COMPOSER", launchVideomailComposer);
            intent.putExtra("EXTRA_CONTACT_ACCOUNT_ID", accountId);
            intent.putExtra("EXTRA_CONTACT_HASH", contactHash);
            intent.putExtra("EXTRA_OPEN_CONVERSATION_CONTEXT", openContext);
            intent.putExtra("EXTRA_OPEN_CONVERSATION_FROM_VIDEO_CALL", fromVideoCall);
            return intent;
        }

        public static Intent createContactConversationIntent(Context context, String accountId, String contactHash, int openContext) {
            return buildContactIntent(context, accountId, contactHash, openContext, false, false);
        }

        /**
         * Same as the four-argument form, but lets the caller mark the open as coming from a video
         * call.
         */
        public static Intent createContactConversationIntent(Context context, String accountId, String contactHash, int openContext, boolean fromVideoCall) {
            return buildContactIntent(context, accountId, contactHash, openContext, false, fromVideoCall);
        }

        /**
         * The only variant that sets EXTRA_LAUNCH_VIDEOMAIL_COMPOSER to true.
         */
        public static Intent createVideomailComposerIntent(Context context, String accountId, String contactHash, int openContext, boolean fromVideoCall) {
            return buildContactIntent(context, accountId, contactHash, openContext, true, fromVideoCall);
        }
    }
}

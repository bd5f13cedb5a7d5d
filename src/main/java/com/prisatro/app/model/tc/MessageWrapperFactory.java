/*
 * Turns raw conversation messages into typed display wrappers and reuses them through the user
 * info cache. getOrCreate is the entry point: it returns a cached wrapper, refreshing its message
 * when the raw data version grows, or builds a new one through createWrapper and stores it.
 * createWrapper picks the wrapper class from the message type, mapping several types to one class
 * and anything unlisted to UnknownMessageWrapper. The two isTypeGroup helpers are standalone type
 * checks.
 */
package com.prisatro.app.model.tc;

import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.Log;
import com.prisatro.tcuserinfo.UserInfoCache;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;

public class MessageWrapperFactory {

  private static final String TAG = "TCMessageWrapper";

  // True for message type 3 (picture) and message type 21.
  public static boolean isTypeGroupOne(int type) {
    return (type == 3 || type == 21);
  }
  // True for message type 1 (videomail) and message type 22.
  public static boolean isTypeGroupTwo(int type) {
    return (type == 1 || type == 22);
  }

  /**
   * Returns null only for null input; otherwise the same wrapper object is handed out for a
   * message for as long as the cache keeps it.
   */
  public static MessageWrapper getOrCreate(TCDataMessage rawMessage) {
    if (rawMessage == null) return null;

    final UserInfoCache cache = UserInfoCache.getInstance();
    // The cache returns a plain object, so the cast relies on everything stored for this key being
    // a MessageWrapper, which holds for the entries stored below.
    MessageWrapper wrapper = (MessageWrapper) cache.load(rawMessage);

    if (wrapper == null) {
      wrapper = createWrapper(rawMessage);
      // Stored right after creation so the next call for the same message finds it and takes the
      // version branch instead.
      cache.store(rawMessage, wrapper);
    }
    else {
      final long newVersion = rawMessage.getDataVersion();
      final long oldVersion = wrapper.getDataVersion();

      // Only a strictly newer version updates the wrapper in place: with a cached version 4,
      // incoming 5 calls setMessage, while 4 or 3 leaves the old message untouched.
      if (newVersion > oldVersion) {
        Log.d(TAG, "createOrGetWrapper data version changed");
        wrapper.setMessage(rawMessage);
      }
    }

    return wrapper;
  }

  /**
   * Never returns null: each listed type gets its wrapper class and the default branch covers
   * every other type.
   */
  private static MessageWrapper createWrapper(TCDataMessage rawMessage) {
    final int type = rawMessage.getType();

    MessageWrapper wrapper;
    switch (type) {
      case ConversationMessageType.TEXT_MESSAGE:
        wrapper = new SystemMessageWrapper(rawMessage);
        break;
      case ConversationMessageType.VIDEO_MESSAGE:
        wrapper = new VideomailMessageWrapper(rawMessage);
        break;
      case ConversationMessageType.AUDIO_MESSAGE:
        wrapper = new AudioMailWrapper(rawMessage);
        break;
      case ConversationMessageType.IMAGE_MESSAGE:
        wrapper = new PictureMessageWrapper(rawMessage);
        break;
      case ConversationMessageType.LOCATION_MESSAGE:
        wrapper = new LocationMessageWrapper(rawMessage);
        break;
      case ConversationMessageType.VGOOD_MESSAGE:
        wrapper = new TCMessageWrapperSurprise(rawMessage);
        break;
      case ConversationMessageType.GIFTED_VGOOD_PACK_MESSAGE:
        wrapper = new GiftPackMessageWrapper(rawMessage);
        break;
      case ConversationMessageType.TIMELINE_MESSAGE:
        wrapper = new EmptyMessageWrapper(rawMessage);
        break;
      // These six event types share one wrapper class, as do the grouped cases below for robot,
      // external and call messages.
      case ConversationMessageType.GROUP_CHAT_JOIN_MESSAGE:
      case ConversationMessageType.GROUP_CHAT_LEAVE_MESSAGE:
      case ConversationMessageType.GROUP_CHAT_NAME_MESSAGE:
      case ConversationMessageType.SOCIAL_BE_FRIENDS_MESSAGE:
      case ConversationMessageType.LIKE_MESSAGE:
      case ConversationMessageType.ACCEPT_CHAT_REQUEST:
        wrapper = new GroupChatEventWrapper(rawMessage);
        break;
      case ConversationMessageType.SOCIAL_REQUEST_UPLOAD_PROFILE_PHOTO_MESSAGE:
      case ConversationMessageType.SOCIAL_REQUEST_UPLOAD_FEED_PHOTO_MESSAGE:
        wrapper = new RobotMessageWrapper(rawMessage);
        break;
      case ConversationMessageType.EXTERNAL_MESSAGE:
      case ConversationMessageType.EXTERNAL_MESSAGE_WITH_IMAGE:
      case ConversationMessageType.EXTERNAL_MESSAGE_WITH_VIDEO:
        wrapper = new ExternalMessageWrapper(rawMessage);
        break;
      case ConversationMessageType.SPOTIFY_MESSAGE:
        wrapper = new MusicMessageWrapper(rawMessage);
        break;
      case ConversationMessageType.MOOD_MESSAGE:
        wrapper = new MoodMessageWrapper(rawMessage);
        break;
      case ConversationMessageType.SOCIAL_POST_MESSAGE:
        wrapper = new SocialPostMessageWrapper(rawMessage);
        break;
      case ConversationMessageType.PROFILE_MESSAGE:
        wrapper = new ProfileMessageWrapper(rawMessage);
        break;
      case ConversationMessageType.NORMAL_CALL_MESSAGE:
      case ConversationMessageType.MISSED_CALL_MESSAGE:
        wrapper = new CallLogWrapper(rawMessage);
        break;
      case ConversationMessageType.YFJ_V2_MESSAGE:
        wrapper = new BlockUserWrapper(rawMessage);
        break;
      case ConversationMessageType.STICKER_MESSAGE:
        wrapper = new StickerMessageWrapper(rawMessage);
        break;
      case ConversationMessageType.DEEPLINK_MESSAGE:
        wrapper = new YfjMessageWrapper(rawMessage);
        break;
      case ConversationMessageType.PEER_TYPING_MESSAGE:
        wrapper = new TextMessageWrapper2(rawMessage);
        break;
      case ConversationMessageType.BLOCK_STRANGER_MESSAGE:
        wrapper = new TextMessageWrapper(rawMessage);
        break;
      case ConversationMessageType.LIVE_STREAM_CREATE_MESSAGE:
        wrapper = new LiveStreamingMessageWrapper(rawMessage);
        break;
      // Every unlisted type gets UnknownMessageWrapper, whose title is empty and whose getSmsBody
      // throws.
      default:
        wrapper = new UnknownMessageWrapper(rawMessage);
        break;
    }

    return wrapper;
  }
}

package com.prisatro.app.model.tc;

import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.Log;
import com.prisatro.tcuserinfo.UserInfoCache;

/**
 * Turns raw messages into type-specific wrappers and reuses the wrapper already cached for the
 * same message.
 */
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
   * Returns the cached wrapper if there is one; otherwise builds one and caches it. A null message
   * gives null.
   */
  public static MessageWrapper getOrCreate(TCDataMessage rawMessage) {
    if (rawMessage == null) return null;

    final UserInfoCache cache = UserInfoCache.getInstance();
    MessageWrapper wrapper = (MessageWrapper) cache.load(rawMessage);

    if (wrapper == null) {
      wrapper = createWrapper(rawMessage);
      cache.store(rawMessage, wrapper);
    }
    else {
      final long newVersion = rawMessage.getDataVersion();
      final long oldVersion = wrapper.getDataVersion();

      // Only a strictly newer data version refreshes the wrapper. An equal or older version leaves
      // the cached data as it is.
      if (newVersion > oldVersion) {
        Log.d(TAG, "createOrGetWrapper data version changed");
        // The data is updated in place, so the wrapper keeps its class even if the newer message
        // reports a different type.
        wrapper.setMessage(rawMessage);
      }
    }

    return wrapper;
  }

  private static MessageWrapper createWrapper(TCDataMessage rawMessage) {
    final int type = rawMessage.getType();

    MessageWrapper wrapper;
    // Several type codes share one wrapper class. Any code not listed (7, for example) falls
    // through to UnknownMessageWrapper.
    switch (type) {
      case 0:
        wrapper = new SystemMessageWrapper(rawMessage);
        break;
      case 1:
        wrapper = new VideomailMessageWrapper(rawMessage);
        break;
      case 2:
        wrapper = new AudioMailWrapper(rawMessage);
        break;
      case 3:
        wrapper = new PictureMessageWrapper(rawMessage);
        break;
      case 4:
        wrapper = new LocationMessageWrapper(rawMessage);
        break;
      case 5:
        wrapper = new TCMessageWrapperSurprise(rawMessage);
        break;
      case 6:
        wrapper = new GiftPackMessageWrapper(rawMessage);
        break;
      case 8:
        wrapper = new EmptyMessageWrapper(rawMessage);
        break;
      case 11:
      case 12:
      case 13:
      case 14:
      case 61:
      case 67:
        wrapper = new GroupChatEventWrapper(rawMessage);
        break;
      case 15:
      case 16:
        wrapper = new RobotMessageWrapper(rawMessage);
        break;
      case 20:
      case 21:
      case 22:
        wrapper = new ExternalMessageWrapper(rawMessage);
        break;
      case 30:
        wrapper = new MusicMessageWrapper(rawMessage);
        break;
      case 31:
        wrapper = new MoodMessageWrapper(rawMessage);
        break;
      case 33:
        wrapper = new SocialPostMessageWrapper(rawMessage);
        break;
      case 34:
        wrapper = new ProfileMessageWrapper(rawMessage);
        break;
      case 35:
      case 36:
        wrapper = new CallLogWrapper(rawMessage);
        break;
      case 39:
        wrapper = new BlockUserWrapper(rawMessage);
        break;
      case 58:
        wrapper = new StickerMessageWrapper(rawMessage);
        break;
      case 59:
        wrapper = new YfjMessageWrapper(rawMessage);
        break;
      case 60:
        wrapper = new TextMessageWrapper2(rawMessage);
        break;
      case 62:
        wrapper = new TextMessageWrapper(rawMessage);
        break;
      case 89:
        wrapper = new LiveStreamingMessageWrapper(rawMessage);
        break;
      default:
        wrapper = new UnknownMessageWrapper(rawMessage);
        break;
    }

    return wrapper;
  }
}

/*
 * Wraps a gifted pack message, rewriting its URL once at construction and choosing a sent or
 * received title by whether the message is from the local user. Both titles come from bootstrapper
 * config, fall back to app string resources, and are held in static fields shared by every
 * instance, so the first lookup in the process fixes them.
 */
package com.prisatro.app.model.tc;

import com.prisatro.app.R;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.tc.TCDataMessage;

public class GiftPackMessageWrapper extends MessageWrapper {

  private static String senderMessage = null;
  private static String receiverMessage = null;

  private String giftUrl;

  public GiftPackMessageWrapper(TCDataMessage message) {
    super(message);

    giftUrl = message.getUrl();
    final String androidmarketKeyword = "vgoodpack.gifting.";
    // Everything up to and including the keyword is replaced by the androidmarket prefix, so
    // "a/vgoodpack.gifting.x1" becomes "vgoodpack.androidmarket.x1"; URLs without the keyword are
    // kept as they are.
    final int index = message.getUrl().indexOf(androidmarketKeyword);
    if (index != -1) {
      giftUrl = "vgoodpack.androidmarket." + message.getUrl().substring(index + androidmarketKeyword.length());
    }
  }

  @Override
  public String getTitle(boolean isUnread, ConversationListMode conversationListMode) {
    final boolean isMine = message.getIsFromMe();
    if (isMine) {
      return getSenderMessage();
    } else {
      return getReceiverMessage();
    }
  }
  
  public String getGiftUrl() {
    return giftUrl;
  }

  @Override
  public String getSmsBody() {
    throw new IllegalStateException("getSmsBodyForForwarding: forwarding not possible for this type of message");
  }

  private String getSenderMessage() {
    // Only the first call reads config; later calls return the cached text even if the parameter
    // changes afterwards.
    if (senderMessage == null) {
      senderMessage = AppServices.getInstance().getConfigService().getBootstrapperParamAsString("postRegistration.senderMessageListStr",
          TangoApplication.getInstance().getApplicationContext().getResources().getString(R.string.gift_pack_sent));
    }

    return senderMessage;
  }

  private String getReceiverMessage() {
    if (receiverMessage == null) {
      receiverMessage = AppServices.getInstance().getConfigService().getBootstrapperParamAsString("postRegistration.receiverMessageListStr",
          TangoApplication.getInstance().getApplicationContext().getResources().getString(R.string.gift_pack_received));
    }

    return receiverMessage;
  }
}

/*
 * Wraps a sticker message, parsing its payload into a StickerMessage at construction and again
 * whenever setMessage swaps in a newer message, so the parsed sticker tracks the current payload.
 * Title and SMS body reuse the mood resource strings.
 */
package com.prisatro.app.model.tc;

import com.prisatro.app.R;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.stickers.StickerMessage;
import com.prisatro.corefacade.tc.TCDataMessage;

public class StickerMessageWrapper extends MessageWrapper {
  private StickerMessage sticker;

  public StickerMessageWrapper(TCDataMessage message) {
    super(message);
    
    sticker = StickerMessage.create(message.getPayloadData());
  }

  @Override
  public String getSmsBody() {
    return TangoApplication.getInstance().getString(R.string.tc_mood_forward_by_sms_body);
  }

  /**
   * The factory calls this when the data version grows; without reparsing here, sticker would
   * still describe the old payload.
   */
  @Override
  public void setMessage(TCDataMessage message) {
    super.setMessage(message);
    
    sticker = StickerMessage.create(message.getPayloadData());
  }

  @Override
  public String getTitle(boolean isUnread, ConversationListMode conversationListMode) {
    
    return TangoApplication.getInstance().getApplicationContext().getResources().getString(
            isUnread ?
                R.string.tc_mood_default_title_unread :
                    R.string.tc_mood_default_title_read
            );
  }
}

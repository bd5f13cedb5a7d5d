/*
 * Wraps a picture message as a MediaMessage of kind PICTURE: the title picks a read or unread
 * resource string, the SMS body embeds the message's web page URL, and the thumbnail path is
 * turned into a file URI.
 */
package com.prisatro.app.model.tc;

import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.tc.TCDataMessage;

public class PictureMessageWrapper extends MessageWrapper implements MediaMessage {
  public PictureMessageWrapper(TCDataMessage rawMessage) {
    super(rawMessage);
  }

  @Override
  public String getTitle(boolean isUnread, ConversationListMode conversationListMode) {
    return TangoApplication.getInstance().getApplicationContext().getResources().getString(
        isUnread ?
            R.string.tc_picture_default_title_unread :
                R.string.tc_picture_default_title_read
        );
  }
  
  @Override
  public String getSmsBody() {
    return TangoApplication.getInstance().getApplicationContext().getResources().getString(
        R.string.tc_picture_forward_by_sms_body,
        getMessage().getWebPageUrl()
        );
  }

  @Override
  public MediaKind getMediaType() {
    return MediaKind.PICTURE;
  }

  @Override
  public String getThumbnailPath() {
    final String thumbnailPath = message.getThumbnailPath();

    return TextUtils.isEmpty(thumbnailPath) ? null : "file://" + thumbnailPath;
  }
}

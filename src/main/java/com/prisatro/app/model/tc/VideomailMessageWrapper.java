/*
 * Wraps a video message as a MediaMessage of kind VIDEO. Titles switch between zalnomex and
 * videomail strings by isAutoplayContent, the subtitle is either the inherited one or a formatted
 * duration, and the SMS body embeds the web page URL. The two duration texts are formatted lazily
 * from the message duration and then kept in fields for the wrapper's lifetime.
 */
package com.prisatro.app.model.tc;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.tc.TCDataMessage;

public class VideomailMessageWrapper extends MessageWrapper implements MediaMessage {

  private String durationText;
  private String shortDurationText;

  public VideomailMessageWrapper(TCDataMessage message) {
    super(message);
  }

  public String getDurationText() {
    if (durationText == null) {
      durationText = formatDuration(R.string.tc_duration_format_one_digit);
    }
    return durationText;
  }

  public String getShortDurationText() {
    if (shortDurationText == null) {
      shortDurationText = formatDuration(R.string.tc_duration_short_format_one_digit);
    }
    return shortDurationText;
  }

  /**
   * Splits the duration into minutes and seconds and passes them in that order to the format
   * string, so a duration of 135 gives 2 and 15.
   */
  private String formatDuration(int resId) {
    final String durationFormat = TangoApplication.getInstance().getApplicationContext().getString(resId);
    final int minutes = message.getDuration() / 60;
    final int seconds = message.getDuration() % 60;
    return String.format(durationFormat, minutes, seconds);
  }

  @Override
  public String getTitle(boolean isUnread, ConversationListMode mode) {
    final Resources resources = TangoApplication.getInstance().getApplicationContext().getResources();
    // Autoplay content gets the zalnomex titles instead of the videomail ones.
    if (isAutoplayContent()) {
      return resources.getString(isUnread ? R.string.tc_zalnomex_default_title_unread : R.string.tc_zalnomex_default_title_read);
    } else {
      return resources.getString(isUnread ? R.string.tc_videomail_default_title_unread : R.string.tc_videomail_default_title_read);
    }
  }

  @Override
  public String getSubtitle(Context context, boolean isUnread) {
    // Autoplay content, or an unread message in error status, keeps the inherited subtitle; every
    // other case shows the long duration text.
    return (isAutoplayContent() || (message.isStatusError() && isUnread)) ? super.getSubtitle(context, isUnread) : getDurationText();
  }

  @Override
  public String getSmsBody() {
    return TangoApplication.getInstance().getApplicationContext().getResources().getString(
        R.string.videomail_sms_body,
        getMessage().getWebPageUrl()
        );
  }

  /**
   * True only when alternative content exists, is non-empty and the autoplay flag is set; the null
   * check comes first so isEmpty is never called on null.
   */
  public boolean isAutoplayContent() {
    return message.getAlternativeContent() != null &&
        !message.getAlternativeContent().isEmpty() &&
        message.getAutoplay();
  }

  @Override
  public MediaKind getMediaType() {
    return MediaKind.VIDEO;
  }

  @Override
  public String getThumbnailPath() {
    final String thumbnailPath = message.getThumbnailPath();

    return TextUtils.isEmpty(thumbnailPath) ? null : "file://" + thumbnailPath;
  }
}

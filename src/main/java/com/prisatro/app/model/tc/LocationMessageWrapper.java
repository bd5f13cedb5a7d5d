/*
 * Wraps a location message, building its list title from the location's name and address, or from
 * its coordinates when both are empty; forwarding by SMS is refused.
 */
package com.prisatro.app.model.tc;

import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.fragment.ConversationListFragment.ConversationListMode;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.corefacade.tc.TCDataLocation;
import com.prisatro.corefacade.tc.TCDataMessage;

public class LocationMessageWrapper extends MessageWrapper {
  public LocationMessageWrapper(TCDataMessage message) {
    super(message);
  }

  @Override
  public String getTitle(boolean isLastMessageUnread, ConversationListMode conversationListMode) {
    final TCDataLocation locData = message.getLocationInfo();

    final String name = locData.getName();
    final String address = locData.getAddress();

    // TextUtils.isEmpty treats null and "" alike, so the coordinate form is used only when both
    // fields are null or empty, and one present field is enough for the name/address form. In the
    // coordinate form the comma is appended to the latitude text itself, so latitude 12.5 and
    // longitude 3.25 are passed as "12.5," and "3.25" into the same two-argument format.
    if (TextUtils.isEmpty(name) && TextUtils.isEmpty(address)) {
      // no name or address: show the coordinates instead
      return TangoApplication.getInstance().getApplicationContext().getResources().getString(
          R.string.tc_message_summary_location,
          locData.getLatitude() + ",",
          String.valueOf(locData.getLongitude()));
    }

    return TangoApplication.getInstance().getApplicationContext().getResources().getString(
        R.string.tc_message_summary_location,
        name,
        address);
  }

  @Override
  public String getSmsBody() {
    throw new IllegalStateException("getSmsBodyForForwarding: forwarding not possible for this type of message");
  }
}

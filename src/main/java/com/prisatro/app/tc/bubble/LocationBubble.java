/*
 * Bubble contract adding an address text and a map coordinate to MessageBubble.
 */
package com.prisatro.app.tc.bubble;

import com.google.android.gms.maps.model.LatLng;

import me.tango.android.chat.history.model.MessageBubble;

public interface LocationBubble extends MessageBubble {
    String getAddressText();

    LatLng getLocation();

}

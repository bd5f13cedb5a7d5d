/*
 * Chat bubble for a shared location that turns the message's location data into display text and a
 * map coordinate. A click opens a map at that point. The binder depends on whether the device
 * supports maps. A click on a message sent by the current user also records a share-location
 * action with the core logger.
 */
package com.prisatro.app.tc.bubble;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.bubble.binder.ChatAvatarBinder;
import com.prisatro.app.tc.bubble.binder.GroupAvatarBinder;
import com.prisatro.app.util.MapIntentHelper;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.tc.TCDataLocation;
import com.prisatro.corefacade.tc.TCDataMessage;

import me.tango.android.chat.history.binder.MessageBinder;

import android.support.annotation.NonNull;

public class ChatLocationMessage extends BaseBubble implements LocationBubble {

    public ChatLocationMessage(TCDataMessage message) {
        super(message);
    }

    @Override
    public Class<? extends MessageBinder> getBinder() {
        // Evaluated on every call, so the choice follows the device's current map support rather
        // than anything stored on the message.
        return TangoUtils.doesDeviceSupportMaps() ? ChatAvatarBinder.class : GroupAvatarBinder.class;
    }

    @Override
    public String getAddressText() {
        String text;
        TCDataLocation location = getDataMessage().getLocationInfo();

        text = location.getAddress();
        if (TextUtils.isEmpty(location.getAddress())) {
            text = location.getName();
            if (TextUtils.isEmpty(text)) {
                text = location.getLatitude() + ", " + location.getLongitude();
            }
        }
        return text;
    }

    @Override
    public LatLng getLocation() {
        TCDataLocation location = getDataMessage().getLocationInfo();
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onBubbleClicked(@NonNull View v, @NonNull MessageBinder binder) {
        final TCDataMessage message = getDataMessage();
        // Returns early when there is no data message, before any location info is read.
        if (message == null) {
            return;
        }

        TCDataLocation location = message.getLocationInfo();
        String name = location.getName();
        String address = location.getAddress();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // The map title prefers the name and falls back to the address, which is the reverse of
        // the order in getAddressText.
        final String titleText = TextUtils.isEmpty(name) ? address : name;

        MapIntentHelper.openMap(v.getContext(), latitude, longitude, titleText);

        // The action is logged only for messages sent by the current user, tagged with the
        // message's conversation id.
        if (message.getIsFromMe()) {
            final String conversationId = message.getConversationId();
            AppServices.getInstance().getCoreLogger().logTCShareLocationAction(FeedbackLogger.ShareLocationActionType.TC_SHARE_LOCATION_VIEW_RECEIVED_MESSAGE, conversationId);
        }
    }

    @Override
    public boolean canForward() {
        return true;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean isBubbleClickable() {
        return true;
    }
}

/*
 * Shows a location message as its address text only, with no map. onCreateBubble inflates a layout
 * whose root is itself the TextView, and each bind writes the bubble's address into it.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.tc.bubble.LocationBubble;

import me.tango.android.chat.history.binder.BubbleBinder;
import me.tango.android.chat.history.model.MessageBubble;

public class LocationTextBinder extends BubbleBinder {

    private TextView locationText;

    @SuppressWarnings("unchecked")
    @Override
    public void onBindBubble(@NonNull MessageBubble bubble) {
        bindLocation((LocationBubble) bubble);
    }

    public LocationTextBinder(@NonNull Context context) {
        super(context);
    }

    public void bindLocation(@NonNull LocationBubble bubble) {
        String address = bubble.getAddressText();
        locationText.setText(address);
    }

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        // The cast relies on the layout's root view being a TextView; no child lookup is made.
        locationText = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.history_location_message_no_map, parent, false);
        return locationText;
    }
}

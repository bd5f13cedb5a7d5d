/*
 * Reads an integer compose length limit from resources when it is built, and turns a tap on a
 * message into no action unless a subclass overrides viewMessage.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.tc.MessageWrapper;

/**
 * A controller that reads the compose message length limit.
 */
public class ComposeLimitController extends ConversationMessageController {
    private final int composeMaxLength;

    public ComposeLimitController(Context context, Activity activity, FragmentManager fragmentManager, ForwardActivityHelper helper, ConversationHost host, Bundle savedInstanceState) {
        super(context, activity, fragmentManager, helper, host, savedInstanceState);

        // The limit is resolved once in the constructor and, being final, keeps that value for the
        // controller's lifetime.
        composeMaxLength = context.getResources().getInteger(R.integer.tc_compose_message_max_length);
    }

    @Override
    public void viewMessage(View view, MessageWrapper message) {
    }
}

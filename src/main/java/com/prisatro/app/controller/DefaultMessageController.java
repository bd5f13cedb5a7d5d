/*
 * Controller with no overrides: viewing its message only logs a warning naming the message type,
 * its action forwards through the shared helper, and activity results are ignored, all as the base
 * class does.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.prisatro.app.forward.ForwardActivityHelper;

public class DefaultMessageController extends ConversationMessageController {
    public DefaultMessageController(
            Context context,
            Activity activity,
            FragmentManager fragmentManager,
            ForwardActivityHelper messageActions,
            ConversationHost host,
            Bundle savedInstanceState
    ) {
        super(context, activity, fragmentManager, messageActions, host, savedInstanceState);
    }
}

/*
 * Adds nothing to the base controller, so the types the registry binds to it log a warning when
 * viewed, forward on action and ignore activity results; one instance serves several types.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.prisatro.app.forward.ForwardActivityHelper;

public class PlaceholderMessageController extends ConversationMessageController {

    public PlaceholderMessageController(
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

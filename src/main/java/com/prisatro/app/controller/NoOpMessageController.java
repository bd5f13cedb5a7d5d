/*
 * A message controller with no members beyond its constructor, which hands the context, activity,
 * fragment manager, forward helper, conversation host and saved state unchanged to
 * ConversationMessageController, so all behavior is inherited.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.prisatro.app.forward.ForwardActivityHelper;

public class NoOpMessageController extends ConversationMessageController {

    public NoOpMessageController(Context context, Activity activity, FragmentManager fragmentManager,
                                    ForwardActivityHelper helper, ConversationHost host, Bundle savedInstanceState) {
        super(context, activity, fragmentManager, helper, host, savedInstanceState);
    }
}

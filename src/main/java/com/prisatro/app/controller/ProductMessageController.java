/*
 * Overrides only viewing: tapping a product message writes an info log and opens nothing.
 * Forwarding and activity-result handling stay those of the base class.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.util.Log;

public class ProductMessageController extends ConversationMessageController {
    /**
     * This private TAG hides the base class's TAG, so logs from here carry the tag "e".
     */
    private static final String TAG = "e";

    public ProductMessageController(
            Context context,
            Activity activity,
            FragmentManager fragmentManager,
            ForwardActivityHelper messageActions,
            ConversationHost host,
            Bundle savedInstanceState
    ) {
        super(context, activity, fragmentManager, messageActions, host, savedInstanceState);
    }

    @Override
    public void viewMessage(View v, MessageWrapper messageWrapper) {
        Log.i(TAG, "not go to product page due to the ab test turn off the shop");
    }
}

/*
 * On a tap, reads the gift URL from a gift pack message, logs it at debug level and passes it to
 * the host's logVGoodPack.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.tc.GiftPackMessageWrapper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.util.Log;

public class VGoodPackController extends ConversationMessageController {
    public VGoodPackController(Context context, Activity activity, FragmentManager fragmentManager, ForwardActivityHelper helper, ConversationHost host, Bundle savedInstanceState) {
        super(context, activity, fragmentManager, helper, host, savedInstanceState);
    }

    @Override
    public void viewMessage(View view, MessageWrapper message) {
        // The cast requires every tapped message here to be a GiftPackMessageWrapper.
        GiftPackMessageWrapper giftPackMessageWrapper = (GiftPackMessageWrapper) message;

        Log.d("ConversationMessageControllerVGoodPack", giftPackMessageWrapper.getGiftUrl());
        // getGiftUrl is called twice, once for the debug log and once for the host.
        host.logVGoodPack(giftPackMessageWrapper.getGiftUrl());
    }
}

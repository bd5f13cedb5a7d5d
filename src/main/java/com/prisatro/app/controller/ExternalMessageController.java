/*
 * Responds to taps on messages from external apps according to the message type. Video messages
 * open the videomail player, and image messages open the gallery slider when external storage is
 * mounted. Plain external messages that carry an action URL are logged and then opened through the
 * host. If no activity can handle that URL, it falls back to an install URL and then to a store
 * web page. saveToGallery asks the TC service to save one message's contents and shows a centered
 * toast; other message types are ignored on tap.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.SlidableGalleryActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.tc.ExternalMessageWrapper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.screens.videomail.ViewVideomailActivity;
import com.prisatro.corefacade.logger.logger;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.util.IntVector;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;

/**
 * Controller for messages from external apps.
 */
public class ExternalMessageController extends ConversationMessageController {
    public ExternalMessageController(Context context, Activity activity, FragmentManager fragmentManager, ForwardActivityHelper helper, ConversationHost host, Bundle savedInstanceState) {
        super(context, activity, fragmentManager, helper, host, savedInstanceState);
    }

    /**
     * Wraps the single message id in an IntVector because the service call takes a list of ids;
     * the toast is shown as soon as that call returns.
     */
    public void saveToGallery(MessageWrapper message) {
        IntVector ids = new IntVector();
        ids.add(message.getMessage().getMessageId());
        AppServices.getInstance().getTCService().saveMessageContentsToDevice(message.getMessage().getConversationId(), ids);
        Toast toast = Toast.makeText(getContext(), R.string.tc_message_hint_saving_to_photo_gallery_done, Toast.LENGTH_SHORT);
        // The toast view is centered only when it is a LinearLayout; any other view keeps its
        // default gravity.
        if (toast.getView() instanceof LinearLayout) {
            ((LinearLayout) toast.getView()).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
        toast.show();
    }

    @Override
    public void viewMessage(View view, MessageWrapper message) {
        // The cast runs before any type check, so every message tapped here must be an
        // ExternalMessageWrapper, even in the video and image branches.
        ExternalMessageWrapper externalMessage = (ExternalMessageWrapper) message;
        TCDataMessage messageData = message.getMessage();
        // videomail
        if (messageData.getType() == ConversationMessageType.EXTERNAL_MESSAGE_WITH_VIDEO) {

            // A non-empty local path is preferred; a null or empty path falls back to the remote
            // URL.
            ViewVideomailActivity.start(getContext(), TextUtils.isEmpty(messageData.getPath()) ? messageData.getUrl() : messageData.getPath());
        // picture
        } else if (messageData.getType() == ConversationMessageType.EXTERNAL_MESSAGE_WITH_IMAGE) {
            // Without mounted external storage the gallery is not opened and a short toast is
            // shown instead.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                SlidableGalleryActivity.start(getContext(), messageData.getConversationId(), messageData.getMessageId());
            } else {
                Toast.makeText(getContext(), R.string.tc_picture_no_sd, Toast.LENGTH_SHORT).show();
            }
        // external app message with an action URL
        } else if (messageData.getType() == ConversationMessageType.EXTERNAL_MESSAGE) {
            // The null check comes first so the later calls are safe; a missing action info, a
            // missing URL or an empty URL all return here, so no event is logged and nothing
            // opens.
            if (externalMessage.getActionInfo2() == null || !externalMessage.getActionInfo2().hasActionUrl() || externalMessage.getActionInfo2().getActionUrl().length() == 0) {
                return;
            }
            // The tap event is logged before the URL is opened, so it is recorded even if opening
            // fails; the action URL fills three of the argument positions.
            AppServices.getInstance().getCoreLogger().logTapSdkEvent(logger.getTc(), messageData.getExternalMessageInfo().getSdkSessionId(), messageData.getExternalMessageInfo().getAppId(), messageData.getConversationId(), externalMessage.getActionInfo2().getActionUrl(), externalMessage.getActionInfo2().getActionUrl(), messageData.getIsFromMe(), false, externalMessage.getActionInfo2().getActionUrl());
            openActionUrl(externalMessage);
        }
    }

    /**
     * Tries up to three targets in order: the action URL, then the message's install URL (or a
     * store scheme URL when that is null or empty), then a store web page; each later one is tried
     * only when the previous start throws ActivityNotFoundException.
     */
    private void openActionUrl(ExternalMessageWrapper message) {
        String actionUrl = message.getActionInfo2().getActionUrl();
        String appId = message.getMessage().getExternalMessageInfo().getAppId();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(actionUrl));
        // NEW_TASK is set only on this first intent; the fallback intents are built without flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            host.startActivitySafely(intent);
        } catch (ActivityNotFoundException unused) {
            String installUrl = message.getActionInfo2().getInstallUrl();
            if (installUrl == null || installUrl.length() == 0) {
                installUrl = "market://play.google.com";
            }
            try {
                host.startActivitySafely(new Intent(Intent.ACTION_VIEW, Uri.parse(installUrl)));
            } catch (ActivityNotFoundException ignored) {
                try {
                    // The last attempt catches any Exception and only logs it, so a failure here
                    // is not passed up to the caller.
                    host.startActivitySafely(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com")));
                } catch (Exception exc) {
                    Log.e("Tango.ConversationMessageControllerExternal", "Cannot start activity: " + exc);
                }
            }
        }
    }
}

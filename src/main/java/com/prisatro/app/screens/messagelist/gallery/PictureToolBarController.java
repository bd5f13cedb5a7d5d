/*
 * Drives the toolbar of a message media viewer. It tracks the message on screen, enables Delete,
 * Forward, SaveToPhone and ShareOnFacebook from that message's type and send state, and routes
 * button presses to three message controllers. bind must run before onActivityResult, onResume or
 * any button press, because it creates the controllers and installs the listener. onMessageUpdated
 * and onMessageLoadingChanged replace the current message and refresh the buttons. As the
 * ConversationHost of those controllers, it starts activities through the toolbar fragment's
 * activity, treats progress calls as no-ops and throws UnsupportedOperationException for the
 * playback, timestamp, title and logging operations.
 */
package com.prisatro.app.screens.messagelist.gallery;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.controller.ConversationHost;
import com.prisatro.app.controller.ConversationMessageControllerPicture;
import com.prisatro.app.controller.ExternalMessageController;
import com.prisatro.app.controller.PhotoMessageController;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.fragment.DeleteMessagesDialogFragment;
import com.prisatro.app.fragment.ToolBarFragment;
import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.model.tc.MessageWrapperFactory;
import com.prisatro.app.model.tc.MusicMessageWrapper;
import com.prisatro.app.model.tc.TCMessageWrapperSurprise;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.ConversationMessageLoadingStatus;
import com.prisatro.xmpp.SessionMessages.ConversationMessageSendStatus;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;

public class PictureToolBarController implements ConversationHost, ToolBarFragment.ActivityResultListener {
    private static final String TAG = "com.prisatro.app.screens.a.a.c";

    /**
     * Null until bind; isFragmentUnavailable guards every UI access that runs before bind or after
     * the fragment loses its activity.
     */
    private ToolBarFragment toolBar;
    /**
     * pictureController handles image saves, forwarding, sharing and activity results;
     * mediaController handles video saves and video refreshes; cardController handles
     * external-image saves and every other refresh.
     */
    private ConversationMessageControllerPicture pictureController;
    private PhotoMessageController mediaController;
    private ExternalMessageController cardController;
    /**
     * The message as last reported by the update callbacks; actions use a wrapper re-read by its
     * ids through getCurrentMessage.
     */
    private TCDataMessage currentMessage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The conversation id of the current message, or null when no message is current, is
        // passed with the result to pictureController.
        pictureController.onActivityResult(requestCode, resultCode, data, currentMessage != null ? currentMessage.getConversationId() : null);
    }
    /**
     * All three controllers get the same activity, fragment manager, helper and this object as
     * host; calling bind again replaces them and the listener.
     */
    public void bind(ToolBarFragment toolbar, ForwardActivityHelper messageListActivity) {
        this.toolBar = toolbar;

        pictureController = new ConversationMessageControllerPicture(this.toolBar.getActivity(), this.toolBar.getActivity(), this.toolBar.getFragmentManager(), messageListActivity, this, null);
        mediaController = new PhotoMessageController(this.toolBar.getActivity(), this.toolBar.getActivity(), this.toolBar.getFragmentManager(), messageListActivity, this, null);
        cardController = new ExternalMessageController(this.toolBar.getActivity(), this.toolBar.getActivity(), this.toolBar.getFragmentManager(), messageListActivity, this, null);

        toolbar.setActionListener(new ToolBarFragment.ToolBarActionListener() {
            @Override
            public void onDeleteClicked() {
                // Does nothing without a current message; the dialog is given the conversation and
                // message ids and is tagged with its class name.
                if (currentMessage != null) {
                    DialogFragment dialog = DeleteMessagesDialogFragment.newInstance(currentMessage.getConversationId(), currentMessage.getMessageId());
                    dialog.show(toolBar.getFragmentManager(), dialog.getClass().toString());
                }
            }

            @Override
            public void onSaveClicked() {
                // Save is routed by message type: IMAGE_MESSAGE to pictureController, VIDEO_MESSAGE
                // to mediaController, EXTERNAL_MESSAGE_WITH_IMAGE to cardController. Other types do
                // nothing, matching saveEnabled below.
                switch(currentMessage.getType()) {
                    case ConversationMessageType.IMAGE_MESSAGE:
                        pictureController.saveMessageToGallery(getCurrentMessage());
                        break;
                    case ConversationMessageType.VIDEO_MESSAGE:
                        mediaController.saveToGallery(getCurrentMessage());
                        break;
                    case ConversationMessageType.EXTERNAL_MESSAGE_WITH_IMAGE:
                        cardController.saveToGallery(getCurrentMessage());
                        break;
                }
            }

            @Override
            public void onForwardClicked() {
                // Forward always goes through pictureController, whatever the message type; the
                // Forward button's enabled state is the only gate.
                pictureController.performMessageAction(getCurrentMessage());
            }

            @Override
            public void onShareClicked() {
                // Both paths stay null when no message is current, and notifyScreen still receives
                // them together with the null message.
                String imagePath = null;
                String pagePath = null;
                if (currentMessage != null) {
                    imagePath = currentMessage.getUrl();
                    pagePath = currentMessage.getWebPageUrl();
                }
                pictureController.notifyScreen(imagePath, pagePath, currentMessage);
            }
        });
    }

    public void refreshMessage(TCDataMessage message) {
        // Re-reads the message by its ids, so the wrapper reflects the service's latest state
        // rather than the passed object. VIDEO_MESSAGE goes to mediaController and every other type
        // to cardController.
        MessageWrapper wrapper = MessageWrapperFactory.getOrCreate(AppServices.getInstance().getTCService().getConversationMessageById(message.getConversationId(), message.getMessageId()));
        if (wrapper.getMessage().getType() == ConversationMessageType.VIDEO_MESSAGE) {
            mediaController.viewMessage(null, wrapper);
        } else {
            cardController.viewMessage(null, wrapper);
        }
    }


    /**
     * Returns null, with an error log, when nothing is current; otherwise it looks the message up
     * again by conversation and message id, so the wrapper reflects the service's stored copy.
     */
    private MessageWrapper getCurrentMessage() {
        if (currentMessage == null) {
            Log.e(TAG, "m_currentMessage is null!");
            return null;
        }

        return MessageWrapperFactory.getOrCreate(AppServices.getInstance().getTCService().getConversationMessageById(currentMessage.getConversationId(), currentMessage.getMessageId()));
    }


    /**
     * No fragment check is needed here because updateToolBarState performs its own check.
     */
    public void onMessageUpdated(TCDataMessage message) {
        setCurrentMessage(message);
    }

    public void onMessageLoadingChanged(TCDataMessage message) {
        // Unlike onMessageUpdated, this returns without replacing currentMessage when the fragment
        // is unavailable, so the previous message stays current.
        if (isFragmentUnavailable()) {
            return;
        }

        // Loading status STATUS_CONTENT_MEDIA_ERROR shows the download-failed toast before the
        // toolbar state is refreshed.
        if (message != null && message.getLoadingStatus() == ConversationMessageLoadingStatus.STATUS_CONTENT_MEDIA_ERROR) {
            showDownloadFailedToast();
        }

        setCurrentMessage(message);
    }

    /**
     * Checks again because the toast needs an attached activity even when called on its own.
     */
    private void showDownloadFailedToast() {
        if (isFragmentUnavailable()) {
            return;
        }

        Toast.makeText(toolBar.getActivity(), R.string.pic_viewer_downloading_failed, Toast.LENGTH_LONG).show();
    }

    private boolean isFragmentUnavailable() {
        // True both before bind, when toolBar is null, and when the fragment is detached from its
        // activity.
        return toolBar == null || toolBar.getActivity() == null;
    }

    private void setCurrentMessage(TCDataMessage message) {
        currentMessage = message;
        updateToolBarState();
    }

    private void updateToolBarState() {
        if (isFragmentUnavailable()) {
            return;
        }

        boolean deleteEnabled;
        boolean shareEnabled;
        boolean saveEnabled;
        boolean forwardEnabled;
        // Without a current message all four buttons are disabled.
        if (currentMessage == null) {
            forwardEnabled = deleteEnabled = shareEnabled = saveEnabled = false;
        } else {
            // Delete is available for any message that exists.
            deleteEnabled = true;
            // EXTERNAL_MESSAGE, EXTERNAL_MESSAGE_WITH_IMAGE and EXTERNAL_MESSAGE_WITH_VIDEO take
            // forwardability from their external info. Other messages can be forwarded when they
            // were received, or when sent with status STATUS_SENT, STATUS_READ or
            // STATUS_READ_AND_SHOW_STATUS.
            if (currentMessage.getType() == ConversationMessageType.EXTERNAL_MESSAGE || currentMessage.getType() == ConversationMessageType.EXTERNAL_MESSAGE_WITH_IMAGE || currentMessage.getType() == ConversationMessageType.EXTERNAL_MESSAGE_WITH_VIDEO) {
                // For example, a sent IMAGE_MESSAGE whose send status is none of the three listed
                // stays unforwardable until a later update reports one of them and the buttons are
                // refreshed.
                forwardEnabled = currentMessage.getExternalMessageInfo().getIsForwardable();
            } else {
                forwardEnabled = currentMessage.getIsFromMe() == false || currentMessage.getSendStatus() == ConversationMessageSendStatus.STATUS_SENT
                        || currentMessage.getSendStatus() == ConversationMessageSendStatus.STATUS_READ || currentMessage.getSendStatus() == ConversationMessageSendStatus.STATUS_READ_AND_SHOW_STATUS;
            }

            // Lists the same three types that onSaveClicked handles, so an enabled Save button
            // always reaches a controller.
            saveEnabled = currentMessage.getType() == ConversationMessageType.VIDEO_MESSAGE
                    || currentMessage.getType() == ConversationMessageType.IMAGE_MESSAGE || currentMessage.getType() == ConversationMessageType.EXTERNAL_MESSAGE_WITH_IMAGE;
            // Share is offered only for IMAGE_MESSAGE, the same type onSaveClicked routes to
            // pictureController.
            shareEnabled = currentMessage.getType() == ConversationMessageType.IMAGE_MESSAGE;
        }

        // All four buttons are set on every refresh, so none keeps state from an earlier message.
        toolBar.setButtonEnabled(ToolBarFragment.ToolBarButton.Delete, deleteEnabled);
        toolBar.setButtonEnabled(ToolBarFragment.ToolBarButton.Forward, forwardEnabled);
        toolBar.setButtonEnabled(ToolBarFragment.ToolBarButton.SaveToPhone, saveEnabled);
        toolBar.setButtonEnabled(ToolBarFragment.ToolBarButton.ShareOnFacebook, shareEnabled);
    }

    /**
     * Only pictureController is resumed; the other two controllers are not told.
     */
    public void onResume() {
        pictureController.onResume();
    }

    /**
     * Throws because this host has no title to set; the progress methods below are deliberate
     * no-ops.
     */
    @Override
    public void setTitleResource(int resId) {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void startActivitySafely(Intent intent) {
        // Starts the activity directly, without a fallback, so the fragment must still be attached
        // to its activity.
        toolBar.getActivity().startActivity(intent);
    }

    @Override
    public void startActivityForResult2(Intent intent, int requestCode) {
        // Started from the toolbar's activity, so the result goes to that activity;
        // onActivityResult above forwards any result it receives to pictureController.
        toolBar.getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void playMusicMessage(MusicMessageWrapper ww) {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");
    }

    @Override
    public void controllerHostToggleShowTimestamps(View v) {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");
    }

    @Override
    public void playSticker(TCMessageWrapperSurprise wrapper, boolean hasFocus) {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");

    }

    @Override
    public void logVGoodPack(String id) {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");
    }
}

/*
 * Shared base for per-message-type controllers: each one keeps the context, activity, fragment
 * manager, forwarding helper and host it was built with. Subclasses override viewMessage and
 * onActivityResult to react to taps and to returning activities. The defaults log a warning on
 * view, forward the message on action and ignore results, so a subclass that overrides nothing
 * behaves exactly that way.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.fragment.DeleteMessagesDialogFragment;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.util.Log;

public abstract class ConversationMessageController {
    protected static final String TAG = "Tango.ConversationMessageController";

    public enum ActionType {
        ACTION_NEW,
        ACTION_PICK,
        ACTION_AUTO_SEND,
    }

    private final static String simpleClassName = DeleteMessagesDialogFragment.class.getSimpleName();

    protected ConversationHost host;
    private Activity activity;
    private FragmentManager fragmentManager;
    private Context context;
    protected ForwardActivityHelper messageActions;

    private boolean resumed = false;

    /**
     * The saved-state bundle is accepted but not read here; subclasses that restore state read it
     * themselves after this constructor has run.
     */
    public ConversationMessageController(
            Context context,
            Activity activity,
            FragmentManager fragmentManager,
            ForwardActivityHelper messageActions,
            ConversationHost controllersHost,
            Bundle savedInstanceState
    ) {
        this.host = controllersHost;
        this.context = context;
        this.activity = activity;
        this.messageActions = messageActions;
        this.fragmentManager = fragmentManager;
    }

    protected final Context getContext() {
        return context;
    }

    public final Activity getActivity() {
        return activity;
    }

    protected FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * This is the only place the resumed flag is set, so an override that skips super, as the
     * picture controller's does, leaves it false.
     */
    protected void onResume() {
        resumed = true;
    }


    public void viewMessage(View v, MessageWrapper messageWrapper) {
        Log.w(TAG, "doActionViewMessage: cannot view message of type " + messageWrapper.getMessage().getType());
    }

    public void performMessageAction(MessageWrapper messageWrapper) {
        messageActions.forwardMessage(messageWrapper);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data, String conversationId) {
    }

}

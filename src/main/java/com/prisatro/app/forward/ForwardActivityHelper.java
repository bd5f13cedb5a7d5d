/*
 * Lets a FragmentActivity forward a message, a set of message ids or a social post. Each forward
 * call registers a ForwardResultHandler with the TC service, marks a result as pending and opens
 * the contact picker. The forward outcome comes through that global handler; onActivityResult only
 * logs. The helper therefore follows the activity's lifecycle: onResume registers, onPause
 * unregisters only when no result is pending, and onDestroy unregisters and drops the activity. On
 * an SMS-needed outcome it adds a ForwardFailureDialogFragment, and on success it calls the
 * ForwardListener.
 */
package com.prisatro.app.forward;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.prisatro.app.contact.swig.selectcontact.ForwardMessageContactSelector;
import com.prisatro.app.contact.swig.selectcontact.ForwardSocialProfileContactSelector;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.dialog.ForwardFailureDialogFragment;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.model.tc.MessageWrapperFactory;
import com.prisatro.app.model.tc.SocialPostMessageWrapper;
import com.prisatro.call_base.activity.ActivityLifeCycleListener;
import com.prisatro.corefacade.tc.TCDataContactVectorConstPointerWrapper;
import com.prisatro.corefacade.tc.TCDataMessagePointerWrapper;
import com.prisatro.corefacade.tc.TCGlobalHandler;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.ForwardMessageResultType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ForwardActivityHelper implements ActivityLifeCycleListener {
    public static final String FRAGMENT_TAG = ForwardFailureDialogFragment.class.getSimpleName();
    private static final String TAG = "Tango.ForwardActivityHelper";

    public interface ForwardListener {
        void onForwardSucceeded();
    }

    /**
     * Weak, so holding the helper does not keep the activity alive; getActivity returns null once
     * the activity is collected or after onDestroy.
     */
    private WeakReference<FragmentActivity> activityRef;

    /**
     * Non-null exactly while a handler is registered with the TC service, so registerHandlers and
     * unregisterHandlers use it as the guard against double registration or double clearing.
     */
    private ForwardActivityHelper.ForwardResultHandler globalHandler;
    private ForwardActivityHelper.ForwardListener listener;

    /**
     * Set just before the picker opens and cleared when a forward result arrives. While it is
     * true, onPause leaves the handler registered, so a result that comes while the picker
     * activity is in front is still handled.
     */
    boolean awaitingResult = false;

    public ForwardActivityHelper(FragmentActivity activity) {
        setActivity(activity);
    }

    public void setActivity(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void setListener(ForwardActivityHelper.ForwardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        unregisterHandlers();
        // With the reference cleared, getActivity returns null, so a later SMS-needed result skips
        // the dialog instead of touching a destroyed activity.
        activityRef = null;
    }

    @Override
    public void onPause() {
        if (!awaitingResult) {
            unregisterHandlers();
        }
    }

    @Override
    public void onResume() {
        registerHandlers();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs, and only for request code 1; forward outcomes are handled by
        // ForwardResultHandler, not here.
        if (requestCode == 1) {
            Log.d(TAG, "onActivityResult: code=" + requestCode + " resultCode=" + resultCode);
        }
    }

    public void forwardMessage(MessageWrapper messageWrapper) {
        // Registering here as well as in onResume lets a forward started before the activity
        // resumes still get its result; the null check in registerHandlers makes the repeat
        // harmless.
        registerHandlers();
        awaitingResult = true;
        getActivity().startActivityForResult(
                SelectContactActivitySWIG.createIntent(getActivity(), ForwardMessageContactSelector.class,
                        ForwardMessageContactSelector.createArgsForMessage(messageWrapper)), 2);
    }

    /**
     * Registers the handler and sets awaitingResult before launching the picker, as forwardMessage does.
     */
    public void forwardToContacts(String conversationId, ArrayList<Integer> wrappers) {
        registerHandlers();
        awaitingResult = true;
        // wrappers is passed on as the list of message ids belonging to conversationId.
        getActivity().startActivityForResult(
                SelectContactActivitySWIG.createIntent(getActivity(), ForwardMessageContactSelector.class,
                        ForwardMessageContactSelector.createArgsForMessageIds(conversationId, wrappers)), 2);
    }

    public void forwardPost(SocialPostMessageWrapper wrapper, ContactDetailPayload.Source source) {
        // Same sequence as forwardMessage, but the picker uses ForwardSocialProfileContactSelector
        // and receives only the post id and source.
        registerHandlers();
        awaitingResult = true;
        getActivity().startActivityForResult(
                SelectContactActivitySWIG.createIntent(
                        getActivity(),
                        ForwardSocialProfileContactSelector.class,
                        ForwardSocialProfileContactSelector.createArgs(wrapper.getPostId(), source)
                ),
                2
        );
    }

    private void registerHandlers() {
        Log.d(TAG, "ensureHandlersRegistered");
        if (globalHandler == null) {
            globalHandler = new ForwardResultHandler();
            AppServices.getInstance().getTCService().registerGlobalHandler(globalHandler);
        }
    }

    private void unregisterHandlers() {
        Log.d(TAG, "ensureHandlersUnregistered");
        if (globalHandler != null) {
            AppServices.getInstance().getTCService().clearGlobalHandler(globalHandler);
            globalHandler = null;
        }
    }

    private FragmentActivity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * Inner class, so it clears the outer awaitingResult and reads the outer activity and
     * listener. After a result it stays registered until the next onPause or onDestroy.
     */
    private class ForwardResultHandler extends TCGlobalHandler {
        @Override
        public void onGlobalMessageForwardResultReturned(TCDataMessagePointerWrapper data,
                                                         int result,
                                                         TCDataContactVectorConstPointerWrapper toWho,
                                                         boolean showPreview) {
            // Cleared for every result code, including codes neither case below handles, so the
            // next onPause can unregister.
            awaitingResult = false;
            Log.d(TAG, "onGlobalMessageForwardResultReturned: resultCode=" + result);

            switch (result) {
            case ForwardMessageResultType.FORWARD_BY_SMS_NEEDED:
                // show dialog
                if (getActivity() != null) {
                    ForwardFailureDialogFragment dialogFragment = ForwardFailureDialogFragment.newInstance(
                            MessageWrapperFactory.getOrCreate(data.getPtr()), toWho.getPtr(), showPreview);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.add(dialogFragment, FRAGMENT_TAG);
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state, which can happen because the handler stays registered while
                    // the activity is paused.
                    ft.commitAllowingStateLoss();
                }
                break;

            case ForwardMessageResultType.FORWARD_SUCCESS:
                if (listener != null) {
                    listener.onForwardSucceeded();
                }
                break;
            }
        }
    }
}

/*
 * Static helpers that inject into a ContactListFragment: one assigns its messageInputListener
 * field directly, the other passes callbacks to setCallbacks.
 */
package com.prisatro.app.live;

public final class LiveEventBinder {
    public static void bindMessageInputListener(final ContactListFragment mTarget, final MessageInput.MessageInputListener mMessageInputListener) {
        mTarget.messageInputListener = mMessageInputListener;
    }

    public static void bindCallback(final ContactListFragment mTarget, final ContactListFragment.ContactListFragmentCallbacks mCallback) {
        mTarget.setCallbacks(mCallback);
    }

}

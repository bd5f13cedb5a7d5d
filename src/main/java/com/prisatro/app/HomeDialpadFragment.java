/*
 * Home chat screen whose conversation list is a dialpad list, and which handles contact selections
 * from that list. On start it sets itself as the list's listener. A selected contact hash only
 * shows a toast, and only when the user is not registered.
 */
package com.prisatro.app;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.prisatro.app.dialpad.ContactActionListener;
import com.prisatro.app.fragment.ConversationListFragment;
import com.prisatro.app.home.navigation.fragment.ChatHomeFragment;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.staging.R;

public class HomeDialpadFragment extends ChatHomeFragment implements ContactActionListener {
    @Override
    protected ConversationListFragment createConversationListFragment() {
        return createDialpadFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast relies on createConversationListFragment returning a DialpadFragment, so any
        // override of createDialpadFragment must keep that type.
        if (conversationList != null) {
            ((DialpadFragment) conversationList).setDialpadListener(this);
        }
    }

    protected DialpadFragment createDialpadFragment() {
        return DialpadFragment.newInstance2(true);
    }

    @Override
    public void onContactHashSelected(final String hash, final String number) {
        if(!AppServices.getInstance().getUserInfoService().isRegistered()) {
            final Activity activity = getActivity();
            Toast.makeText(activity, R.string.tc_message_compose_locked_because_account_invalidate, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onContactAction(String hash, Contact contact, @NonNull View view) {
    }
}

package com.prisatro.app.dialpad;

import android.support.annotation.NonNull;
import android.view.View;

import com.prisatro.corefacade.contacts.Contact;

public interface ContactActionListener {

    /**
     * Invoked when hash contact is selected.
     * @param hash Contact's hash.
     * @param label Contact's full phone number.
     */
    void onContactHashSelected(final String hash, final String label);

    /**
     * Invoked when action for the contact is requested to perform.
     * @param label Contact's full phone number.
     * @param contact Contact
     * @param button View that requested event.
     */
    void onContactAction(final String label, final Contact contact, @NonNull final View button);
}

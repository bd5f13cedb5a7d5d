/*
 * Lets the user pick contacts and groups to share one image file with, adds an optional typed
 * message, and starts the share. The file URI travels in the argument Bundle built by
 * createArguments and is read back in the constructor. createView inflates the compose layout and
 * wires the send button. The button's visibility is refreshed after state restore, after the
 * search is cleared and after each contact toggle. submitContacts and submitGroups store the
 * chosen id sets in fields, and onCountsChanged hands those fields, the URI and the message text
 * to PhotoShareService, then finishes the activity with RESULT_OK.
 */
package com.prisatro.call_base;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.selectcontact.SelectContactController;
import com.prisatro.app.tc.photoshare.PhotoShareService;
import com.prisatro.corefacade.contacts.Contact;

import java.util.Set;

public class PhotoShareContactSelector extends SelectContactController {
    /**
     * Class.toString() is used, so the key is "class
     * com.prisatro.call_base.PhotoShareContactSelector.fileUri".
     */
    private static final String FILE_URI_KEY = PhotoShareContactSelector.class + ".fileUri";

    private Uri fileUri;
    private Set<String> contactIds;
    private Set<String> groupIds;
    private Set<String> excludedIds;
    private ImageView sendButton;

    /**
     * Pairs with the constructor: the URI is stored under FILE_URI_KEY, the same key the
     * constructor reads it back from.
     */
    public static Bundle createArguments(@NonNull Uri fileUri) {
        Bundle args = new Bundle();
        args.putParcelable(FILE_URI_KEY, fileUri);
        return args;
    }

    public PhotoShareContactSelector(Context context, Bundle args) {
        // The context is cast to Host, so it must implement Host or construction throws
        // ClassCastException.
        super(context, args, 83, -1, false, 0, (Host) context, 0, null);

        // With null args, fileUri stays null, and that null is later passed to the share service.
        if (args != null) {
            fileUri = args.getParcelable(FILE_URI_KEY);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle instanceState) {
        super.onRestoreInstanceState(instanceState);
        // sendButton is only assigned in createView, so this update and the other two like it need
        // createView to have run first; the button shows only while getHostCount() is above zero.
        sendButton.setVisibility(getHostCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSearchCleared() {
        super.onSearchCleared();
        sendButton.setVisibility(getHostCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSelectionCountChanged(int selectionCount) {}

    @Override
    public void onContactToggled(boolean checked, String name, Contact contact) {
        super.onContactToggled(checked, name, contact);
        sendButton.setVisibility(getHostCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void submitContacts(Set<String> variableOptions, Set<String> fixedOptions,
            Set<String> allFixedOptions, Set<String> excludedOptions, Bundle extras) {
        // Only the variable and fixed sets are kept, the fixed set being stored as excludedIds;
        // allFixedOptions, excludedOptions and extras are not used.
        this.contactIds = variableOptions;
        this.excludedIds = fixedOptions;
    }

    @Override
    public void submitGroups(Set<String> groupIds, Bundle extras) {
        this.groupIds = groupIds;
    }

    @Override
    protected String getTitle(int count) {
        return m_context.getResources().getString(R.string.photo_share_select_friends_action_bar_title);
    }

    @Override
    protected void onCountsChanged(int contacts, int favorites) {
        // The id sets passed below are whatever submitContacts and submitGroups last stored, or
        // null if neither has run yet.
        String initialMessage = ((TextView) getContentView().findViewById(R.id.say_something)).getText().toString();
        // Send the image to the selected contacts
        PhotoShareService.startShareImageFile(m_context, fileUri,
                excludedIds, contactIds, groupIds, initialMessage);
        // Terminate the Activity
        finishActivity(Activity.RESULT_OK);
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(m_context).inflate(R.layout.select_contact_compose_view, parent);
        ((EditText) view.findViewById(R.id.say_something)).setHint(R.string.hint_optional_message);

        sendButton = (ImageButton) view.findViewById(R.id.send_button);
        // Starts hidden; it appears only once a later visibility update finds getHostCount() above
        // zero.
        sendButton.setVisibility(View.GONE);
        sendButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deliverResult(null);
                    }
                });

        return view;
    }

    protected Uri getFileUri() {
        return fileUri;
    }

    protected Set<String> getContactIds() {
        return contactIds;
    }

    protected Set<String> getGroupIds() {
        return groupIds;
    }

    protected Set<String> getExcludedIds() {
        return excludedIds;
    }
}

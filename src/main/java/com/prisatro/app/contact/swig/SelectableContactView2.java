/*
 * Abstract contact row with a checkmark and an optional quick video-call action. A tap on the
 * content wrapper flips the checkmark at once, then asks the listener to confirm, and puts it back
 * if the listener refuses. bindRow reads the selection state from the listener and stores the
 * contact as a tag on the video-call button, so one shared click listener can serve every bind.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.CallHandler;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;

public abstract class SelectableContactView2<S extends SelectableContactView2.SelectableContactListener> extends AbstractContactRowView<S> {

    private Contact contact2;

    public interface SelectableContactListener extends AbstractContactRowView.ContactRowListener {

        /**
         * Whether the item is selected or not.
         *
         * @param contactHash The view contact hash.
         * @return Whether the item is selected or not.
         */
        boolean isSelected(String contactHash);

        /**
         * Checkmark on Item has changed.
         *
         * @param contactHash The contact hash.
         * @param contact     View's contact.
         * @param isChecked   Toggle true or false.
         * @return Whether the result is expected or not.
         * If it's false, the checkmark UI will be reverted.
         */
        boolean onCheckedChanged(String contactHash, Contact contact, boolean isChecked);

    }

    private final View checkmarkView;
    private final View contentWrapper;
    private final View quickChatView;
    private final View quickVideoCallView;

    /**
     * The contact comes from the button's tag, so it is always the one from the latest bind. A
     * blocked contact gets a short toast and no call. Otherwise dialing happens only when the
     * contact supports audio or video calls.
     */
    private View.OnClickListener quickVideoCallListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Contact contact = (Contact) v.getTag(R.id.contact_list_quick_action_video_call);
            if (contact == null) {
                return;
            }

            // Prevent user from making a video call to blocked user.
            if (contact.isBlocked(AppServices.getInstance().getContactHelpService())) {
                Toast.makeText(
                        getContext(),
                        getContext().getString(R.string.tc_message_compose_locked_because_peer_blocked),
                        Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            if (contact.supportsAudioCall(AppServices.getInstance().getContactHelpService())
                    || contact.supportsVideoCall(AppServices.getInstance().getContactHelpService())) {
                // A contact that supports audio but not video is dialed with VIDEO_OFF.
                boolean supportsVideo = contact.supportsVideoCall(AppServices.getInstance().getContactHelpService());
                CallHandler.getInstance().dial(
                        contact.getAccountId(),
                        supportsVideo ? CallHandler.CallVideoMode.VIDEO_ON : CallHandler.CallVideoMode.VIDEO_OFF,
                        13,
                        0);
            }
        }
    };

    @Override
    protected void bindRow(ContactTable contactTable, Contact contact) {
        contact2 = contact;

        // A listener must be set before bind, because isSelected is called here without a null
        // check.
        checkmarkView.setActivated(getListener().isSelected(contact.getHash()));
        // The tag is stored under the button's own id, which is the key the shared click listener
        // reads back.
        quickVideoCallView.setTag(R.id.contact_list_quick_action_video_call, contact);

        quickVideoCallView.setOnClickListener(quickVideoCallListener);
    }

    public SelectableContactView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        checkmarkView = findViewById(R.id.contact_list_checkmark);
        contentWrapper = findViewById(R.id.contact_list_content_wrapper);
        quickChatView = findViewById(R.id.contact_list_quick_action_chat);
        quickVideoCallView = findViewById(R.id.contact_list_quick_action_video_call);

        contentWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkmark flips before the listener is asked, so the tap shows at once.
                // onCheckmarkChanged may undo it.
                final boolean checked = !checkmarkView.isActivated();
                checkmarkView.setActivated(checked);
                onCheckmarkChanged(checked);
            }
        });
    }

    protected void onCheckmarkChanged(boolean isChecked) {
        // If the listener returns false, the checkmark goes back to its state before the tap.
        if (!getListener().onCheckedChanged(getContactHash(), getContact(), isChecked)) {
            checkmarkView.setActivated(!isChecked);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.contact_list_item_view_selectable;
    }

    public final void setCheckmarkVisibility(boolean visible) {
        checkmarkView.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void showQuickVideoCall() {
        quickVideoCallView.setVisibility(VISIBLE);
    }

    public final void showQuickChat() {
        quickChatView.setVisibility(VISIBLE);
    }

    /**
     * Has no effect while the button is hidden; it keeps whatever enabled state it had before.
     */
    public final void setQuickVideoCallEnabled(boolean enabled) {
        if (quickVideoCallView.getVisibility() == VISIBLE) {
            quickVideoCallView.setEnabled(enabled);
        }
    }

}

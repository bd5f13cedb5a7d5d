/*
 * A conversation-list row that shows audio and video call buttons for the peer of a conversation
 * and reports taps to its listener. The constructor wires the two buttons and the whole row to
 * private handlers. bind stores the peer contact and decides whether the buttons appear. Each
 * button handler picks a CallableAction from whether the stored contact is a Tango contact. Every
 * handler reads the contact field, so bind must have run before any click arrives.
 */
package com.prisatro.app.contact.swig;

import com.prisatro.app.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactType;
import com.prisatro.corefacade.tc.TCDataContact;

public class CallableContactView extends ConversationRowView<CallableContactView.CallableContactListener> {

    /**
     * Set by bind from the wrapper's peer and read by isTangoContact and every click handler; it
     * stays null until the first bind.
     */
    private TCDataContact contact;

    private ImageButton

            audioCallButton;

    private ImageButton videoCallButton;

    public interface CallableContactListener extends ContactSelection.Selection2 {
        void onCallActionClick(Contact contact, CallableAction callAction, @android.support.annotation.NonNull View view);

        void onItemClick(View view, Contact contact);

        /**
         * Audio taps send AudioCall for Tango contacts and TangoOutCall otherwise; video taps send
         * VideoCall for Tango contacts and Invite otherwise.
         */
        public enum CallableAction {
            AudioCall, VideoCall, TangoOutCall, Invite,
        }
    }

    public CallableContactView(Context context) {
        this(context, null);
    }

    public CallableContactView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The buttons are looked up only after super(...) returns, so the view hierarchy must already
     * hold both ids by then; a missing id leaves a null button and the setOnClickListener call
     * below throws.
     */
    public CallableContactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        audioCallButton = (ImageButton) findViewById(R.id.contact_list_action_audio_call);
        videoCallButton = (ImageButton) findViewById(R.id.contact_list_action_video_call);

        audioCallButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onAudioCallClick(v);

            }
        });

        videoCallButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onVideoCallClick(v);

            }
        });

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick();

            }
        });

    }

    /**
     * Does nothing without a listener; otherwise the action depends on the contact type at click
     * time, not at bind time.
     */
    private void onAudioCallClick(@android.support.annotation.NonNull View view) {
        if (getListener() != null) {
            if (isTangoContact()) {
                getListener().onCallActionClick(contact, CallableContactListener.CallableAction.AudioCall, view);
            } else {
                getListener().onCallActionClick(contact, CallableContactListener.CallableAction.TangoOutCall, view);
            }
        }
    }

    private void onVideoCallClick(@android.support.annotation.NonNull View view) {
        if (getListener() != null) {
            if (isTangoContact()) {
                getListener().onCallActionClick(contact, CallableContactListener.CallableAction.VideoCall, view);
            } else {
                getListener().onCallActionClick(contact, CallableContactListener.CallableAction.Invite, view);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.conversation_list_item_view_callable;
    }

    @Override
    protected void bind(ConversationSummaryWrapper wrapper) {
        contact = wrapper.getSummary().getPeer();
        // Both buttons show only when the peer is a Tango contact and canCall passes; for example,
        // a Tango peer whose account is blocked gets both buttons set to GONE, so they take no
        // layout space. The icons are set again on each bind because rows are recycled.
        if (isTangoContact() && canCall(wrapper)) {
            audioCallButton.setVisibility(View.VISIBLE);
            audioCallButton.setImageResource(R.drawable.ic_new_call);
            videoCallButton.setVisibility(View.VISIBLE);
            videoCallButton.setImageResource(R.drawable.new_video_call);

        } else {
            audioCallButton.setVisibility(View.GONE);
            videoCallButton.setVisibility(View.GONE);
        }
    }

    /**
     * All three must hold: the peer has an account, the contact is not blocked to call, and the
     * peer is not blocked.
     */
    private boolean canCall(ConversationSummaryWrapper wrapper) {
        return wrapper.hasPeerAccount() && !contact.isBlockedToCall() && !wrapper.isPeerBlocked();
    }

    private boolean isTangoContact() {
        return contact.getContactType() == ContactType.CONTACT_TYPE_TANGO;
    }

    /**
     * A tap on the row body passes this view and the bound contact.
     */
    private void onItemClick() {
        if (getListener() != null) {
            getListener().onItemClick(this, contact);
        }
    }
}

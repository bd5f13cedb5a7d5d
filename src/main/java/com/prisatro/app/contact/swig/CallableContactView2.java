/*
 * Contact row with audio and video call buttons. bindRow stores the contact, styles the subtitle
 * as a single line, and shows both buttons only for contacts of type CONTACT_TYPE_TANGO. Button
 * clicks map to a CallAction based on the contact type. Thumbnail clicks are always enabled, and
 * row clicks go to onItemClick on the CallableContactListener.
 */
package com.prisatro.app.contact.swig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactTable;
import com.prisatro.corefacade.contacts.ContactType;

public class CallableContactView2 extends AbstractContactRowView<CallableContactView2.CallableContactListener> {

    private final ImageButton audioCallButton;
    private final ImageButton videoCallButton;

    /**
     * Set in bindRow. The click handlers and isTangoContact dereference it, so they work only
     * after the first bind.
     */
    private Contact contact3;

    @Override
    protected int getLayoutResId() {
        return R.layout.contact_list_item_view_for_callable;
    }

    @Override
    protected boolean shouldEnableThumbnailClick(Contact contact) {
        return true;
    }

    @Override
    protected void bindRow(ContactTable contactTable, Contact contact) {
        contact3 = contact;

        // Subtitle color and line limit are applied again on every bind.
        setSubtitleColor(getResources().getColor(R.color.light_list_secondary_text));
        setSubtitleMaxLines(1);

        // Other contact types get no call buttons.
        if (isTangoContact()) {
            showActions();
        } else {
            hideActions();
        }
    }

    @Override
    protected View.OnClickListener getRowOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This assumes a listener has been set; unlike the button handlers, it does not
                // check for null.
                getListener().onItemClick(CallableContactView2.this, contact3);
            }
        };
    }

    /**
     * Widened to public. It returns the contact stored by bindRow, which is the same contact the
     * base bind received.
     */
    @Override
    public Contact getContact() {
        return contact3;
    }


    public CallableContactView2(Context context) {
        this(context, null);
    }

    public CallableContactView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallableContactView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The buttons can be looked up here because the super constructor has already inflated the
        // callable layout.
        audioCallButton = (ImageButton) findViewById(R.id.contact_list_action_audio_call);
        videoCallButton = (ImageButton) findViewById(R.id.contact_list_action_video_call);

        audioCallButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(@android.support.annotation.NonNull View v) {
                onAudioCallClicked(v);
            }
        });

        videoCallButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(@android.support.annotation.NonNull View v) {
                onVideoCallClicked(v);
            }
        });
    }

    /**
     * CONTACT_TYPE_TANGO contacts get AudioCall; any other type gets TangoOutCall.
     */
    private void onAudioCallClicked(@android.support.annotation.NonNull View v) {
        if (getListener() != null) {
            if (isTangoContact()) {
                getListener().onCallActionClick(contact3, CallableContactListener.CallAction.AudioCall, v);
            } else {
                getListener().onCallActionClick(contact3, CallableContactListener.CallAction.TangoOutCall, v);
            }
        }
    }

    /**
     * CONTACT_TYPE_TANGO contacts get VideoCall; any other type gets Invite.
     */
    private void onVideoCallClicked(@android.support.annotation.NonNull View v) {
        if (getListener() != null) {
            if (isTangoContact()) {
                getListener().onCallActionClick(contact3, CallableContactListener.CallAction.VideoCall, v);
            } else {
                getListener().onCallActionClick(contact3, CallableContactListener.CallAction.Invite, v);
            }
        }
    }

    private boolean isTangoContact() {
        return contact3.getContactType() == ContactType.CONTACT_TYPE_TANGO;
    }

    private void hideActions() {
        audioCallButton.setVisibility(GONE);
        videoCallButton.setVisibility(GONE);
    }

    private void showActions() {
        audioCallButton.setVisibility(VISIBLE);
        // Both icons are tinted green each time the actions are shown.
        TangoUtils.setButtonIconTint(
                getResources(),
                audioCallButton,
                R.drawable.ic_new_call,
                R.color.palette_green
        );

        videoCallButton.setVisibility(VISIBLE);
        TangoUtils.setButtonIconTint(
                getResources(),
                videoCallButton,
                R.drawable.new_video_call,
                R.color.palette_green
        );
    }

    /**
     * onItemClick receives the row view itself. onCallActionClick receives the tapped button.
     */
    public interface CallableContactListener extends AbstractContactRowView.ContactRowListener {
        enum CallAction {
            AudioCall,
            VideoCall,
            TangoOutCall,
            Invite
        }

        void onItemClick(View v, Contact contact);

        void onCallActionClick(Contact contact, CallAction action, @android.support.annotation.NonNull View actionView);
    }
}

/*
 * Shows one contact suggestion card, taken from ContactMiner's current candidate, and hides itself
 * when there is none. The card binds in one of two modes by contact type. Tango contacts get a
 * poke action that sends a text message and opens the conversation. Other contacts get an SMS
 * invite action, and both actions dismiss the suggestion through ContactMiner. While attached, the
 * view listens for ContactMiningChangedEvent and re-reads the candidate on each message;
 * impressions are logged when the shown phone number changes or when checkImpression finds the
 * view fully on screen.
 */
package com.prisatro.app.contact_mining;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prisatro.app.contact_mining.ContactMiner.MiningCandidate;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.invite.InviteUtils;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.app.R;
import com.prisatro.call_base.util.MessageCenter;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactType;
import com.prisatro.corefacade.contacts.ServerSMSInviteType;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.corefacade.util.ContactsPhoneNumberVec;
import com.prisatro.corefacade.util.PhoneNumber;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;

import java.util.List;

public class ContactMiningView extends RelativeLayout {
    private Button actionButton;
    private TextView nameView;
    private TextView phoneNumberView;
    private RoundedAvatarDraweeView avatarView;

    private View containerView;
    /**
     * Candidate currently bound to the card; null means the container is hidden and every click
     * listener returns early.
     */
    private MiningCandidate suggestion;

    /**
     * Any delivered event, single or batched, just triggers a full refresh; the message contents
     * are not read.
     */
    private MessageCenter.MessageListener eventListener = new MessageCenter.MessageListener() {
        @Override
        public void onMessage(MessageCenter.Message2 message) {
            refresh();
        }

        @Override
        public void onMessagesReleased(List<MessageCenter.Message2> pulledMessages) {
            refresh();
        }
    };

    private View.OnClickListener inviteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Phone-contact path only; Tango contacts are handled by pokeClickListener, so the two
            // listeners never both act on one candidate.
            if (suggestion == null || (suggestion.contact.getContactType() == ContactType.CONTACT_TYPE_TANGO)) {
                return;
            }

            String phoneNumber = suggestion.phoneNumber;
            // Numbers ContactMiner reports as invited get a server-sent SMS, while others open a
            // local SMS with a composed body; the logger's boolean records which path ran.
            if (isPhoneInvited(phoneNumber)) {
                sendSmsInvite(phoneNumber);
                AppServices.getInstance().getCoreLogger().logTapInviteFriendFromContactMining(phoneNumber, true);

            } else {
                String body = getContext().getResources().getString(R.string.invite_sms_body, MultiAppUtils.getInstance().getAppName(), "https://app.adjust.com/ADJUST_TRACKER_TOKEN");
                AppServices.getInstance().getCoreLogger().logTapInviteFriendFromContactMining(phoneNumber, false);
                InviteUtils.sendSmsInvite(getContext(), phoneNumber, body, "ContactsMiningView");
            }

            // Dismissed after either branch so the miner can move on from this candidate.
            ContactMiner.getInstance(getContext()).dismiss(suggestion);
        }
    };

    private View.OnClickListener pokeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Mirror of the invite guard: acts only on Tango contacts.
            if (suggestion == null || (suggestion.contact.getContactType() != ContactType.CONTACT_TYPE_TANGO)) {
                return;
            }

            String accountId = suggestion.contact.getAccountId();
            String pokeMessage = getContext().getString(R.string.poke_contact);
            // Sends the poke text first, then dismisses, then opens the chat for the same account
            // id.
            AppServices.getInstance().getTCService().sendTextMessage(accountId, pokeMessage);
            ContactMiner.getInstance(getContext()).dismiss(suggestion);

            Intent intent = ConversationChatUtils.ConversationIntents.createConversationIntent(
                    getContext(),
                    accountId,
                    false,
                    OpenConversationContext.FROM_CONTACT_MINING);
            getContext().startActivity(intent);
        }
    };

    public ContactMiningView(Context context) {
        // Chains to the three-argument constructor with null attributes and a default style of 0.
        this(context, null);
    }

    public ContactMiningView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactMiningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs, defStyleAttr);
    }

    private boolean isPhoneInvited(String phoneNumber) {
        return ContactMiner.getInstance(getContext()).isPhoneInvited(phoneNumber);
    }

    private void sendSmsInvite(String phoneNumber) {
        // The server call takes a vector, so the single number is wrapped in one.
        ContactsPhoneNumberVec vec = new ContactsPhoneNumberVec();
        vec.add(new PhoneNumber("", phoneNumber));

        // Current time in milliseconds serves as the identity of this invite request.
        long inviteIdentity = System.currentTimeMillis();
        InviteUtils.inviteFromServerBySms(getContext(), vec, inviteIdentity, ServerSMSInviteType.INVITE_FROM_TCTOP);

        Toast.makeText(getContext(), R.string.invite_sent, Toast.LENGTH_SHORT).show();
    }

    private void refresh() {
        MiningCandidate oldSuggestion = suggestion;
        // Always re-read from ContactMiner; the previous value is kept only to compare phone
        // numbers for impression logging.
        suggestion = ContactMiner.getInstance(getContext()).getCurrentCandidate();

        if (suggestion != null) {
            containerView.setVisibility(View.VISIBLE);

            // Each bind method re-assigns the container, button and avatar listeners and texts, so
            // switching between contact kinds leaves no stale handler.
            if (suggestion.contact.getContactType() == ContactType.CONTACT_TYPE_TANGO) {
                bindTangoContact();
            } else {
                bindPhoneContact();
            }

            // Only consider it a new impression if card changed.
            if (oldSuggestion == null || !oldSuggestion.phoneNumber.equals(suggestion.phoneNumber)) {
                // Example: a card with number A replaced by one with number B logs once; a refresh
                // that returns a candidate with number A again logs nothing.
                logImpression();
            }
        } else {
            // GONE rather than INVISIBLE, so an empty card takes no layout space.
            containerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Asks ContactMiner to recompute candidates on every attach, before subscribing to change
        // events.
        ContactMiner.getInstance(getContext()).updateCandidates();

        // Listener is scoped to a center id derived from this view and is paired with
        // removeListener on detach; the two must stay together.
        MessageCenter.getInstance().addListener(ContactMiningChangedEvent.class,
                eventListener,
                MessageCenter.MessageCenterHelper.getCenterIdForView(this),
                MessageCenter.DeliveryMode.keepLast
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        MessageCenter.getInstance().removeListener(eventListener);
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();

        // Bind avatar properly after reverting from temporary detached state.
        bindAvatar();
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates into this layout; the lookups below must finish before refresh, which touches
        // containerView and the other child views.
        LayoutInflater.from(context).inflate(R.layout.contact_mining, this);

        nameView = (TextView) findViewById(R.id.native_contact_name);
        phoneNumberView = (TextView) findViewById(R.id.native_contact_phone_number);
        actionButton = (Button) findViewById(R.id.contact_mining_btn);
        containerView = findViewById(R.id.contact_mining_container);
        avatarView = (RoundedAvatarDraweeView) findViewById(R.id.contact_mining_avatar);

        // First bind happens during construction, before any event listener is registered.
        refresh();
    }

    private void bindTangoContact() {
        final Contact contact = suggestion.contact;

        bindAvatar();
        nameView.setText(contact.getDisplayName(AppServices.getInstance().getContactHelpService()));
        // Cleared and hidden because a reused card may have shown a phone contact's number before.
        phoneNumberView.setText("");
        phoneNumberView.setVisibility(View.GONE);

        containerView.setOnClickListener(pokeClickListener);
        actionButton.setOnClickListener(pokeClickListener);
        actionButton.setText(R.string.poke_contact);

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies the miner before launching the profile screen for this contact's
                // account.
                ContactMiner.getInstance(getContext()).onProfileOpened();
                SocialUtils.openTangoProfile(getContext(), contact.getAccountId(),
                        ContactDetailPayload.Source.FROM_CONTACT_MINING);
            }
        });
    }

    private void bindPhoneContact() {
        final Contact contact = suggestion.contact;

        bindAvatar();
        nameView.setText(contact.getDisplayName(AppServices.getInstance().getContactHelpService()));
        phoneNumberView.setText(suggestion.phoneNumber);
        phoneNumberView.setVisibility(View.VISIBLE);

        containerView.setOnClickListener(inviteClickListener);
        actionButton.setOnClickListener(inviteClickListener);
        actionButton.setText(R.string.invite_contact);

        // Here the avatar invites too, replacing any profile-opening listener set by
        // bindTangoContact.
        avatarView.setOnClickListener(inviteClickListener);
    }

    private void bindAvatar() {
        // No-op without a candidate, a case onFinishTemporaryDetach can reach.
        if (suggestion != null) {
            Contact contact = suggestion.contact;
            avatarView.setContact(contact);
        }
    }

    /**
     * Logs an impression when the view is fully visible and the current
     * suggestion has not been logged yet.
     */
    public void checkImpression() {
        // Nothing to log without a candidate or when the view is not in a hierarchy.
        if (suggestion == null || getParent() == null) {
            return;
        }

        Rect rect = new Rect();
        if (!getGlobalVisibleRect(rect)) {
            return;
        }

        // Full visibility is tested by area: a 1080x400 view clipped to 1080x300 gives 324000 <
        // 432000 and returns without logging.
        int globalVisibleArea = rect.height() * rect.width();
        int totalArea = getWidth() * getHeight();

        if (globalVisibleArea < totalArea) {
            return;
        }

        ContactMiner miner = ContactMiner.getInstance(getContext());
        // Checks the miner's record so a card seen repeatedly is logged once.
        if (!miner.isImpressionLogged(suggestion)) {
            logImpression();
        }

        // Candidates are recomputed on each fully visible check, whether or not an impression was
        // logged.
        miner.updateCandidates();
    }

    private void logImpression() {
        // Logs only the candidate's phone number; does nothing when no candidate is bound.
        if (suggestion != null) {
            AppServices.getInstance().getCoreLogger().logImpressionFromContactMining(suggestion.phoneNumber);
        }
    }
}

/*
 * Renders one row of the filtered list, either as a contact or as an invite row for a raw dialed
 * number. A contact row shows the name and number, with the part matching the filter text
 * highlighted. bindContact and bindInvite store the contact, full phone number and
 * ContactActionListener that the click handlers wired in onFinishInflate read later, so a row must
 * be bound before its buttons are used. Contacts of type CONTACT_TYPE_TANGO are dialed directly
 * through CallHandler. Other contacts and the invite row are handed back to the listener. Tapping
 * the avatar opens a profile by account id or by hash.
 */
package com.prisatro.app.dialpad;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.util.image.conversation_thumbnail.RoundedAvatarDraweeView;
import com.prisatro.call_base.CallHandler;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.contacts.ContactType;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.staging.R;

/**
 * FilteredContactItemView implements partial interaction with a particular contact.
 */

public class FilteredContactItemView extends LinearLayout implements View.OnClickListener {

    private RoundedAvatarDraweeView thumbnailView;
    private TextView nameView;
    private TextView subtitleView;
    private View videoCallAction;
    private View audioCallAction;
    private View inviteAction;
    private ImageView audioCallButton;
    private View dividerView;

    private OnClickListener thumbnailClickListener;

    private ContactActionListener actionListener;

    private Contact contact = null;
    private String fullPhoneNumber = null;

    public FilteredContactItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Every child id must exist in the inflated layout; a missing one leaves a null field, and
        // the listener setup below then throws NullPointerException.
        thumbnailView = (RoundedAvatarDraweeView) findViewById(R.id.filtered_list_thumbnail);
        nameView = (TextView) findViewById(R.id.filtered_list_name);
        subtitleView = (TextView) findViewById(R.id.filtered_list_subtitle);
        videoCallAction = findViewById(R.id.filtered_list_action_video_call);
        audioCallAction = findViewById(R.id.filtered_list_action_audio_call);
        inviteAction = findViewById(R.id.filtered_list_action_invite);
        audioCallButton = (ImageView) findViewById(R.id.filtered_list_action_audio_call_button);
        // Invite stays hidden until a bind decides which actions the row shows.
        inviteAction.setVisibility(GONE);

        dividerView = findViewById(R.id.filtered_list_item_divider);

        // Video and audio buttons share placeCall and differ only in the video mode.
        videoCallAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                placeCall(CallHandler.CallVideoMode.VIDEO_ON);
            }
        });

        // audio call
        audioCallAction.setOnClickListener(this);

        // invite
        inviteAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes fullPhoneNumber and contact from the last bind; for an invite row,
                // contact is null.
                actionListener.onContactAction(fullPhoneNumber, contact, v);
            }
        });
    }

    private void placeCall(CallHandler.CallVideoMode vm) {
        // Only CONTACT_TYPE_TANGO contacts are dialed directly by account id. Everyone else,
        // including invite rows where contact is null, is reported to the listener by hash and
        // full number.
        if (contact != null && contact.getContactType() == ContactType.CONTACT_TYPE_TANGO) {
            CallHandler.getInstance().dial(contact.getAccountId(), vm, 16, 0);
        } else {
            actionListener.onContactHashSelected(contact != null ? contact.getHash() : null, fullPhoneNumber);
        }
    }

    final public void bindInvite(final String countryCode, final String phoneNumber, ContactActionListener actionListener) {
        this.actionListener = actionListener;
        // Clearing the contact makes the thumbnail listener ignore taps on this row.
        this.contact = null;
        this.fullPhoneNumber = phoneNumber;

        thumbnailView.smartSetImageResource(R.drawable.ic_male_avatar);

        //We don't do video call to non-TANGO contacts...
        videoCallAction.setVisibility(GONE);
        audioCallAction.setVisibility(VISIBLE);
        inviteAction.setVisibility(VISIBLE);

        // Formats the raw number with the country code and shows it with a leading plus sign in
        // place of a name.
        nameView.setText("+" + AppServices.getInstance().getPhoneFormatHelper().format(fullPhoneNumber, countryCode));
        subtitleView.setText(R.string.dialpad_list_item_invite_to_call_free);
    }

    final public void bindContact(final Contact contact, final String filter, ContactActionListener actionListener) {
        // Stays empty when the contact has no default number, so the subtitle is blank and
        // highlightDigits returns it unchanged.
        String formattedPhoneNumber = "";

        if (contact.getDefaultPhoneNumber() != null) {
            formattedPhoneNumber = AppServices.getInstance().getPhoneNumberService().getFormattedString(contact.getDefaultPhoneNumber());
        }

        this.actionListener = actionListener;

        videoCallAction.setVisibility(VISIBLE);
        inviteAction.setVisibility(GONE);

        this.contact = contact;
        // Reset first so that a recycled view keeps no number from its previous binding; it stays
        // null when the contact has no default number.
        this.fullPhoneNumber = null;
        if (contact.getDefaultPhoneNumber() != null) {
            this.fullPhoneNumber = AppServices.getInstance().getPhoneNumberService()
                    .convertToFullPhoneNumber(this.contact.getDefaultPhoneNumber());
        }

        // The name highlight matches at word starts and the number highlight matches digits only,
        // so the same filter can mark either line.
        nameView.setText(highlightName(contact.getDisplayName(AppServices.getInstance().getContactHelpService()), filter));
        subtitleView.setText(highlightDigits(formattedPhoneNumber, filter));

        thumbnailView.setContact(contact);

        // Contacts of other types lose both call buttons and show invite instead; the audio icon
        // is set only on the matching branch.
        if (contact.getContactType() == ContactType.CONTACT_TYPE_TANGO) {
            videoCallAction.setVisibility(VISIBLE);
            audioCallAction.setVisibility(VISIBLE);
            audioCallButton.setImageResource(R.drawable.ic_call_voice);
        } else {
            videoCallAction.setVisibility(GONE);
            audioCallAction.setVisibility(GONE);
            inviteAction.setVisibility(VISIBLE);
        }

        // One listener per view is enough, because it reads the contact field at tap time instead
        // of capturing it.
        if (thumbnailClickListener == null) {
            thumbnailClickListener = getOnContactThumbnailClickListener();
        }

        thumbnailView.setOnClickListener(thumbnailClickListener);

    }

    public void setDividerVisible(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        placeCall(CallHandler.CallVideoMode.VIDEO_OFF);
    }

    /**
     * The listener checks contact at tap time, so a tap on an invite row, where contact is null,
     * does nothing.
     */
    protected OnClickListener getOnContactThumbnailClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contact != null) {
                    if (contact.getContactType() == ContactType.CONTACT_TYPE_TANGO) {
                        SocialUtils.openTangoProfile(getContext(), contact.getAccountId(), ContactDetailPayload.Source.FROM_TANGO_OUT_CONTACTS);
                    } else {
                        SocialUtils.openHashProfile(getContext(), contact.getHash(), ContactDetailPayload.Source.FROM_TANGO_OUT_CONTACTS);
                    }
                }
            }
        };
    }

    private CharSequence highlightDigits(final String phoneNumber, final String filter) {
        if (TextUtils.isEmpty(filter) || TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }
        // Matches the filter against the digits alone, then maps the match back onto the formatted
        // string; a filter containing letters never matches and leaves the number plain.
        String digits = phoneNumber.replaceAll("[^\\d]", "");

        int filterIndex = digits.indexOf(filter, 0);
        if (filterIndex < 0) {
            return phoneNumber;
        }
        int start = 0, end = filter.length();
        // Walks the formatted number counting digits. start goes to the first matched digit, or
        // one earlier if that digit follows '+' or '('. end moves past each matched digit until
        // filter.length() digits are covered. E.g. "+1 (415) 555" with "415": digits "1415555",
        // filterIndex 1, start 3, end 7, marking "(415".
        for (int i = 0, index = 0; i < phoneNumber.length(); i++) {
            char ch = phoneNumber.charAt(i);
            if (Character.isDigit(ch)) {
                if (filterIndex == index) {
                    final char prev = i == 0 ? ' ' : phoneNumber.charAt(i - 1);
                    start = prev == '+' || prev == '(' ? i - 1 : i;
                }
                if (index - filterIndex == filter.length()) {
                    break;
                }
                end = i + 1;
                index++;
            }
        }

        // Clamps both offsets to the string length, since setSpan rejects out-of-range offsets.
        start = Math.min(start, phoneNumber.length());
        end = Math.min(end, phoneNumber.length());

        Resources resources = getContext().getResources();
        final int highlightColorId = R.color.palette_secondary;
        // Resources.getColor(int, Theme) exists from API 23; older releases use the
        // single-argument form.
        final int highlightColor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                resources.getColor(highlightColorId, null) :
                resources.getColor(highlightColorId);
        Spannable spannable = new SpannableString(phoneNumber);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private CharSequence highlightName(final String name, final String filter) {
        if (TextUtils.isEmpty(filter) || TextUtils.isEmpty(name)) {
            return name;
        }
        final String lcName = name.toLowerCase();
        final String lcFilter = filter.toLowerCase();
        int idx = 0;
        // Finds the first case-insensitive occurrence at the start of the name or right after a
        // space character, retrying one character later after each mid-word hit. E.g. "Anna Nash"
        // with "na" skips index 2 and stops at 5, bolding "Na". With no hit, idx ends at -1.
        while (idx >= 0 && (idx = lcName.indexOf(lcFilter, idx)) >= 0) {
            if (idx == 0 || Character.isSpaceChar(name.charAt(idx - 1))) {
                break;
            }
            idx++;
        }

        if (idx < 0) {
            return name;
        }

        Spannable spannable = new SpannableString(name);
        // Names are only bolded, not coloured; offsets are clamped because lowercasing can change
        // the string length.
        spannable.setSpan(new StyleSpan(Typeface.BOLD),
                Math.min(idx, name.length()), Math.min(idx + filter.length(), name.length()),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}

/*
 * Renders a call-log entry in the chat history as a row with a title, an optional
 * time-and-duration line, an optional secure-call detail, a hint, and a slider that places a call
 * back. onCreateView inflates the layout and caches the child views in fields. onBind then casts
 * the item and fills those same views, so onCreateView must run first. Each bind must set every
 * view it shows, because a recycled view keeps whatever the previous item left. The bound item is
 * kept in a field that the avatar and slide listeners read when tapped, so they act on the most
 * recently bound item.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.TimeUtils;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationChatUtils.ConversationUtils;
import com.prisatro.app.tc.bubble.CallMessageItem;
import com.prisatro.app.tc.messagedialog.SecureCallLogDialog;
import com.prisatro.app.widget.ChatHistoryCallSlider;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.xmpp.SessionMessages.CallMode;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.model.MessageItem;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;
import me.tango.android.utils.ContextUtils;
import me.tango.android.widget.SlideToActionView;

/**
 * Message binder for call log messages.
 */
public class CallLogMessageBinder extends MessageBinder {

    /**
     * Root of the row; in the secure two-way case it gets a click listener that opens the
     * secure-call dialog.
     */
    private View mContainer;
    private TextView titleView;
    private TextView durationView;
    private TextView hintView;
    private TextView secureDetailView;
    /**
     * Captured once at inflation so every bind builds the secure detail from the layout's original
     * text; reading it back from the view at bind time would prepend another icon on each rebind.
     */
    private CharSequence secureDetailText;
    private ChatHistoryCallSlider slider;

    /**
     * Item from the most recent bind; null until the first bind, which the slide listener guards
     * against.
     */
    private CallMessageItem callItem;
    private View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the profile of whichever item is bound at the moment the avatar is tapped.
            callItem.openPeerProfile(v);
        }
    };
    private SlideToActionView.OnSlideListener slideListener = new SlideToActionView.OnSlideListener(){
        @Override
        public void onSlidingConfirmed(SlideToActionView slideView) {
            // Ignores a slide confirmed before any item has been bound.
            if (callItem == null) {
                return;
            }
            callItem.startCall(slideView);
            // Resets the slider after starting the call so the row can be slid again.
            slider.resetSlider(true);
        }
    };

    @Override
    public void onBind(@NonNull MessageItem item, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        // The cast throws ClassCastException for any item that is not a CallMessageItem.
        bindCallItem((CallMessageItem) item, context);
    }

    public CallLogMessageBinder(@NonNull Context context){
        super(context);
    }

    @Override
    public View onCreateView(@NonNull ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_calllog_message, parent, false);

        mContainer = view.findViewById(R.id.calllog_message_container);
        titleView = (TextView) view.findViewById(R.id.calllog_title);
        durationView = (TextView) view.findViewById(R.id.calllog_duration);
        hintView = (TextView) view.findViewById(R.id.calllog_hint);
        slider = (ChatHistoryCallSlider) view.findViewById(R.id.calllog_slider);
        secureDetailView = (TextView)view.findViewById(R.id.secure_call_detail);
        secureDetailText = secureDetailView.getText();

        return view;
    }

    public void bindCallItem(@NonNull final CallMessageItem callItem, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        this.callItem = callItem;

        // Direction values 1 and 0 get the missed-call look: accent title, no duration, no secure
        // detail. Values 2 and 3 share the two-way layout. Any other value only hits the
        // non-production assertion and leaves the text views as the previous bind set them, though
        // the slider below is still updated.
        switch (callItem.getCallDirection()){
            case 1:
                titleView.setVisibility(View.VISIBLE);
                durationView.setVisibility(View.GONE);
                secureDetailView.setVisibility(View.GONE);
                titleView.setTextColor(getContext().getResources().getColor(R.color.palette_accent));
                titleView.setText(getContext().getString(R.string.tc_call_log_call_incoming_missed,
                        callItem.getPeer().getShortDisplayName(AppServices.getInstance().getContactHelpService())));
                hintView.setText(R.string.tc_call_log_slide_to_call_in_missed);
                break;
            // Same as direction 1 except for the title string; both use the same hint.
            case 0:
                titleView.setVisibility(View.VISIBLE);
                durationView.setVisibility(View.GONE);
                secureDetailView.setVisibility(View.GONE);
                titleView.setTextColor(getContext().getResources().getColor(R.color.palette_accent));
                titleView.setText(getContext().getString(R.string.tc_call_log_call_outgoing_missed,
                        callItem.getPeer().getShortDisplayName(AppServices.getInstance().getContactHelpService())));
                hintView.setText(R.string.tc_call_log_slide_to_call_in_missed);
                break;
            case 2:
            case 3:
                // The colour is reset here because the missed cases set it to the accent colour,
                // and the view may be recycled from one of them.
                titleView.setTextColor(getContext().getResources().getColor(R.color.palette_text_black_primary));
                if (callItem.getDataMessage().getisSecureCall()) {
                    String title = getContext().getString(R.string.tc_call_log_secure_call_two_way,
                            callItem.getPeer().getShortDisplayName(AppServices.getInstance().getContactHelpService()));
                    // The formatted title is parsed as HTML, so markup in the string resource is
                    // rendered as styling.
                    titleView.setText(Html.fromHtml(title));
                    mContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the field rather than the captured parameter and re-checks the
                            // flag, so once set, the listener opens the dialog only while the
                            // currently bound item is secure.
                            if (CallLogMessageBinder.this.callItem.getDataMessage().getisSecureCall()) {
                                // Walks the context chain to find the hosting AppCompatActivity;
                                // if none is found the tap does nothing.
                                AppCompatActivity act = ContextUtils.getContextRoot(getContext(), AppCompatActivity.class);
                                if (act != null) {
                                    SecureCallLogDialog.show(act);
                                }
                            }
                        }
                    });
                } else {
                    titleView.setText(getContext().getString(R.string.tc_call_log_call_two_way,
                            callItem.getPeer().getShortDisplayName(AppServices.getInstance().getContactHelpService())));
                }
                // The duration line needs both values non-zero; a timeSent of 0 or a duration of 0
                // hides it.
                boolean isShowDurationView = callItem.getTimeSent() != 0 && callItem.getDuration() != 0;
                if (isShowDurationView) {
                    durationView.setVisibility(View.VISIBLE);
                    // The resource gets the date text for timeSent and the formatted duration; for
                    // example, a duration of 125 becomes minutes 2 and seconds 5 via
                    // formatDuration.
                    durationView.setText(getContext().getString(R.string.tc_call_log_time_duration,
                            TimeUtils.getDateString(titleView.getContext(), callItem.getTimeSent()).toString(),
                            formatDuration(callItem.getDuration())));
                } else {
                    durationView.setVisibility(View.GONE);
                }

                if (callItem.getDataMessage().getshowSecureCallDescription()) {
                    ImageSpan imageSpan = new ImageSpan(getContext(), R.drawable.ic_security_call);
                    SpannableString s = new SpannableString(" " + secureDetailText);
                    // The span covers only the leading space, so the icon replaces that one
                    // character and the original text follows it.
                    s.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    secureDetailView.setText(s);
                    secureDetailView.setVisibility(View.VISIBLE);
                } else {
                    secureDetailView.setVisibility(View.GONE);
                }


                // With no send time the hint names the contact found by ConversationUtils;
                // otherwise a fixed two-way hint is used.
                if (callItem.getTimeSent() == 0) {
                    hintView.setText(hintView.getResources().getString(R.string.tc_call_log_slide_to_call,
                            ConversationUtils.getContactForItem(callItem).getDisplayName(AppServices.getInstance().getContactHelpService())));
                } else {
                    hintView.setText(R.string.tc_call_log_slide_to_call_two_way);
                }
                break;
            default:
                TangoUtils.assertOnlyWhenNonProduction(false, "receive abnormal call type. should not reach here");
                break;
        }
        // The slider is updated after the switch for every direction value, including the default
        // case.
        slider.setAvatar(Uri.parse(callItem.getPeer().getThumbnailUrl()));
        slider.setOnAvatarClickListener(avatarClickListener);
        // Any mode other than video, including unrecognised ones, is shown as audio.
        slider.setCallMode(callItem.getCallMode() == CallMode.CALL_MODE_VIDEO ? CallMode.CALL_MODE_VIDEO : CallMode.CALL_MODE_AUDIO);

        // Sliding is enabled only when the peer is not blocked.
        slider.enableSliding(!callItem.getPeer().isBlocked(AppServices.getInstance().getContactHelpService()));
        slider.setOnSlideListener(slideListener);
    }

    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener listener) {
        // Context-menu long presses are attached to the slider, not the whole row; this needs
        // onCreateView to have run.
        slider.setOnCreateContextMenuListener(listener);
    }

    @Override
    public Context getContext() {
        // Returns the title view's context, so it fails with NullPointerException before
        // onCreateView and gives the parent's context rather than the one passed to the
        // constructor.
        return titleView.getContext();
    }

    /**
     * Uses the short pattern below 3600 seconds and the pattern with hours from 3600 upward.
     */
    public String formatDuration(int duration) {
        return formatDurationWithPattern(duration,
                R.string.tc_duration_short_format,
                R.string.tc_duration_short_format_with_hours);
    }

    private String formatDurationWithPattern(int duration, int stringId_shortFormat, int stringId_shortFormat_with_hours){
        // Example: 3725 gives hours 1, minutes (3725 % 3600) / 60 = 2 and seconds 5, which go to
        // the hours pattern. 125 gives 0, 2 and 5, so the short pattern gets only 2 and 5. Minutes
        // come from the remainder after whole hours, so they stay below 60.
        int hours = duration / 3600;
        int minutes = duration % 3600 / 60;
        int seconds = duration % 60;
        if (hours > 0){
            // Patterns come from the application context, not the view's context, and
            // String.format uses the default locale.
            return String.format(TangoApplication.getInstance().getApplicationContext().getString(stringId_shortFormat_with_hours), hours, minutes, seconds);
        }else{
            return String.format(TangoApplication.getInstance().getApplicationContext().getString(stringId_shortFormat), minutes, seconds);
        }
    }

}

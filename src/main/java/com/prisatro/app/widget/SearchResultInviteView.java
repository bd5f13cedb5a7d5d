package com.prisatro.app.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.invite.InviteUtils;
import com.prisatro.util.Log;

import me.tango.android.widget.cta.CtaTextButton;

/**
 * UI view containing a customized text view and a CTA button at the bottom,
 * prompting the user to invite the searched contact by email or SMS.
 */
public class SearchResultInviteView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "SearchResultInviteView";
    private CtaTextButton actionButton;
    private boolean emailInvite;
    private boolean secondaryFlag;
    private String inviteTarget; // should be an email address if emailInvite is true, and phone number otherwise

    public SearchResultInviteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultInviteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.search_result_invite_view, this);
        actionButton = (CtaTextButton) findViewById(R.id.empty_button);
        actionButton.setOnClickListener(this);

        // Generic invite text, replaced by configure() with the email or SMS label.
        actionButton.setText(getContext().getString(R.string.invite, MultiAppUtils.getInstance().getAppName()));
        TextView tv = (TextView)findViewById(R.id.contact_search_empty_message);
        tv.setText(getContext().getString(R.string.contact_search_empty_message, MultiAppUtils.getInstance().getAppName()));
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        Intent intent;
        // configure() must run before a click. It decides between email and SMS and supplies the
        // target.
        if (emailInvite) {
            String emails[] = {inviteTarget};
            intent = InviteUtils.createInviteEmailIntent(
                    emails,
                    InviteUtils.getInviteEmailContent(context),
                    InviteUtils.getInviteEmailSubject(context));
        } else {
            intent = InviteUtils.createSmsIntent(inviteTarget, InviteUtils.getDefaultInviteSmsContent(context));
        }

        // A missing handler is only logged. The activity finishes either way, and the cast
        // requires this view's context to be an Activity.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity found for " + intent);
        }
        ((Activity) context).finish();
    }

    /**
     *
     * @param invitee Destination of the invite. If isEmailInvite is true, this should be
     *                an email address, and it should be a phone number if isEmailInvite is false.
     * @param isEmailInvite Whether this will create an email invite UI.
     * @param containsAt Flag stored with the invite configuration.
     */
    public void configure(String invitee, boolean isEmailInvite, boolean containsAt) {
        emailInvite = isEmailInvite;
        secondaryFlag = containsAt;
        inviteTarget = invitee;

        // Overrides the app-name text set in the constructor.
        actionButton.setText(isEmailInvite ? R.string.send_email_invite : R.string.send_sms_invite);
    }
}

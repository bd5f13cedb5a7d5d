/*
 * Welcome card body that greets the user by first name, or by last name when the first is empty,
 * and falls back to a generic greeting without a name. Tapping the avatar asks the card-stack
 * holder to open avatar settings, so setCardHolder has to be called before the first tap.
 */
package com.prisatro.app.social.discover;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.corefacade.social.Profile;

public final class WelcomeCard extends ProfileCardBaseView {
    private TextView greetingView;

    /**
     * The holder card class shares this view's simple name, hence the fully qualified type.
     */
    private com.prisatro.app.social.discover.holder.card.WelcomeCard cardHolder;

    public WelcomeCard(Context context) {
        super(context);
    }

    //
    // Card stack holder
    //

    public void setCardHolder(com.prisatro.app.social.discover.holder.card.WelcomeCard cardHolder) {
        this.cardHolder = cardHolder;
    }

    //
    // life cycle
    //

    @Override
    protected int getChildLayout() {
        return R.layout.social_discover2_profile_card_body_welcome;
    }

    @Override
    protected void onBodyInflated(View view) {
        greetingView = (TextView) view.findViewById(R.id.disco2_welcome_hi_welcome);

        // start with the generic greeting, without a user name
        setUserNameGreeting("");

        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardHolder.openAvatarSettings();
            }
        });
    }

    //-------------------------------------------------
    //
    //-------------------------------------------------

    public void setUserNameGreeting(String userName) {
        // Null becomes empty and the name is trimmed, so a whitespace-only name also gets the
        // generic greeting; for "  Ann " the greeting uses "Ann".
        userName = (userName == null) ? "" : userName;
        userName = userName.trim();
        String hiMsg;
        if (userName.isEmpty()) {
            hiMsg = getContext().getResources().getString(R.string.discovery_welcome_card_hi_welcome_to_discover);
        } else {
            hiMsg = getContext().getResources().getString(R.string.discovery_welcome_card_hi_username_welcome_to_discover, userName);
        }
        greetingView.setText(hiMsg);
    }

    //-------------------------------------------------
    //
    //-------------------------------------------------

    public void bindProfile(Profile profile) {
        setProfile(profile);
        String userName = buildDisplayName(profile);
        setUserNameGreeting(userName);
        super.setupProfile(profile);
    }

    /**
     * The first name wins: "Ann" and "Lee" give "Ann", and an empty first name with "Lee" gives
     * "Lee". A null profile or two empty names give an empty string, which selects the generic
     * greeting.
     */
    private String buildDisplayName(Profile profile) {
        StringBuilder fullName = new StringBuilder();
        if (null != profile) {
            String firstName = profile.firstName();
            String lastName = profile.lastName();
            if (!TextUtils.isEmpty(firstName)) {
                fullName.append(firstName);
            }
            if (!TextUtils.isEmpty(lastName) && fullName.length() == 0) {
                // last name is used only when there is no first name
                fullName.append(lastName);
            }
        }
        return fullName.toString();
    }

}

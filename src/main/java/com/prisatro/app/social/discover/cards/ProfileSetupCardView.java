/*
 * Presents a profile setup form with avatar, title, birthday, male and female choices, save and
 * cancel. It is inflated from either the card or the dialog layout. User actions are forwarded to
 * a DiscoveryFilterListener controller, which must be attached with setController or
 * attachController before any click that reaches it. getController asserts this outside production
 * but still returns null otherwise. The host pushes the current values in through setGender,
 * setBirthDayByDate and the other setters.
 */
package com.prisatro.app.social.discover.cards;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.TimeUtils;
import com.prisatro.app.settings.preferences.AvatarPreference;
import com.prisatro.app.social.DateParser;
import com.prisatro.app.social.discover.DiscoveryFilterListener;
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.corefacade.social.Gender;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.tango.android.widget.cta.CtaTextButton;

public class ProfileSetupCardView extends RelativeLayout implements View.OnClickListener {
    private DiscoveryFilterListener controller;
    private GenderAvatarSmartImageView avatarView;
    private TextView titleView;
    private TextView birthdayView;
    private RadioButton maleRadio;
    private RadioButton femaleRadio;
    private CtaTextButton saveButton;
    private SimpleDateFormat dateFormat;
    private View cancelButton;

    /**
     * isCard selects the card layout or the dialog layout; both must contain the same view ids.
     */
    public ProfileSetupCardView(Context context, boolean isCard) {
        super(context);
        // Birthdays show as month/day/year, using the default locale.
        dateFormat=  new SimpleDateFormat("MM/dd/yyyy");
        init(isCard);
    }

    private void init(boolean isCard) {
        // The avatar is shown during init, so ProfileManager must already hold a profile when this
        // view is built.
        inflate(getContext(), isCard ? R.layout.social_card_profile_setup : R.layout.social_dialog_profile_setup, this);
        View avatarGroup = findViewById(R.id.disco2_card_setup_avatar_view_group);

        avatarView = (GenderAvatarSmartImageView) findViewById(R.id.disco2_card_setup_avatar_iv);

        titleView = (TextView) findViewById(R.id.disco2_card_setup_title_text);

        birthdayView = (TextView) findViewById(R.id.disco2_card_setup_birthday_tv);

        maleRadio = (RadioButton) findViewById(R.id.disco2_card_setup_gender_male_rb);

        femaleRadio = (RadioButton) findViewById(R.id.disco2_card_setup_gender_female_rb);

        cancelButton = findViewById(R.id.disco2_card_setup_cancel_iv);

        maleRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyGenderChanged();
            }
        });

        // The text labels check their radio button before notifying, so tapping the label acts
        // like tapping the button.
        findViewById(R.id.disco2_card_setup_gender_male_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                maleRadio.setChecked(true);
                notifyGenderChanged();
            }
        });

        femaleRadio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyGenderChanged();
            }
        });

        findViewById(R.id.disco2_card_setup_gender_female_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                femaleRadio.setChecked(true);
                notifyGenderChanged();
            }
        });

        saveButton = (CtaTextButton) findViewById(R.id.disco2_card_setup_save_btn);
        saveButton.setOnClickListener(this);
        // On save the controller is told that loading has started. If no controller is attached,
        // nothing happens beyond the non-production assertion.
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscoveryFilterListener discoveryFilterController = getController();
                if (null != discoveryFilterController) {
                    discoveryFilterController.onLoading();
                }
            }
        });

        avatarGroup.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        refreshProfile();
    }

    /**
     * The controller receives whatever getGender reads after the click, including Unknown when
     * neither button is checked.
     */
    private void notifyGenderChanged() {
        getController().onGenderSelected(getGender());
    }

    /**
     * Call again after the user changes their avatar. The overlay prompt shows only while the
     * profile has no images.
     */
    public void refreshProfile() {
        findViewById(R.id.disco2_card_setup_avatar_overlay_tv)
            .setVisibility(ContactThumbnailLoader.isProfileWithoutImages(ProfileManager.getInstance().getProfile())? View.VISIBLE :View.GONE);
        avatarView.setAvatar(ProfileManager.getInstance().getProfile());
    }

    /**
     * A null date, or one whose year fails TimeUtils.isBirthYearValid, clears the field instead of
     * showing a date.
     */
    public void setBirthDayByDate(DateParser.SimpleDate birthDay) {
        if (birthDay != null && TimeUtils.isBirthYearValid(birthDay)) {
            birthdayView.setText(formatBirthday(birthDay.toCalendar()));
        } else {
            birthdayView.setText("");
        }
    }

    private String formatBirthday(Calendar date) {
        return dateFormat.format(date.getTime());
    }

    /**
     * Both buttons are set explicitly, so Male or Female checks exactly one, and Unknown or null
     * clears both.
     */
    public void setGender(Gender gender) {
        maleRadio.setChecked(gender ==  Gender.Male);
        femaleRadio.setChecked(gender ==  Gender.Female);
    }

    /**
     * Avatar clicks open the avatar viewer directly. Birthday clicks call onEmptyState, and cancel
     * clicks call onRetry on the controller.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.disco2_card_setup_avatar_view_group) {
            AvatarPreference.openAvatarViewer(getContext());
        } else if (id == R.id.disco2_card_setup_birthday_tv) {
            getController().onEmptyState();
        } else if (id == R.id.disco2_card_setup_cancel_iv) {
            getController().onRetry();
        }
    }

    public void checkController() {
        TangoUtils.assertOnlyWhenNonProduction(controller != null, "controller cannot be null");
    }

    public DiscoveryFilterListener getController() {
        checkController();
        return controller;
    }

    public void attachController(DiscoveryFilterListener controller) {
        setController(controller);
    }

    public void setController(DiscoveryFilterListener controller) {
        this.controller = controller;
        checkController();
    }

    /**
     * Male is checked first, so it wins if both buttons were ever checked at once.
     */
    public Gender getGender() {
        if (maleRadio.isChecked()) {
            return Gender.Male;
        } else if (femaleRadio.isChecked()) {
            return Gender.Female;
        } else {
            return Gender.Unknown;
        }
    }

    public void setTitleTextResource(int textResource) {
        titleView.setText(textResource);
    }


    public void setCancelButtonVisibility(boolean isVisible) {
        cancelButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Clickable is set together with enabled, so a disabled birthday field also stops forwarding
     * clicks to the controller.
     */
    public void setBirthdayFieldEnabled(boolean isEnabled) {
        birthdayView.setEnabled(isEnabled);
        birthdayView.setClickable(isEnabled);
    }
}

/*
 * Holder for a card where the user sets their own gender and birthday, with a DiscoverPresenter
 * moving data between the view, a birthday held in this holder and the stored profile. Its
 * FilterHost builds the pending filter from the view and that birthday, reads the saved filter
 * from the profile, and on apply writes back to the profile and saves it. Edits call the
 * presenter's onPause, while showing, detaching or loading the card runs finishSetup, which calls
 * onSave; these steps log own-profile-card events to the discovery BI logger.
 */
package com.prisatro.app.social.discover.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.DateParser;
import com.prisatro.app.social.discover.DiscoveryCardViewHolder;
import com.prisatro.app.social.discover.DiscoveryFilterListener;
import com.prisatro.app.social.discover.cards.ProfileSetupCardView;
import com.prisatro.app.social.discover.model.DiscoverFilter;
import com.prisatro.app.social.discover.model.DiscoverPresenter;
import com.prisatro.app.settings.BaseSettingsActivity;
import com.prisatro.app.TimeUtils;
import com.prisatro.app.util.GlobalPreferences;
import com.prisatro.app.widget.BirthdayPickerFragment;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.discovery.DiscoveryCard;
import com.prisatro.corefacade.social.Gender;
import com.prisatro.corefacade.social.Profile;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public class OptionalProfileSetupCard extends DiscoveryCardViewHolder<ProfileSetupCardView> implements DiscoveryFilterListener, BirthdayPickerFragment.DateResultListener {
    /**
     * Maps the view's gender to the logged label; Both or any other unmapped value logs null.
     */
    private static final Map<Gender, DiscoveryBIEventsLogger.ProfileCardShownGender> genderLabels = new HashMap<>();

    static {
        genderLabels.put(Gender.Male, DiscoveryBIEventsLogger.ProfileCardShownGender.ProfileCardShownGender_Male);
        genderLabels.put(Gender.Female, DiscoveryBIEventsLogger.ProfileCardShownGender.ProfileCardShownGender_Female);
        genderLabels.put(Gender.Unknown, DiscoveryBIEventsLogger.ProfileCardShownGender.ProfileCardShownGender_Unknown);
    }

    public static final CardFactory<? extends DiscoveryCardViewHolder> FACTORY = new CardFactory() {
        @Override
        public DiscoveryCardViewHolder create(Context context, CardHost controller, ViewGroup parent) {
            return new OptionalProfileSetupCard(context, controller);
        }
    };

    /**
     * Birthday picked on this card, null until setBirthday stores one; it feeds the pending
     * filter, the view and the logs.
     */
    private DateParser.SimpleDate birthday;
    protected DiscoverPresenter profileSetupController;

    private OptionalProfileSetupCard(Context context, CardHost listener) {
        // Always passes a non-null type, so the view is built with its flag set to true.
        this(context, DiscoveryCard.Type.OPTIONAL_PROFILE_SETUP, listener);
    }

    protected OptionalProfileSetupCard(Context context, DiscoveryCard.Type type, CardHost listener) {
        // The flag is true for any non-null type; initController runs after super because it needs
        // the view from getContentView.
        super(new ProfileSetupCardView(context, type != null), type, listener);
        initController();
    }

    @Override
    public void bindCard(DiscoveryCard card) {
        super.bindCard(card);
        // The view is given this holder as its controller on every bind, before refreshCard
        // reloads it.
        getContentView().attachController(this);
        refreshCard();
    }

    private void initController() {
        profileSetupController = new DiscoverPresenter();
        final ProfileSetupCardView cardView = getContentView();

        profileSetupController.setHost(
                new DiscoverPresenter.FilterHost() {

                    @Override
                    public DiscoverFilter getPendingFilter() {
                        DiscoverFilter pendingFilter = new DiscoverFilter();
                        pendingFilter.setUser(birthday);
                        pendingFilter.setGender(cardView.getGender());

                        return pendingFilter;
                    }

                    @Override
                    public void setFilter(DiscoverFilter filter) {
                        cardView.setGender(filter.getGender());
                        // Shows this holder's birthday field, not the filter's date, and locks the
                        // birthday field when discovery reports the user too young.
                        cardView.setBirthDayByDate(birthday);
                        cardView.setBirthdayFieldEnabled(!AppServices.getInstance().getDiscovery2Service().isUserTooYoung());
                    }

                    @Override
                    public DiscoverFilter getSavedFilter() {
                        DiscoverFilter profileFilter = new DiscoverFilter();
                        Profile profile = ProfileManager.getInstance().getProfile();

                        profileFilter.setGender(profile.gender());
                        profileFilter.setUser(DateParser.parse(profile.birthday()));

                        return profileFilter;
                    }

                    @Override
                    public void applyFilter(DiscoverFilter filter) {
                        final Profile p = ProfileManager.getInstance().getProfile();

                        p.setGender(filter.getGender());
                        // A null or empty date string leaves the stored birthday unchanged, while
                        // the gender is always overwritten.
                        String newBirthDay = filter.getUser() != null ? filter.getUser().toString() : null;

                        if (!TextUtils.isEmpty(newBirthDay)) {
                            p.setBirthday(filter.getUser().toString());
                        }

                        // Stores the edited profile, then asks the settings manager for this
                        // view's context to save it.
                        ProfileManager.getInstance().setProfile2(p);
                        BaseSettingsActivity.obtainManager(getContentView().getContext()).saveProfile();
                    }
                });
    }

    protected void refreshCard() {
        // Resets the presenter first, then puts back the title, hides cancel and reloads the
        // profile into the view; rebinding and recycling both run this.
        profileSetupController.onCancel();
        getContentView().setTitleTextResource(getTitleResource());
        getContentView().setCancelButtonVisibility(false);
        getContentView().refreshProfile();
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        refreshCard();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Leaving the card counts as a save and is logged as Saved.
        finishSetup(true);
    }

    public int getTitleResource() {
        return R.string.discovery_setup_card_fill_out_your_profile;
    }

    @Override
    public void onRetry() {
        getListener().getNavigator().pop();
    }

    @Override
    public void onCancelled() {
    }

    /**
     * Logs Saved only when saved is true; the presenter's onSave is called either way.
     */
    protected void finishSetup(final boolean saved) {
        if (saved) {
            logCardEvent(DiscoveryBIEventsLogger.ProfileCardShownAction.ProfileCardShownAction_Saved);
        }

        profileSetupController.onSave();
    }

    @Override
    public void onLoading() {
        getListener().getNavigator().pop();

        finishSetup(true);
    }

    private boolean isProfileComplete(Profile profile) {
        return ContactThumbnailLoader.isProfileWithoutImages(profile);
    }

    private Profile getOwnProfile() {
        return ProfileManager.getInstance().getProfile();
    }

    @Override
    public void onEmptyState() {
        // Example: a picked birthday keeps its month and day but gets the profile default year;
        // with none picked, today's month and day are used with that year.
        final DiscoverFilter pendingFilter = profileSetupController.getHost().getPendingFilter();
        final DateParser.SimpleDate builtinBirthday;

        if (pendingFilter != null && pendingFilter.getUser() != null) {
            builtinBirthday = pendingFilter.getUser();
            TimeUtils.setBirthYear(builtinBirthday, Profile.getDEFAULT_BIRTH_YEAR());
        } else {
            builtinBirthday = defaultBirthday();
        }

        submitBirthdayToHost(builtinBirthday);
    }

    protected void submitBirthdayToHost(DateParser.SimpleDate birthday) {
        // Hands the date to the host's birthday listener; subclasses can override where it goes.
        getListener().getBirthdayListener().submitBirthday(birthday);
    }

    protected void setBirthday(DateParser.SimpleDate birthday) {
        this.birthday = birthday;
        // A null date only clears the field; the view and presenter are left as they were.
        if (birthday != null) {
            getContentView().setBirthDayByDate(birthday);
            profileSetupController.onPause();
        }
    }

    @Override
    public void onDateSelected(DateParser.SimpleDate date) {
        // The flag persists in global preferences, so from now on every holder logs its own
        // birthday field instead of the profile's.
        GlobalPreferences.putBoolean("disco_profile_setup_birthday_edited", true);
        setBirthday(date);

        DiscoveryBIEventsLogger.ProfileCardShownAction action = DiscoveryBIEventsLogger.ProfileCardShownAction.ProfileCardShownAction_Updated;
        logCardEvent(action);
    }

    // today's month and day in the default birth year
    private static DateParser.SimpleDate defaultBirthday() {
        Calendar rightNow = GregorianCalendar.getInstance();
        // Calendar.MONTH is zero-based, so on 15 March this builds the default year, month 2, day
        // 15.
        final int month = rightNow.get(Calendar.MONTH);
        final int day = rightNow.get(Calendar.DAY_OF_MONTH);
        final int year = Profile.getDEFAULT_BIRTH_YEAR();

        return new DateParser.SimpleDate(year, month, day);
    }

    /**
     * DiscoveryFilterListener overrides
     */
    @Override
    public void onGenderSelected(Gender gender) {
        DiscoveryBIEventsLogger.ProfileCardShownAction action = DiscoveryBIEventsLogger.ProfileCardShownAction.ProfileCardShownAction_Updated;
        logCardEvent(action);

        profileSetupController.onPause();
    }

    private DiscoveryBIEventsLogger.ProfileCardShownPhoto getPhotoShown() {
        // Reports No when ContactThumbnailLoader says the own profile is without images, Yes
        // otherwise.
        return isProfileComplete(getOwnProfile())
            ? DiscoveryBIEventsLogger.ProfileCardShownPhoto.ProfileCardShownPhoto_No
            : DiscoveryBIEventsLogger.ProfileCardShownPhoto.ProfileCardShownPhoto_Yes;
    }

    private void logCardEvent(DiscoveryBIEventsLogger.ProfileCardShownAction action) {
        String birthday;
        // Once a birthday was edited on a card, the logged birthday is the field here, as an empty
        // string if null; before that it is the profile's stored string.
        if (GlobalPreferences.getBoolean("disco_profile_setup_birthday_edited", false)) {
            birthday = this.birthday == null ? "" : this.birthday.toString();
         } else {
            birthday = ProfileManager.getInstance().getProfile().birthday();
        }

        // Gender comes from the view's current choice, so an unsaved pick is logged too.
        AppServices.getInstance().getDiscovery2Service().getBIEventsLogger().ownProfileCardShown(
            action, getPhotoShown(), birthday,
            genderLabels.get(getContentView().getGender()),
            true
        );
    }

    @Override
    public void onAttached(ViewGroup container, DiscoveryCardViewHolder previous) {
        super.onAttached(container, previous);

        logCardEvent(DiscoveryBIEventsLogger.ProfileCardShownAction.ProfileCardShownAction_View);
    }

    @Override
    public void onCardShown() {
        super.onCardShown();

        finishSetup(false);

        DiscoveryBIEventsLogger.ProfileCardShownAction action = DiscoveryBIEventsLogger.ProfileCardShownAction.ProfileCardShownAction_Skipped;
        logCardEvent(action);
    }
}

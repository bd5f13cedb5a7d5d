/*
 * Singleton that decides whether the public-profile privacy hint dialog may appear, shows it, and
 * records when it did. shouldShowHint checks, in order, a server config switch, that the own
 * profile can be loaded, that the profile is public, and canShowHint, which needs the dismiss flag
 * unset and more than 24 hours since the last showing. showHint shows PrivacyHintDialog under
 * FRAGMENT_TAG, stores the time that starts the next wait and logs the appearance; isHintShown
 * finds the dialog by that tag. getPrivacyHintSource turns the hosting activity into the integer
 * source passed to the hint log calls.
 */
package com.prisatro.app.social.discover;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.BaseHomeActivity;
import com.prisatro.app.profile.ContactDetailActivity2;
import com.prisatro.app.util.GlobalPreferences;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.util.FlagPrefs;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.social.PrivacyHintFromType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.util.Log;

public class PrivacyHintManager {

    private static final String TAG = "y";
    private static final String FRAGMENT_TAG = "y";

    private static final PrivacyHintManager INSTANCE = new PrivacyHintManager();

    /**
     * Own profile, loaded lazily by shouldShowHint().
     */
    private Profile profile;


    /**
     * Home activities map to the Discovery source and ContactDetailActivity2 to Profile; any other
     * activity, including null, logs an error and also falls back to Profile.
     */
    public static int getPrivacyHintSource(Activity fromActivity) {
        final PrivacyHintFromType source;
        if (fromActivity instanceof BaseHomeActivity) {
            source = PrivacyHintFromType.PrivacyHintFromTypeDiscovery;
        } else if (fromActivity instanceof ContactDetailActivity2) {
            source = PrivacyHintFromType.PrivacyHintFromTypeProfile;
        } else {
            // fall back to PrivacyHintFromTypeProfile
            if (fromActivity == null) {
                Log.e(TAG, "unexpected fromActivity: null");
            } else {
                Log.e(TAG, "unexpected fromActivity class " + fromActivity.getClass().getSimpleName());
            }
            source = PrivacyHintFromType.PrivacyHintFromTypeProfile;
        }
        return source.swigValue();
    }

    //
    // Construction
    //

    private PrivacyHintManager() {
    }

    public static PrivacyHintManager getInstance() {
        return INSTANCE;
    }

    //--------------------------------------------------
    // Hint & dialog visibility stuff
    //--------------------------------------------------

    public boolean isHintShown(FragmentActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // A fragment found by tag but not yet added does not count as shown.
        return fragment != null && fragment.isAdded();
    }

    /**
     * Does not check shouldShowHint or isHintShown itself; the caller decides whether showing is
     * allowed.
     */
    public void showHint(FragmentActivity activity) {
        final PrivacyHintDialog hintFragment = PrivacyHintDialog.newInstance();
        hintFragment.show(activity.getSupportFragmentManager(), FRAGMENT_TAG);
        recordShownTime();
        AppServices.getInstance().getCoreLogger().logPrivacyHintAppear(getPrivacyHintSource(activity));
    }

    public boolean shouldShowHint() {
        // A missing config key defaults to enabled.
        boolean enable_server_side = AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("social.public_profile_privacy_hint.enabled", true);
        if (!enable_server_side) {
            Log.d(TAG, "Server does not enable public profile privacy hint.");
            return false;
        }

        // The profile is fetched once and cached. Here it is only checked for null, and a null
        // result returns false so the next call retries the load.
        if (profile == null) {
            profile = ProfileManager.getInstance().getProfile();
            if (profile == null) {
                Log.e(TAG, "Error accessing profile: null; initHintVisibility() must be run before to init this class!");
                return false;
            }
        }

        UserInfoService userInfoService = AppServices.getInstance().getUserInfoService();
        // Public means both that posts are public and that others can contact the user; either
        // being off suppresses the hint.
        boolean isProfilePublic = userInfoService.getPostPublic() && userInfoService.getCanContactMe();
        if (isProfilePublic && canShowHint()) {
            return true;
        }
        return false;
    }
    //--------------------------------------------------
    //
    //--------------------------------------------------

    /**
     * @return `true` if the hint was not dismissed for good and the minimum interval since it was last shown has passed.
     */
    public static boolean canShowHint() {
        // The flag is the one set by markHintShown, so once either dialog button is pressed this
        // stays false regardless of elapsed time.
        return !FlagPrefs.getInstance().isFlagSet(8192L) && hintIntervalPassed();
    }

    public static void markHintShown() {
        FlagPrefs.getInstance().setFlag(8192L, true);
    }

    //--------------------------------------------------
    // Shown time preferences
    //--------------------------------------------------

    // true if more than a day has passed since the hint was last shown
    private static boolean hintIntervalPassed() {
        long lastDiscoMsgTime = GlobalPreferences.getLong("dlg_was_shown_time", 0L);
        // 86400000 ms is 24 hours. With no stored time the default 0 makes the difference huge, so
        // a hint never shown passes. Shown at time T, a check at T plus 23 hours fails and one at
        // T plus 25 hours passes.
        return System.currentTimeMillis() - lastDiscoMsgTime > 86400000L;
    }

    private static void recordShownTime() {
        GlobalPreferences.putLong("dlg_was_shown_time", System.currentTimeMillis());
    }

}

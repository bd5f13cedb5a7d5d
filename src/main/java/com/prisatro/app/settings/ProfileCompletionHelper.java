/*
 * Turns profile-completion numbers from the ProfileService into display strings: an overall
 * completion summary and "(+N%)" labels showing how much each field adds. Every call fetches the
 * service anew from AppServices.
 */
package com.prisatro.app.settings;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileService;

public class ProfileCompletionHelper {

    private static ProfileService getProfileService() {
        return AppServices.getInstance().getProfileService();
    }

    /**
     * Returns null when the percentage is negative or 100 or more, so a complete profile shows no
     * summary; for 45, the resource string receives "45%".
     */
    public static String getProfileCompletionText(Context ctx, Profile profile) {
        int profileCompletePercentage = getProfileService().getProfileCompletePercentage(profile);
        String summary = null;
        if (profileCompletePercentage >= 0 && profileCompletePercentage < 100) {
            summary = ctx.getString(R.string.social_percent_of_profile_being_complete, String.valueOf(profileCompletePercentage) + "%");
        }
        return summary;
    }

    private static String formatSuffixPercentage(int percentage) {
        return " " + formatPercentage(percentage);
    }

    private static String formatPercentage(int percentage) {
        // For 10 this yields "(+10%)"; formatSuffixPercentage prepends a space so the label can
        // follow the name hint.
        return "(+" + percentage + "%)";
    }

    public static CharSequence getBirthdayPercentageText() {
        return formatPercentage(getProfileService().getBirthdayPercentage());
    }

    public static CharSequence getStatusPercentageText() {
        return formatPercentage(getProfileService().getStatusPercentage());
    }

    public static String getNameHint(Context ctx) {
        return ctx.getResources().getString(R.string.social_edit_name_hint) + formatSuffixPercentage(getProfileService().getNamePercentage());
    }

    public static CharSequence getAvatarPercentageText() {
        return formatPercentage(getProfileService().getAvatarPercentage());
    }
}

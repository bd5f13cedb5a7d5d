/*
 * Builds the text shown on profile cards. bindProfileContextWithActivity joins location, gender,
 * age and a last-active label into one bullet-separated line, marks its direction for the current
 * locale, and returns the text with the context modules used and whether an activity label was
 * added. The location comes from buildLocationInfo, which picks a distance, a city, a region or a
 * country name depending on a server config value and on how the profile's country relates to the
 * device user's country.
 */
package com.prisatro.app.social.discover;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.social.Gender;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.serverownedconfig.ServerOwnedConfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import me.tango.android.widget.SmartImageView;

public abstract class ProfileCardHelper {
    private static final String LOG_TAG = "p";
    /**
     * Ascending limits of 1,800,000, 86,400,000 and 1,209,600,000 ms, all within int range;
     * getLastActiveText uses the first one the elapsed time is below.
     */
    private static final int[] activityThresholdsMs = new int[] {
            1000 * 60 * 30,       // 30 minutes
            1000 * 60 * 60 * 24,  // 1  day
            1000 * 60 * 60 * 24 * 7 * 2   // 2  weeks
    };

    /**
     * Parallel to activityThresholdsMs: the label at index i is used when the elapsed time is
     * under limit i, so both arrays must keep the same length and order.
     */
    private static final int[] activityLabelIds = new int[] {
            R.string.profile_card_active_now,
            R.string.profile_card_active_today,
            R.string.profile_card_active_in_the_last_week,
    };

    /**
     * Consulted by isRtlLocale only when the default locale's display name is empty.
     */
    private static final Set<String> rtlLanguages;

    static {
        Set<String> locales = new HashSet<>();
        locales.add("ar");  // Arabic
        locales.add("dv");  // Divehi
        locales.add("fa");  // Persian
        locales.add("ha");  // Hausa
        locales.add("he");  // Hebrew
        locales.add("iw");  // Deprecated code for Hebrew
        locales.add("ji");  // Yiddish
        locales.add("ps");  // Pushto
        locales.add("ur");  // Urdu
        locales.add("yi");  // Yiddish
        rtlLanguages = Collections.unmodifiableSet(locales);
    }

    /**
     * Result of a bind: the joined text, the context modules it used in the order they were added,
     * and whether a last-active label was appended.
     */
    public static class ProfileContextResult {
        public String text;
        public List<DiscoveryBIEventsLogger.ProfileContextModule> modules = new LinkedList<>();
        public boolean hasActivityLabel = false;
    }

    public static void bindAvatar(Profile profile, GenderAvatarSmartImageView avatarView) {
        avatarView.setAvatar(profile);
    }

    public static void bindBackground(Profile profile, SmartImageView backgroundView) {
        backgroundView.smartSetImageUri(profile.backgroundUrl());
    }

    public static void bindSummary(Profile profile, TextView textView) {
        textView.setText(ProfileNames.getDisplayNameOrDefault(profile, true, true));
    }

    @Nullable
    public static ProfileContextResult bindProfileContext(@Nullable Profile profile, @Nullable ImageView compoundLeftDrawable, @Nullable ImageView compoundRightDrawable, @NonNull TextView textView) {
        return bindProfileContextWithActivity(profile, compoundLeftDrawable, compoundRightDrawable, textView, true);
    }

    @Nullable
    public static ProfileContextResult bindProfileContextWithActivity(@Nullable Profile profile, @Nullable ImageView compoundLeftDrawable,
                                                                      @Nullable ImageView compoundRightDrawable, @NonNull TextView textView,
                                                                      boolean showLastActive) {
        // A null profile hides the text view and yields no result.
        if (profile == null) {
            textView.setVisibility(View.GONE);
            return null;
        }

        textView.setVisibility(View.VISIBLE);
        final ProfileContextResult ret = new ProfileContextResult();
        final Context  context = textView.getContext();
        final LinkedList<String> info = new LinkedList<>();
        final LocationInfo locationInfo = buildLocationInfo(profile, context);

        if (locationInfo != null) {
            if (locationInfo.contextModule != null) {
                ret.modules.add(locationInfo.contextModule);
            }
            info.add(locationInfo.location);
            // Only one of the two location icons shows: the left one for left-to-right locales,
            // the right one for right-to-left ones.
            final boolean isRtlLocale = isRtlLocale();

            if (compoundLeftDrawable != null) {
                compoundLeftDrawable.setVisibility(isRtlLocale ? View.GONE: View.VISIBLE);
            }

            if (compoundRightDrawable != null) {
                compoundRightDrawable.setVisibility(isRtlLocale ? View.VISIBLE : View.GONE);
            }

        } else {
            // Without a location, compound drawables on the text view are cleared; the two icon
            // views keep their visibility.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        final Gender gender = profile.gender();
        if (gender == Gender.Female) {
            info.add(context.getString(R.string.profile_card_female));
            ret.modules.add(DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_Gender);
        } else if (gender == Gender.Male) {
            info.add(context.getString(R.string.profile_card_male));
            ret.modules.add(DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_Gender);
        }

        // A negative age from calcAge leaves the age out.
        long age = profile.calcAge();
        if (age >= 0) {
            info.add(String.valueOf(age));
            ret.modules.add(DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_Age);
        }

        // The label is computed even when showLastActive is false, but is only added when it is
        // true.
        String lastActiveText = getLastActiveText(profile, textView.getContext());
        if (lastActiveText != null && showLastActive) {
            info.add(lastActiveText);
            ret.hasActivityLabel = true;
        }

        String delim;
        // Locale.getDefault().getDisplayName() returns current locale name
        //     in current locale
        if (isRtlLocale()) {
            // RTL marker
            delim = "\u200F";
        } else {
            // LTR marker
            delim = "\u200E";
        }
        // The direction mark leads the string and follows every separator, so each part starts
        // with it: for a left-to-right locale, France, Female and 25 give mark, France, bullet
        // with two spaces each side, mark, Female, bullet, mark, 25.
        final String text =
                delim + TextUtils.join("  \u2022  " + delim, info);

        // With no parts the result text is empty and the text view keeps its previous text while
        // staying visible.
        if (info.isEmpty()) {
            ret.text = "";
        } else {
            ret.text = text;
            textView.setText(text);
        }
        return ret;
    }

    @Nullable
    public static String getLastActiveText(@Nullable Profile profile, Context context) {
        if (profile != null) {
            long lastActivityTimeStamp;
            // The user's own profile counts as active now, since its elapsed time is about zero.
            if (!ProfileNames.isMyAccount(profile.userId())) {
                lastActivityTimeStamp = profile.lastActivityTimeStamp();
            } else {
                lastActivityTimeStamp = System.currentTimeMillis();
            }

            // A timestamp of zero or below means no known activity and gives null.
            if (lastActivityTimeStamp > 0) {
                final long timeDelta = System.currentTimeMillis() - lastActivityTimeStamp;
                int i = 0;
                // Example: 3 hours elapsed (10,800,000 ms) is not under 30 minutes but is under a
                // day, so index 1 is used; 2 weeks or more falls through to null, and a future
                // timestamp gives a negative delta and the first label.
                while (i < activityThresholdsMs.length) {
                    if (timeDelta < activityThresholdsMs[i]) {
                        return context.getString(activityLabelIds[i]);
                    }
                    i++;
                }
            }
        }
        return null;
    }

    /**
     * Decides direction from the first character of the default locale's name as written in that
     * locale, falling back to the language code set only when that name is empty.
     */
    private static boolean isRtlLocale() {
        final Locale locale = Locale.getDefault();
        final String localeDisplayName = locale.getDisplayName();
        if (localeDisplayName != null && !localeDisplayName.isEmpty()) {
            final byte directionality = Character.getDirectionality(localeDisplayName.charAt(0));
            return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                    directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
        }

        return rtlLanguages.contains(locale.getLanguage());
    }

    private static class LocationInfo {
        DiscoveryBIEventsLogger.ProfileContextModule contextModule;
        String location;

        LocationInfo(String location, DiscoveryBIEventsLogger.ProfileContextModule contextModule) {
            this.location = location;
            this.contextModule = contextModule;
        }
    }

    private static LocationInfo buildLocationInfo(Profile profile, Context context) {
        final String geoCountryCode = profile.geoCountryCode();
        final String locationCountryCode = profile.isoCountryCode();
        final String simCountryCode = AppServices.getInstance()
                .getUserInfoService().getIsoCountryCode();

        // A missing SIM country becomes an empty string, which never matches a non-empty profile
        // country code below.
        final String userCountry = simCountryCode == null ? "" :
                simCountryCode;

        // When the config value is 1, also its default, only a country name is shown: the geo
        // country first, then the ISO country, else no location.
        if (ServerOwnedConfig.getInt32("bio.location.country.only", 1) == 1) {
            String location = getCountryName(geoCountryCode);
            if (TextUtils.isEmpty(location)) {
                location = getCountryName(locationCountryCode);
            }

            if (!TextUtils.isEmpty(location)) {
                return new LocationInfo(location, DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_Country);
            }
            return null;
        }

        // nearby profiles show their distance
        final double distance = profile.distance();
        // Under 161.0 the distance alone is shown if SocialUtils formats it to a non-empty string;
        // otherwise the country rules below apply.
        if (distance < 161.0) {
            final String formattedDistance = SocialUtils.formatDistance(distance, context, true);
            if (!TextUtils.isEmpty(formattedDistance)) {
                return new LocationInfo(formattedDistance, DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_Distance);
            }
        }

        if (!TextUtils.isEmpty(geoCountryCode)) {
            // A profile in another country than the user's shows city and country: with user
            // country DE, geo code fr and city Lyon, an English default locale gives "Lyon,
            // France".
            if (!userCountry.equalsIgnoreCase(geoCountryCode)) {
                final String location = joinLocation(profile.city(),
                        getCountryName(geoCountryCode));

                if (!TextUtils.isEmpty(location)) {
                    return new LocationInfo(location, DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_Country);
                }
            }

            // Reached when the user shares the geo country or the step above gave nothing; a US
            // profile then shows city and region, and an empty region makes joinLocation return an
            // empty string so the city alone is tried next.
            if (geoCountryCode.equalsIgnoreCase("us")) {
                final String location = joinLocation(profile.city(),
                        profile.region());

                if (!TextUtils.isEmpty(location)) {
                    return new LocationInfo(location, DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_Country);
                }
            }

            if (!TextUtils.isEmpty(profile.city())) {
                return new LocationInfo(profile.city(), DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_Country);
            }
        }

        // With no geo-based result, a profile in the user's own ISO country with a non-negative
        // distance shows that distance.
        if (!TextUtils.isEmpty(locationCountryCode) &&
                userCountry.equalsIgnoreCase(locationCountryCode) &&
                distance >= 0) {
            final String formattedDistance = SocialUtils.formatDistance(distance, context, true);
            if (!TextUtils.isEmpty(formattedDistance)) {
                return new LocationInfo(formattedDistance, DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_Distance);
            }
        }

        String location;

        // Last resort: the ISO country's name, or no location when that is empty too.
        location = getCountryName(locationCountryCode);
        if (!TextUtils.isEmpty(location)) {
            return new LocationInfo(location, DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_Country);
        }

        return null;
    }

    /**
     * Returns "city, country", only the country when the city is empty, and an empty string
     * whenever the country is empty, whatever the city.
     */
    private static String joinLocation(String city, String country) {
        final StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(country)) {
            if (!TextUtils.isEmpty(city)) {
                builder.append(city).append(", ");
            }
            builder.append(country);
        }
        return builder.toString();
    }

    /**
     * A Locale with only a country part yields the name in the default locale's language; a null
     * or empty code gives an empty string.
     */
    private static String getCountryName(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }

        final Locale locale = new Locale("", code);

        return locale.getDisplayCountry();
    }
}

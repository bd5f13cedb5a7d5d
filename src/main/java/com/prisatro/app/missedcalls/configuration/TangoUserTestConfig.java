/*
 * Holds the limits TangoUserPolicy checks for calls from Tango users on top of the shared
 * TestConfig settings: a daily show cap, a cap on dismissals in a row, whether showing is allowed
 * offline, and two ability flags. It can be rebuilt from a comma-separated string and exported as
 * a KeyValueCollection, with flags written as "1" or "0" in both forms. Equality and hashing cover
 * these fields plus the base ones.
 */
package com.prisatro.app.missedcalls.configuration;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.prisatro.app.missedcalls.MissedCallsConfig.DeclinedCallBehaviour;
import com.prisatro.app.missedcalls.MissedCallsConfig.EnabledState;
import com.prisatro.app.missedcalls.MissedCallsConfig.MissedCallAction;
import com.prisatro.app.missedcalls.MissedCallsConfig.NotificationPriority;
import com.prisatro.corefacade.logger.KeyValueCollection;

@Keep
public class TangoUserTestConfig extends TestConfig {
    /**
     * Text that marks an unset hasNotificationIcon, both when parsing and in toString.
     */
    private static final String NULL = "null";
    private static final String SEPARATOR = ",";

    /**
     * TangoUserPolicy returns -1 once today's show count reaches this value.
     */
    public final int maxShowsPerDay;
    /**
     * TangoUserPolicy returns -2 once the count of dismissals in a row reaches this value.
     */
    public final int maxDismissInRow;
    /**
     * When false, TangoUserPolicy returns -3 while the network checker reports offline.
     */
    public final boolean showInOffline;
    public final boolean checkVoiceAbility;
    public final boolean checkVideoAbility;

    public TangoUserTestConfig(@NonNull EnabledState feature,
                               int showsPerDay,
                               int dismissInRow,
                               boolean showInOffline,
                               boolean checkVoiceAbility,
                               boolean checkVideoAbility,
                               @NonNull DeclinedCallBehaviour declinedCallBehaviour,
                               @NonNull NotificationPriority notificationPriority,
                               @Nullable MissedCallAction contentAction,
                               @Nullable MissedCallAction buttonAction,
                               @Nullable Boolean hasNotificationIcon) {

        super(feature, notificationPriority, contentAction, buttonAction, declinedCallBehaviour, hasNotificationIcon);

        this.maxShowsPerDay = showsPerDay;
        this.maxDismissInRow = dismissInRow;
        this.showInOffline = showInOffline;
        this.checkVoiceAbility = checkVoiceAbility;
        this.checkVideoAbility = checkVideoAbility;
    }

    @Deprecated
    public static TangoUserTestConfig deserializeFromString(String repr) {
        if (TextUtils.isEmpty(repr)) {
            return null;
        }

        // String.split drops trailing empty strings, so input ending in empty fields can fall
        // below ten parts and return null.
        String[] parameters = repr.split(SEPARATOR);
        if (parameters.length < 10) {
            return null;
        }
        int countIndex = 0;

        int showsPerDay = Integer.parseInt(parameters[countIndex++]);
        int dismissInRow = Integer.parseInt(parameters[countIndex++]);
        boolean showInOffline = (Integer.parseInt(parameters[countIndex++]) == 1);
        boolean checkVoiceAbility = (Integer.parseInt(parameters[countIndex++]) == 1);
        boolean checkVideoAbility = (Integer.parseInt(parameters[countIndex++]) == 1);

        // A null from fromKey is replaced by the default here and for priority, because the base
        // class needs both non-null; the two actions below may stay null.
        DeclinedCallBehaviour declinedCallBehaviour = DeclinedCallBehaviour.fromKey(parameters[countIndex++]);
        if (declinedCallBehaviour == null) {
            declinedCallBehaviour = DeclinedCallBehaviour.defaultBehaviour;
        }

        NotificationPriority priority = NotificationPriority.fromKey(parameters[countIndex++]);
        if (priority == null) {
            priority = NotificationPriority.defaultPriority;
        }

        MissedCallAction contentAction = MissedCallAction.fromKey(parameters[countIndex++]);
        MissedCallAction buttonAction = MissedCallAction.fromKey(parameters[countIndex++]);

        Boolean hasIcon = null;
        String hasIconRepr = parameters[countIndex++];
        // Only the exact text "null" leaves the icon unset; Boolean.parseBoolean turns any text
        // other than "true", ignoring case, into false.
        if (!NULL.equals(hasIconRepr)) {
            hasIcon = Boolean.parseBoolean(hasIconRepr);
        }

        //feature
        EnabledState feature = new EnabledState();

        // The feature state is not parsed from the string; it is always a freshly constructed
        // EnabledState.
        return new TangoUserTestConfig(feature, showsPerDay, dismissInRow, showInOffline, checkVoiceAbility, checkVideoAbility,
                declinedCallBehaviour, priority, contentAction, buttonAction, hasIcon);
    }

    @Override
    public KeyValueCollection asCollection() {
        // Starts from the base entries and appends this class's fields; flags use "1" and "0", the
        // same form deserializeFromString reads for them.
        KeyValueCollection collection = super.asCollection();
        collection.add("maxShowsPerDay", String.valueOf(maxShowsPerDay));
        collection.add("maxDismissInRow", String.valueOf(maxDismissInRow));
        collection.add("showInOffline", showInOffline ? "1" : "0");
        collection.add("checkVoiceAbility", checkVoiceAbility ? "1" : "0");
        collection.add("checkVideoAbility", checkVideoAbility ? "1" : "0");
        return collection;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means only exact TangoUserTestConfig instances compare
        // equal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TangoUserTestConfig config = (TangoUserTestConfig) o;

        if (maxShowsPerDay != config.maxShowsPerDay) return false;
        if (maxDismissInRow != config.maxDismissInRow) return false;
        if (showInOffline != config.showInOffline) return false;
        if (checkVoiceAbility != config.checkVoiceAbility) return false;
        return checkVideoAbility == config.checkVideoAbility;

    }

    @Override
    public int hashCode() {
        // Folds each field into the base hash with multiplier 31, booleans as 1 or 0, so configs
        // that are equal get equal hashes.
        int result = super.hashCode();
        result = 31 * result + maxShowsPerDay;
        result = 31 * result + maxDismissInRow;
        result = 31 * result + (showInOffline ? 1 : 0);
        result = 31 * result + (checkVoiceAbility ? 1 : 0);
        result = 31 * result + (checkVideoAbility ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TestConfig{" +
                "maxShowsPerDay=" + maxShowsPerDay +
                ", maxDismissInRow=" + maxDismissInRow +
                ", showInOffline=" + showInOffline +
                ", checkVoiceAbility=" + checkVoiceAbility +
                ", checkVideoAbility=" + checkVideoAbility +

                ", declinedCallBehaviour=" + declinedCallBehaviour +
                ", notificationPriority=" + notificationPriority +
                ", contentAction=" + contentAction +
                ", buttonAction=" + buttonAction +
                ", hasNotificationIcon=" + (hasNotificationIcon == null ? NULL : hasNotificationIcon) +
                '}';
    }
}

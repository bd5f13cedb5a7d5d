/*
 * Builds a place name from ordered parts while summing a penalty, then uses ScriptDetector to rate
 * how well those parts match a locale's script. Candidates are ranked with ORDERING.
 * resolveLocalization must run on each name before sorting, because the comparator reads the
 * localization state, which is null until then. Under ORDERING, the better-localized name comes
 * first, then the lower penalty, then the one with more parts, then the longer joined text.
 */
package com.prisatro.app.social.discover.map;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class RankedPlaceName {

    /**
     * The declaration order is the ranking order: ORDERING compares ordinals, so LOCALIZED sorts
     * before PARTIALLY_LOCALIZED, which sorts before NON_LOCALIZED.
     */
    enum LocalizationState {
        LOCALIZED,
        PARTIALLY_LOCALIZED,
        NON_LOCALIZED,
    }

    private List<String> parts = new ArrayList<>();
    /**
     * The sum of every penalty passed to addPart, including calls whose part was empty and not
     * stored.
     */
    private int penalty;
    private LocalizationState localizationState;
    static Comparator<RankedPlaceName> ORDERING = new Comparator() {
        @Override
        public int compare(Object _lhs, Object _rhs) {
            return compareByRank((RankedPlaceName) _lhs, (RankedPlaceName) _rhs);
        }

        public int compareByRank(RankedPlaceName lhs, RankedPlaceName rhs) {
            // Ascending ordinal comparison, so a LOCALIZED lhs against a NON_LOCALIZED rhs returns
            // a negative value and lhs sorts first.
            int localizationState = lhs.getLocalizationState().compareTo(rhs.getLocalizationState());
            if (localizationState != 0) {
                return localizationState;
            }
            if (lhs.getPenalty() != rhs.getPenalty()) {
                return Integer.valueOf(lhs.getPenalty()).compareTo(Integer.valueOf(rhs.getPenalty()));
            }
            if (lhs.getPartCount() != rhs.getPartCount()) {
                // The arguments are reversed, so a name with 3 parts sorts ahead of one with 2.
                return Integer.valueOf(rhs.getPartCount()).compareTo(Integer.valueOf(lhs.getPartCount()));
            }
            // The final tie-break joins the parts without a separator and puts the longer text
            // first, for example "NewYork" (7 characters) before "Paris" (5); equal lengths return
            // 0.
            return Integer.valueOf(rhs.join("").length()).compareTo(Integer.valueOf(lhs.join("").length()));
        }
    };

    private void setLocalizationState(LocalizationState locState) {
        this.localizationState = locState;
    }

    public LocalizationState getLocalizationState() {
        return this.localizationState;
    }

    public LocalizationState resolveLocalization(Locale locale) {
        // Checked first because allPartsLocalized would return true for an empty list, which would
        // wrongly mark a name with no parts as LOCALIZED.
        if (isEmpty()) {
            setLocalizationState(LocalizationState.NON_LOCALIZED);
        } else if (allPartsLocalized(locale)) {
            setLocalizationState(LocalizationState.LOCALIZED);
        } else if (anyPartLocalized(locale)) {
            setLocalizationState(LocalizationState.PARTIALLY_LOCALIZED);
            // Besides setting the state, this mutates the name by dropping the non-matching parts.
            // For example, a Cyrillic part plus a Latin part under a Russian locale keeps only the
            // Cyrillic part. The penalty is not changed.
            removeNonLocalizedParts(locale);
        } else {
            setLocalizationState(LocalizationState.NON_LOCALIZED);
        }
        return getLocalizationState();
    }

    public void addPart(String newPart, int newPenalty) {
        // Null or empty parts are not stored, but their penalty still counts.
        if (!TextUtils.isEmpty(newPart)) {
            this.parts.add(newPart);
        }
        this.penalty += newPenalty;
    }

    public boolean isEmpty() {
        return this.parts.isEmpty();
    }

    public String getPart(int index) {
        // An index at or past the end yields an empty string rather than throwing.
        if (this.parts.size() <= index) {
            return "";
        }
        return this.parts.get(index);
    }

    public int getPartCount() {
        return this.parts.size();
    }

    public int getPenalty() {
        return this.penalty;
    }

    private boolean allPartsLocalized(Locale locale) {
        for (String part : this.parts) {
            if (!ScriptDetector.isInLanguage(part, locale)) {
                return false;
            }
        }
        return true;
    }

    private boolean anyPartLocalized(Locale locale) {
        for (String part : this.parts) {
            if (ScriptDetector.isInLanguage(part, locale)) {
                return true;
            }
        }
        return false;
    }

    private void removeNonLocalizedParts(Locale locale) {
        // Iterates over a copy so that removing from parts does not break the loop. Each copied
        // entry removes one occurrence, so duplicates are all removed.
        for (String part : new ArrayList<>(this.parts)) {
            if (!ScriptDetector.isInLanguage(part, locale)) {
                this.parts.remove(part);
            }
        }
    }

    /**
     * Empty parts are skipped, so the separator only ever appears between two non-empty parts.
     */
    public String join(String separator) {
        StringBuilder out = new StringBuilder();
        for (String part : this.parts) {
            if (!TextUtils.isEmpty(part)) {
                if (out.length() > 0) {
                    out.append(separator);
                }
                out.append(part);
            }
        }
        return out.toString();
    }

    public String toString() {
        String str;
        StringBuilder append = new StringBuilder().append("[finalizedForm: ").append(join(", ")).append(", penalty: ").append(this.penalty).append(", localizationState: ");
        // Names not yet passed through resolveLocalization print "unknown".
        if (this.localizationState != null) {
            str = this.localizationState.toString();
        } else {
            str = "unknown";
        }
        return append.append(str).append("]").toString();
    }
}

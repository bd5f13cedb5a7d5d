/*
 * Builds one short place name from a list of geocoder Address results. For each address,
 * formatAddressList asks rankedName for two candidates: one keeps only parts that ScriptDetector
 * finds in the user's locale, the other keeps any non-empty part. All non-empty candidates are
 * sorted with RankedPlaceName.ORDERING, and the first one's parts are joined with ", ". rankedName
 * fills a candidate in a fixed order: locality, and outside the US the region; then state or
 * country; then raw address lines as a last resort. US addresses use the state in place of the
 * country name, shortened from a static table where it has an entry.
 */
package com.prisatro.app.social.discover.map;

import android.location.Address;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** This class formats a list of Addresses into one place name string.
 *  Lower ranks are preferred when choosing among the candidate names.
 * */
public class AddressFormatter {
    /**
     * Tests one address part before the add helpers store it, so swapping the filter switches
     * between the localized and the unfiltered candidate.
     */
    private interface AddressFilter {
        public boolean accepts(String part);
    }

    /**
     * Accepts a part only if it is non-empty and ScriptDetector reports it as written in the given
     * locale; the empty check runs first, so ScriptDetector never sees empty or null parts.
     */
    private static class LocaleAddressFilter implements AddressFilter {
        private Locale locale;

        LocaleAddressFilter(Locale locale) {
            this.locale = locale;
        }
        
        @Override
        public boolean accepts(String part) {
            return nonEmptyFilter.accepts(part) && ScriptDetector.isInLanguage(part, locale);
        }
    }

    /**
     * US and Canadian region names mapped to two-letter codes; filled once in the static block
     * below and afterwards only read, by exact case-sensitive key, in addCountryPart.
     */
    private static Map<String, String> stateAbbreviations = new HashMap<String, String>();
    /**
     * Rejects null and empty strings; used alone for the fallback candidate and inside
     * LocaleAddressFilter.
     */
    private static AddressFilter nonEmptyFilter = new AddressFilter() {
        @Override
        public boolean accepts(String part) {
            return !TextUtils.isEmpty(part);
        }
    };
    
    static {
        stateAbbreviations.put("Alabama", "AL");
        stateAbbreviations.put("Alaska", "AK");
        stateAbbreviations.put("Alberta", "AB");
        stateAbbreviations.put("American Samoa", "AS");
        stateAbbreviations.put("Arizona", "AZ");
        stateAbbreviations.put("Arkansas", "AR");
        stateAbbreviations.put("Armed Forces (AE)", "AE");
        stateAbbreviations.put("Armed Forces Americas", "AA");
        stateAbbreviations.put("Armed Forces Pacific", "AP");
        stateAbbreviations.put("British Columbia", "BC");
        stateAbbreviations.put("California", "CA");
        stateAbbreviations.put("Colorado", "CO");
        stateAbbreviations.put("Connecticut", "CT");
        stateAbbreviations.put("Delaware", "DE");
        stateAbbreviations.put("District Of Columbia", "DC");
        stateAbbreviations.put("Florida", "FL");
        stateAbbreviations.put("Georgia", "GA");
        stateAbbreviations.put("Guam", "GU");
        stateAbbreviations.put("Hawaii", "HI");
        stateAbbreviations.put("Idaho", "ID");
        stateAbbreviations.put("Illinois", "IL");
        stateAbbreviations.put("Indiana", "IN");
        stateAbbreviations.put("Iowa", "IA");
        stateAbbreviations.put("Kansas", "KS");
        stateAbbreviations.put("Kentucky", "KY");
        stateAbbreviations.put("Louisiana", "LA");
        stateAbbreviations.put("Maine", "ME");
        stateAbbreviations.put("Manitoba", "MB");
        stateAbbreviations.put("Maryland", "MD");
        stateAbbreviations.put("Massachusetts", "MA");
        stateAbbreviations.put("Michigan", "MI");
        stateAbbreviations.put("Minnesota", "MN");
        stateAbbreviations.put("Mississippi", "MS");
        stateAbbreviations.put("Missouri", "MO");
        stateAbbreviations.put("Montana", "MT");
        stateAbbreviations.put("Nebraska", "NE");
        stateAbbreviations.put("Nevada", "NV");
        stateAbbreviations.put("New Brunswick", "NB");
        stateAbbreviations.put("New Hampshire", "NH");
        stateAbbreviations.put("New Jersey", "NJ");
        stateAbbreviations.put("New Mexico", "NM");
        stateAbbreviations.put("New York", "NY");
        stateAbbreviations.put("Newfoundland", "NF");
        stateAbbreviations.put("North Carolina", "NC");
        stateAbbreviations.put("North Dakota", "ND");
        stateAbbreviations.put("Northwest Territories", "NT");
        stateAbbreviations.put("Nova Scotia", "NS");
        stateAbbreviations.put("Nunavut", "NU");
        stateAbbreviations.put("Ohio", "OH");
        stateAbbreviations.put("Oklahoma", "OK");
        stateAbbreviations.put("Ontario", "ON");
        stateAbbreviations.put("Oregon", "OR");
        stateAbbreviations.put("Pennsylvania", "PA");
        stateAbbreviations.put("Prince Edward Island", "PE");
        stateAbbreviations.put("Puerto Rico", "PR");
        stateAbbreviations.put("Quebec", "PQ");
        stateAbbreviations.put("Rhode Island", "RI");
        stateAbbreviations.put("Saskatchewan", "SK");
        stateAbbreviations.put("South Carolina", "SC");
        stateAbbreviations.put("South Dakota", "SD");
        stateAbbreviations.put("Tennessee", "TN");
        stateAbbreviations.put("Texas", "TX");
        stateAbbreviations.put("Utah", "UT");
        stateAbbreviations.put("Vermont", "VT");
        stateAbbreviations.put("Virgin Islands", "VI");
        stateAbbreviations.put("Virginia", "VA");
        stateAbbreviations.put("Washington", "WA");
        stateAbbreviations.put("West Virginia", "WV");
        stateAbbreviations.put("Wisconsin", "WI");
        stateAbbreviations.put("Wyoming", "WY");
        stateAbbreviations.put("Yukon Territory", "YT");
    }
    
    public static String formatAddresses(List<Address> addresses) {
        Locale userLocale = Locale.getDefault();
        return formatAddressList(addresses, userLocale);
    }
    
    /**
     * Null entries are skipped, and an empty list, or one where no address yields a non-empty
     * candidate, gives an empty string. Both candidates of every address compete in a single sort,
     * so either the localized or the unfiltered name can win, depending on its ranks.
     */
    public static String formatAddressList(List<Address> addresses, Locale userLocale) {
        List<RankedPlaceName> names = new LinkedList<RankedPlaceName>();
        LocaleAddressFilter localeAddressFilter = new LocaleAddressFilter(userLocale);  
        for (Address address : addresses) {
            if (address == null) {
                continue;
            }
            RankedPlaceName localizedName = rankedName(address, userLocale, localeAddressFilter);
            if (!localizedName.isEmpty()) {
                names.add(localizedName);
            }
            RankedPlaceName anyName = rankedName(address, userLocale, nonEmptyFilter);
            if (!anyName.isEmpty()) {
                names.add(anyName);
            }
        }

        if (names.size() == 0) {
            return "";
        }
        // Collections.sort is stable, so among candidates the ordering treats as equal, the
        // earlier address and the localized candidate stay first.
        Collections.sort(names, RankedPlaceName.ORDERING);
        
        return names.get(0).join(", ");
    }

    /**
     * The address lines, each at rank 500, are tried only when region and country left the result
     * empty by RankedPlaceName.isEmpty; resolveLocalization then runs on whatever parts were
     * collected.
     */
    private static RankedPlaceName rankedName(Address address, Locale userLocale, AddressFilter addressFilter) {
        RankedPlaceName result = new RankedPlaceName();
        addRegionPart(address, result, addressFilter);
        addCountryPart(address, result, addressFilter);
        if (result.isEmpty()) {
            for (int line = 0; line <= address.getMaxAddressLineIndex(); ++line) {
                if (addressFilter.accepts(address.getAddressLine(line))) {
                    result.addPart(address.getAddressLine(line), 500);
                }
            }
        }
        result.resolveLocalization(userLocale);
        return result;
    }

    /**
     * Exact match on the country code; a null code counts as non-US because TextUtils.equals
     * accepts null.
     */
    private static boolean isUsAddress(Address address) {
        return TextUtils.equals("US", address.getCountryCode());
    }

    /**
     * For US addresses only the locality is added here, because addCountryPart handles the state.
     * Elsewhere, if nothing was added yet, the admin area goes in at rank 5 without passing the
     * filter. Otherwise it is added at rank 0 only if accepted, different from part 0 and neither
     * containing nor contained in it. Example: "Munich" with "Bavaria" keeps both, while "Madrid"
     * with "Community of Madrid" keeps only "Madrid".
     */
    private static void addRegionPart(Address address, RankedPlaceName result, AddressFilter addressFilter) {
        if (isUsAddress(address)) {
            addLocalityPart(address, result, addressFilter);
        } else {
            // Outside the US the region is added after the locality.
            addLocalityPart(address, result, addressFilter);
            String regionPart = address.getAdminArea();
            if (result.isEmpty()) {
                result.addPart(regionPart, 5);
            } else {
                String existingPart = result.getPart(0);
                if (addressFilter.accepts(regionPart)
                        && !TextUtils.equals(existingPart, regionPart) 
                        && !containsEitherWay(regionPart, existingPart)) {
                    result.addPart(regionPart, 0);
                }
            }
        }
    }

    // True if either string contains the other, ignoring case.
    private static boolean containsEitherWay(String regionPart, String existingPart) {
        // Each direction is skipped when its needle is empty, since every string contains the
        // empty string; for example "Tokyo" against "Tokyo Prefecture" is true either way round.
        return !TextUtils.isEmpty(existingPart) && regionPart.toLowerCase().contains(existingPart.toLowerCase())
            || !TextUtils.isEmpty(regionPart) && existingPart.toLowerCase().contains(regionPart.toLowerCase());
    }

    /**
     * A US address whose admin area passes the filter gets the state's code at rank 0. If the
     * table has no entry or the code fails the filter, the full state name goes in at rank 2.
     * Either way no country is added. Otherwise the country name goes in at rank 5 for US
     * addresses, which reach this point only without a usable admin area, and at rank 0 elsewhere.
     * Example: "Texas" adds "TX" at rank 0 and returns.
     */
    private static void addCountryPart(Address address, RankedPlaceName result, AddressFilter addressFilter) {
        if (isUsAddress(address)) {
            if (addressFilter.accepts(address.getAdminArea())) {
                String abbrev = stateAbbreviations.get(address.getAdminArea());
                if (addressFilter.accepts(abbrev)) {
                    result.addPart(abbrev, 0);
                } else {
                    result.addPart(address.getAdminArea(), 2);
                }
                return;
            }
        }
        int rankOffset = isUsAddress(address)?5:0;
        String countryName = address.getCountryName();
        if (addressFilter.accepts(countryName)) {
            result.addPart(countryName, rankOffset);
        } else {
            // No usable country name: add an empty placeholder part.
            result.addPart("", 5);
        }
    }

    /**
     * Takes the first accepted of locality (rank 0), sub-locality (1) and sub-admin area (2) and
     * stops there. Only when all three are rejected does it try the thoroughfare at rank 4. In
     * that path the empty part at rank 9 is always added too.
     */
    private static void addLocalityPart(Address address, RankedPlaceName result, AddressFilter addressFilter) {
        String local = address.getLocality();
        if (addressFilter.accepts(local)) {
            result.addPart(local, 0);
            return;
        }
        local = address.getSubLocality();
        if (addressFilter.accepts(local)) {
            result.addPart(local, 1);
            return;
        }
        local = address.getSubAdminArea();
        if (addressFilter.accepts(local)) {
            result.addPart(local, 2);
            return;
        }
        // Fall back to the street.
        local = address.getThoroughfare();
        if (addressFilter.accepts(local)) {
            result.addPart(local, 4);
        }
        // Empty placeholder part with the lowest priority.
        result.addPart("", 9);
    }
}

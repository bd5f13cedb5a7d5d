/*
 * Gathers the user's phone number as country fields plus a subscriber number, from a contact
 * message, the user info service or the SIM line number. The fields start as empty strings. Each
 * populate or load method returns whether it filled anything. The core-facade and SIM methods skip
 * their work when the data is already present, so a caller can try the sources in turn.
 * setPhoneNumber strips the current country calling code from the number, so countryCodeNumber
 * should be set before it is called.
 */
package com.prisatro.call_base.model;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.prisatro.app.core.AppServices;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages;

public class PhoneNumberModel {
    private final int maxLength = 12;

    public String countryId =              "";
    public String countryCodeNumber =      "";
    public String countryName =            "";
    public String isoCountryCode =         "";
    public String subscriberNumber =       "";

    public boolean populateFromContact(SessionMessages.Contact me) {
        // The contact, its phone number and its country code are dereferenced without checks; only
        // the leaf strings are turned from null into empty.
        SessionMessages.CountryCode countryCode = me.phoneNumber.countryCode;
        countryId = emptyIfNull(countryCode.countryid);
        countryCodeNumber = emptyIfNull(countryCode.countrycodenumber);
        countryName = emptyIfNull(countryCode.countryname);
        isoCountryCode = emptyIfNull(countryCode.countryisocc);
        subscriberNumber = emptyIfNull(me.phoneNumber.subscriberNumber);

        Log.v("PhoneNumberModel", "populateFieldsFromEvent" + " countryCode " + countryCodeNumber + " phone number " + subscriberNumber);
        // Returns true only when the contact held a non-empty subscriber number; the country
        // fields are overwritten either way.
        if (!TextUtils.isEmpty(subscriberNumber)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean populateFromCoreFacade() {
        // Skips when an ISO code is already set and either the service has no subscriber number or
        // the model already has one. With the ISO code set, the model's number empty and a service
        // number present, every field is overwritten.
        final boolean coreFacadeCoreDataSet = !TextUtils.isEmpty(isoCountryCode);
        if (coreFacadeCoreDataSet
                && (TextUtils.isEmpty(AppServices.getInstance().getUserInfoService().getSubscriberNumber())
                || !TextUtils.isEmpty(subscriberNumber))) {
            // Nothing to do, skip everything
            return false;
        }
        // Get from core facade
        countryId = AppServices.getInstance().getUserInfoService().getCountryId();
        countryCodeNumber = AppServices.getInstance().getUserInfoService().getCountryCodeNumber();
        countryName = AppServices.getInstance().getUserInfoService().getCountryName();
        isoCountryCode = AppServices.getInstance().getUserInfoService().getIsoCountryCode();
        subscriberNumber = AppServices.getInstance().getUserInfoService().getSubscriberNumber();

        Log.v("PhoneNumberModel", "populateFieldsFromCoreFacade" + " country code " + countryCodeNumber + ", country iso code: " + isoCountryCode + " number " + subscriberNumber);
        return true;
    }
    
    public boolean loadPhoneNumberFromSim(Context context) {
        // The SIM is read only when no subscriber number is known yet.
        if (!TextUtils.isEmpty(subscriberNumber)) {
            return false;
        }
        boolean loaded = false;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                setPhoneNumber(tm.getLine1Number());
                // This is true whenever the manager exists, even if getLine1Number gave null or
                // empty, in which case the subscriber number becomes "".
                loaded = true;
            }
        } catch (SecurityException e) {
            // reading the line number may be denied
        }

        return loaded;
    }
    public void setPhoneNumber(String number) {
        if (!TextUtils.isEmpty(number)) {
            Log.d("PhoneNumberModel", "setPhoneNumber: [" + number + "] [" + countryCodeNumber + "]");
            // With code "44", "+447700" becomes "7700". With an empty code, only the leading '+'
            // is removed.
            if (number.startsWith("+" + countryCodeNumber)) {
                number = number.substring(countryCodeNumber.length() + 1);
            } else if (number.startsWith(countryCodeNumber)) {
                // Without a '+', "447700" would shorten to "7700". The shorter form is kept only
                // when PhoneNumberUtils.compare treats it as the same number; otherwise the number
                // is kept whole.
                String shortNumber = number.substring(countryCodeNumber.length());
                if (PhoneNumberUtils.compare(shortNumber, number)) {
                    number = shortNumber;
                }
            }
        }
        // A null or empty input stores "", clearing any previous number.
        subscriberNumber = emptyIfNull(number);
    }

    private String emptyIfNull(String input) {
        return (input != null) ? input : "";
    }
}

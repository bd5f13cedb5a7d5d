package com.prisatro.app.dialpad;

/**
 * PhoneNumberSource provides access to country code and phone number.
 */
public interface PhoneNumberSource {
    /**
     * Supplies the number shown on the invite row when no contacts are listed.
     */
    String getCountryCode();
    String getPhoneNumber();
}

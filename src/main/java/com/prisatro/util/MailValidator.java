package com.prisatro.util;

import android.util.Patterns;

public class MailValidator {
    /**
     * True for a non-null address of the form local@domain.tld.
     */
    public static boolean isValid(String mail) {
        return mail != null && Patterns.EMAIL_ADDRESS.matcher(mail).matches();
    }
}

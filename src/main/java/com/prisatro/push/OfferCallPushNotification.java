/*
 * Adds an account id and a caller's first and last name to an action push. The constructor cuts
 * the names once out of the message text. The "npos" value holds two "begin-end" ranges separated
 * by a comma. They index the UTF-8 bytes of the message, with end exclusive.
 */
package com.prisatro.push;

import android.os.Bundle;

import com.prisatro.util.Log;

import java.io.UnsupportedEncodingException;

public class OfferCallPushNotification extends ActionPushNotification {
    private String firstName;
    private String lastName;

    public OfferCallPushNotification(Bundle data) {
        super(data);
        parseNames();
    }

    public String getAccountId() {
        return get("raid");
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    private void parseNames() {
        // Both names start empty, so a missing message or npos, or an npos without a comma, leaves
        // them empty rather than null.
        firstName = "";
        lastName = "";

        String message = getMessage();
        String npos = get("npos");
        if (npos != null && message != null) {
            int index = npos.indexOf(",");

            // For example, npos "0-3,4-7" with message "Ann Lee calls" gives first name "Ann" and
            // last name "Lee".
            if (index != -1) {
                firstName = extractName(npos.substring(0, index), message);
                lastName = extractName(npos.substring(index + 1), message);
            }
        }
    }

    /**
     * Takes one "begin-end" range. A range without a dash makes substring(0, -1) throw, and that
     * throw is caught. Begin and end then stay 0, the length is 0, and the name is empty.
     */
    private String extractName(String index, String message) {
        if (index.length() == 0) return "";

        Log.v("Tango.CallActionPushNotification", "Retrieve " + index + " from " + message);
        String name = "";
        int indexMark = index.indexOf("-");
        int begin = 0;
        int end = 0;

        try {
            begin = Integer.parseInt(index.substring(0, indexMark));
            end = Integer.parseInt(index.substring(indexMark + 1));
        } catch (Exception e) {
            Log.e("Tango.CallActionPushNotification", "Name index is in wrong format.");
        }

        int len = end - begin;
        // Empty or reversed ranges, such as "5-5" or "7-4", give an empty name.
        if (len <= 0) return "";

        try {
            byte[] byteArray = message.getBytes("UTF8");
            // A range past the end of the byte array throws. The generic catch logs it and the
            // empty name is returned.
            name = new String(byteArray, begin, len);
        } catch (UnsupportedEncodingException e1) {
            Log.e("Tango.CallActionPushNotification",
                    "Unsupported encoding exception when converting string " + message
                            + " to byte array");
            return "";
        } catch (Exception e) {
            Log.e("Tango.CallActionPushNotification", "Failed in retriving " + index + " from "
                    + message);
        }

        return name;
    }
}

/*
 * Checked exception with an optional message and no added state.
 */
package com.prisatro.call_base.util;

public class AppException extends Exception {
    public AppException() {
    }

    public AppException(String message) {
        super(message);
    }
}

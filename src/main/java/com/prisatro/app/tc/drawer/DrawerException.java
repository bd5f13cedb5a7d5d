/*
 * Checked exception with no-argument, message and message-plus-cause constructors, each passing
 * straight to Exception.
 */
package com.prisatro.app.tc.drawer;

public class DrawerException extends Exception {
    public DrawerException() {
        super();
    }

    public DrawerException(String message) {
        super(message);
    }

    public DrawerException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Checked Throwable subclass that carries a cause, with an optional message.
 */
package com.zalnomex.core2;

public class WrappedException extends Throwable {
    public WrappedException(final Throwable t) {
        super(t);
    }

    public WrappedException(String message, Throwable t) {
        super(message, t);
    }
}

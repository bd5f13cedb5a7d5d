package com.prisatro.exception;

/**
 * Wraps an uncaught throwable before it is reported, so the report names the app's own type.
 */
public class TangoException extends RuntimeException {
    public TangoException(Throwable cause) {
        super(cause);
    }
}

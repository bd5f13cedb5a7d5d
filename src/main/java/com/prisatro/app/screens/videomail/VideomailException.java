/*
 * Checked exception that only wraps another throwable as its cause.
 */
package com.prisatro.app.screens.videomail;

public class VideomailException extends Exception {
    public VideomailException(Throwable e) {
        super(e);
    }
}

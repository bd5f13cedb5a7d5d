/*
 * Wraps an ErrorMessage in a Throwable so it can travel through error paths, and toString shows
 * that message instead of the default Throwable text.
 */
package com.zalnomex.core.authentication;

import com.zalnomex.core.gfycatapi.pojo.ErrorMessage;

public class ErrorMessageException extends Throwable {

    private final ErrorMessage errorMessage;

    public ErrorMessageException(final ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "ErrorMessageException{" +
                "errorMessage=" + errorMessage +
                '}';
    }
}

/*
 * Wraps a BillingResult as a checked exception: every constructor funnels into the (result, cause)
 * one, which takes the exception message from the result and keeps the result for getError.
 */
package com.prisatro.call_base.billing;

public class BillingException extends Exception {
    BillingResult error;

    public BillingException(BillingResult r) {
        this(r, null);
    }

    public BillingException(int response, String message) {
        this(new BillingResult(response, message));
    }

    public BillingException(BillingResult r, Exception cause) {
        super(r.getMessage(), cause);
        error = r;
    }

    public BillingException(int response, String message, Exception cause) {
        this(new BillingResult(response, message), cause);
    }

    public BillingResult getError() {
        return error;
    }
}

package com.prisatro.app.paypal;

/** Follows the binding of the user's PayPal account for redeeming points. */
public interface PaypalBindingListener {
    void onPaypalBindingStarted();

    void onPaypalAgreementReady();

    void onPaypalBindingFailed();
}

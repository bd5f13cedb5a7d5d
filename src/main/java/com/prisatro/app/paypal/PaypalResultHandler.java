package com.prisatro.app.paypal;

import android.content.Intent;

/** Takes the result of the PayPal screen that the binding opened. */
public interface PaypalResultHandler {
    void handleResult(int resultCode, Intent data);
}

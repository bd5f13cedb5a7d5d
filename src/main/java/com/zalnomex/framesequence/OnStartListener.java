/*
 * Callback with a single no-argument onStart method.
 */
package com.zalnomex.framesequence;

public interface OnStartListener {
    void onStart();
}

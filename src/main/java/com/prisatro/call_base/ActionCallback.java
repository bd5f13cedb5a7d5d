/*
 * Callback interface with one method, onComplete, taking no arguments and returning nothing.
 */
package com.prisatro.call_base;

public interface ActionCallback {
    public void onComplete();
}

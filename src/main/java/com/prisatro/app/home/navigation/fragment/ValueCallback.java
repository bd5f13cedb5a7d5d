package com.prisatro.app.home.navigation.fragment;

/**
 * A callback used to pass value via observer(callback)
 */
public interface ValueCallback {
    /**
     * The message is untyped; receivers must cast it to whatever type the caller sends.
     */
    void onValueReceived(Object message);
}

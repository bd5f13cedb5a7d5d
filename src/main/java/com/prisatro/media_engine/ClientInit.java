package com.prisatro.media_engine;

/**
 * Native client initialization and shutdown.
 */
public final class ClientInit {
    /**
     * Starts only the base components.
     */
    public static native void startBaseComponentsOnly();

    /**
     * Starts the client.
     */
    public static native void start();
    /**
     * Stops the native client.
     */
    public static native void stop();

}

package com.prisatro.app.uieventlistener;

/**
 * A listener to core UI events that is attached with register() and detached with
 * unregisterListener().
 */
public interface UIEventListenerWrapper {
    void register();

    void unregisterListener();
}

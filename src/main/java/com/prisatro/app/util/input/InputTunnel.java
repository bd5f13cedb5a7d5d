package com.prisatro.app.util.input;

/** Where a view hands the user's inputs of type T to whoever acts on them. */
public interface InputTunnel<T> {
    void postInputEvent(T event);
}

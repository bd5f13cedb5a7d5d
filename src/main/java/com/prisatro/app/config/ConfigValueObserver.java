/*
 * Callback given each new value of an observed config value of type T.
 */
package com.prisatro.app.config;

public interface ConfigValueObserver<T> {
    void onValueChanged(T newValue);
}

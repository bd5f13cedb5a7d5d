package com.prisatro.call_base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Represents observable value holder.
 */
public interface ObservableValue<E> {
    /**
     * Register listener to value changes.
     * @param listener listener
     */
    void addListener(@NonNull ValueListener<E> listener);

    /**
     * Unregister specified value listener
     * @param listener listener
     */
    void removeListener(@NonNull ValueListener<E> listener);

    /**
     * Returns current value.
     * @return current value.
     */
    @Nullable
    E getValue();

    /**
     * A callback interface to be notified when value changes.
     */
    interface ValueListener<T> {
        /**
         * Called when value is changed.
         */
        void onValueChanged(@Nullable T value);
    }
}

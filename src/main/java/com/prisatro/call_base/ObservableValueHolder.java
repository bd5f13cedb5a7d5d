package com.prisatro.call_base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;

/**
 * Base implementation of {@link ObservableValue}
 */
public class ObservableValueHolder<E> implements ObservableValue<E> {
    /**
     * Sets the value and notifies the listeners.
     */
    public void setValue(@Nullable E value) {
        // Every call notifies all listeners, in the order they were added, even when the value is
        // unchanged.
        mValue = value;
        // A copy is taken first, so a listener added during a callback is not called in this round.
        ArrayList<ObservableValue.ValueListener<E>> snapshot = new ArrayList<>(listeners);
        for (int i = 0, size = snapshot.size(); i < size; i++) {
            snapshot.get(i).onValueChanged(value);
        }
    }

    @Override
    public void addListener(@NonNull ValueListener<E> listener) {
        // Duplicates are kept; a listener added twice is called twice.
        listeners.add(listener);
    }

    @Override
    public void removeListener(@NonNull ValueListener<E> listener) {
        listeners.remove(listener);
    }

    @Override
    public @Nullable E getValue() {
        return mValue;
    }

    private @Nullable E mValue;
    private final @NonNull ArrayList<ObservableValue.ValueListener<E>> listeners = new ArrayList<>();
}

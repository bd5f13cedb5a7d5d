/*
 * Supplier of a value whose get result is annotated as non-null.
 */
package com.prisatro.app.util;

import android.support.annotation.NonNull;

public interface Provider<T> {
    @NonNull
    T get();
}

/*
 * Null checks as helpers: ifPresent runs the action only for non-null input. mapIfPresent returns
 * null for null input, otherwise whatever the mapper returns.
 */
package com.zalnomex.util;

import rx.functions.Action1;
import rx.functions.Func1;

public final class Optionals {

    public static <T> void ifPresent(final T object, final Action1<T> action) {
        if (object != null) {
            action.call(object);
        }
    }

    public static <T, R> R mapIfPresent(final T object, final Func1<T, R> mapper) {
        return (object != null) ? mapper.call(object) : null;
    }

}

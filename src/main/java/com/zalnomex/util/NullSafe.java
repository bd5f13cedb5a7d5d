/*
 * Calls the action with the object only when the object is non-null.
 */
package com.zalnomex.util;

import rx.functions.Action1;

public class NullSafe {

    public static <T> void runIfNotNull(final T object, final Action1<T> lambda) {
        if (object != null) {
            lambda.call(object);
        }
    }

}

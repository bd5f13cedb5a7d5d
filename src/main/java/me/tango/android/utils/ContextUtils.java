package me.tango.android.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.Nullable;

/**
 * Finds, among a context and the contexts it wraps, the first one of a given type (usually the Activity).
 */
public class ContextUtils {
    @Nullable
    public static <T> T getContextRoot(@Nullable Context context, Class<T> type) {
        while (context != null) {
            if (type.isInstance(context)) return type.cast(context);
            if (!(context instanceof ContextWrapper)) break;
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == context) break;
            context = base;
        }
        return null;
    }
}

package com.evdedex.util;

import android.content.Context;

/**
 * Holds the process-wide application Context; init must run before getContext, which throws
 * NullPointerException until then.
 */
public class AppContext {
    private static Context context;

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("u should init first");
        }
        return context;
    }

    public static void init(Context context) {
        // Keeping only the application context avoids holding a passed-in Activity.
        AppContext.context = context.getApplicationContext();
    }
}

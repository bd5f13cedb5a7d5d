package com.zalnomex.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One value of type T kept as JSON in its own shared preferences file; defaultValue stands in
 * while nothing is stored.
 */
public class PreferenceStore<T> {
    protected final SharedPreferences preferences;
    protected final Class<? extends T> type;
    protected final T defaultValue;

    public PreferenceStore(Context context, String name, Class<? extends T> type, T defaultValue) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.type = type;
        this.defaultValue = defaultValue;
    }
}

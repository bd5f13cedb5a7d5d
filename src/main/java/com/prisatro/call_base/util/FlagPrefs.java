package com.prisatro.call_base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prisatro.call_base.TangoApplication;

/**
 * Convenient class to manage boolean flags that are saved in a single long.
 *
 * Each option corresponds to a bit in the long.
 */
public class FlagPrefs {
    private static final String PREFS_NAME = "com.prisatro.call_base.util.a";
    /**
     * An in-memory copy of the stored bitmask, loaded once when the instance is built.
     */
    private long flags = 0;

    private static FlagPrefs instance = null;

    private FlagPrefs() {
        // Constructor is private - use getInstance()
        this.flags = getPrefs().getLong("options", 0);
    }

    private SharedPreferences getPrefs() {
        return TangoApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isFlagSet(long flag) {
        return (flags & flag) != 0;
    }

    /**
     * The flag may hold several bits, which are set or cleared together. Preferences are written
     * only when the mask actually changes.
     */
    public void setFlag(long flag, boolean value) {
        long oldFlags = this.flags;
        if (value) {
            this.flags = this.flags | flag;
        } else {
            this.flags = this.flags & ~flag;
        }
        if (oldFlags != this.flags) {
            getPrefs().edit().putLong("options", this.flags).apply();
        }
    }

    /**
     * Lazy singleton with no synchronization.
     */
    public static FlagPrefs getInstance() {
        if (instance == null) {
            instance = new FlagPrefs();
        }
        return instance;
    }
}

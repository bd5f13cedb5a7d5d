package com.prisatro.app.config;

import android.support.annotation.NonNull;

/**
 * Server-owned configuration values by name: observable values that follow config changes, and
 * snapshots read at the moment of the call. The application sets the process-wide one in HOLDER.
 */
public interface ConfigValuesProvider {
    Holder HOLDER = new Holder();

    static ConfigValuesProvider getInstance() {
        return HOLDER.get();
    }

    final class Holder {
        private volatile ConfigValuesProvider provider;

        public void set(ConfigValuesProvider provider) {
            this.provider = provider;
        }

        public ConfigValuesProvider get() {
            return provider;
        }
    }

    ConfigValue<Boolean> getBoolean(@NonNull String name, boolean defaultValue);

    boolean getBooleanSnapshot(@NonNull String name, boolean defaultValue);

    ConfigValue<Integer> getInteger(@NonNull String name, int defaultValue);

    int getIntegerSnapshot(@NonNull String name, int defaultValue);

    /** The value now, as getIntegerSnapshot. */
    default int getInt(@NonNull String name, int defaultValue) {
        return getIntegerSnapshot(name, defaultValue);
    }

    /** The value now; the config holds it as an int. */
    default long getLong(@NonNull String name, int defaultValue) {
        return getIntegerSnapshot(name, defaultValue);
    }

    ConfigValue<String> getString(@NonNull String name, @NonNull String defaultValue);

    String getStringSnapshot(@NonNull String name, @NonNull String defaultValue);

    /** Starts following config changes. */
    void start();
}

package com.zalnomex.core.e;

import android.os.Environment;
import android.os.StatFs;

/**
 * Whether the device has room for clip downloads.
 */
public class StorageAvailability {
    static final long MIN_FREE_BYTES = 20L * 1024 * 1024;
    private static final StorageAvailability instance = new StorageAvailability();

    public static StorageAvailability getInstance() {
        return instance;
    }

    /** At least MIN_FREE_BYTES free on the data partition. */
    public boolean isAvailable() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes() >= MIN_FREE_BYTES;
    }
}

/*
 * Chooses a native library variant index from the device's manufacturer and model and passes it to
 * native loadLibraries: v6 for three listed models and NONE (-1) for every other device.
 */
package com.prisatro.VideoCapture;

import android.content.Context;
import android.os.Build;

public class VSoftCodec {
    private interface libType {
        int NONE = -1;
        int v7_NEON = 0;
        int v7 = 1;
        int v6 = 2;
    }

    public static void updateContext(Context ctx) {
        // Both checks must hold: the manufacturer matches case-insensitively and the model is one
        // of three exact strings.
        boolean isSamsungS = Build.MANUFACTURER
                .compareToIgnoreCase("Samsung") == 0
                && (Build.MODEL.equals("SPH-M900")
                        || Build.MODEL.equals("SPH-M910") || Build.MODEL
                            .equals("SPH-M920"));
        int libIndex = isSamsungS ? libType.v6 : libType.NONE;
        loadLibraries(libIndex);
    }

    private static native void loadLibraries(int libType);
}

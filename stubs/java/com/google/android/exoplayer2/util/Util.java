// A stand-in for ExoPlayer 2.4's util.Util, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.exoplayer2.C;

public final class Util {
    private Util() {}

    public static int getDefaultBufferSize(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_DEFAULT:
                return 16 * 1024 * 1024;
            case C.TRACK_TYPE_AUDIO:
                return 54 * 64 * 1024;
            case C.TRACK_TYPE_VIDEO:
                return 200 * 64 * 1024;
            // Any other type, unknown ones too, gets 2 × 64 KiB here; the library throws
            // IllegalStateException for unknown types.
            default:
                return 2 * 64 * 1024;
        }
    }

    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.4";
    }
}

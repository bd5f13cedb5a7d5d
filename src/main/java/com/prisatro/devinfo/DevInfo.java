/*
 * Reports device capabilities and storage figures from a static application Context. updateContext
 * stores that Context and caches whether an email client exists. The storage and install-date
 * methods read the stored Context, so they throw a NullPointerException if updateContext has not
 * run first.
 */
package com.prisatro.devinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.prisatro.telephony.Telephony;

public class DevInfo  {
    private static final String TAG = DevInfo.class.getName();
    private static Context s_appContext;
    private static boolean m_emailAvailable;

    public static boolean isEmailAvailable() {
        return m_emailAvailable;
    }

    public static boolean isSmsAvailable() {
        return Telephony.isServiceAvailable();
    }

    public static void updateContext(Context appContext) {
        s_appContext = appContext;
        // Email availability is computed once here and not rechecked later, so a client installed
        // afterwards is only seen after the next updateContext.
        m_emailAvailable = isEmailIntentAvailable(appContext);
    }

    public static boolean isEmailIntentAvailable(Context context) {

        // make sure the user has at least one email client

        final Intent intent = new Intent(Intent.ACTION_SEND);
        // Only apps that accept this email MIME type match, so SMS or generic share targets are
        // not counted.
        intent.setType("message/rfc822");

        return isIntentAvailable(context, intent);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the results to activities that an implicit intent can start.
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public static long getAppInstallDate() {
        try {
            PackageInfo packageInfo = s_appContext.getPackageManager().getPackageInfo(s_appContext.getPackageName(), 0);
            // Converts milliseconds to seconds with truncation, e.g. 1500000000999 ms becomes
            // 1500000000.
            return (long)(packageInfo.firstInstallTime / 1000.0);
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static long getInternalStorageTotal() {
        // The space is measured on the volume that holds the cache directory.
        return s_appContext.getCacheDir().getTotalSpace();
    }

    public static long getInternalStorageFree() {
        return s_appContext.getCacheDir().getUsableSpace();
    }

    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) && s_appContext.getExternalCacheDir() != null;
    }

    public static long getExternalStorageTotal() {
        if ( isExternalStorageAvailable()) {
            return s_appContext.getExternalCacheDir().getTotalSpace();
        } else {
            // Unavailable storage reads as 0, the same value as a full or empty volume.
            return 0;
        }
    }

    public static long getExternalStorageFree() {
        if (isExternalStorageAvailable()) {
            return s_appContext.getExternalCacheDir().getUsableSpace();
        } else {
            return 0;
        }
    }
}

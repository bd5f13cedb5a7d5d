/*
 * Serves one log file through a read-only content URI. When the URI's last path segment equals the
 * url-configurator service's output file name, openFile opens the bin-log file read-only and
 * reports the email as sent. Every other operation returns null or 0 without doing anything.
 */
package com.prisatro.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.VersionMismatchException;
import com.prisatro.util.Log;

import java.io.File;

public class TangoContentProvider extends ContentProvider {

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        ParcelFileDescriptor pfd = null;
        String path = uri.getLastPathSegment();
        // A URI without path segments has no last segment and yields null at once.
        if (null == path) {
            return null;
        }

        try {
            // An initialisation failure is only logged. The file lookup below still runs.
            TangoApplication.getInstance().ensureInitialized();
        } catch (VersionMismatchException e) {
            Log.e("Tango.TangoContentProvider", "Initialization failed: " + e.toString());
        }

        try {
            if (path.equals(AppServices.getInstance().getUrlConfiguratorService().outFileName())) {
                path = AppServices.getInstance().getUrlConfiguratorService().getBinLogFilePath();
                File file = new File(path);
                pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

                // onEmailSent fires as soon as the descriptor is open, before the caller reads
                // anything.
                AppServices.getInstance().getUrlConfiguratorService().onEmailSent();
            }
        } catch( Exception e) {
            // Any failure, such as a missing file, is printed and yields a null descriptor. If
            // only onEmailSent throws, the already-opened descriptor is still returned.
            e.printStackTrace();
        }

        return pfd;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded.
        Log.d("Tango.TangoContentProvider", "onCreate");
        return true;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

}

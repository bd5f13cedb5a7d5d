/*
 * Loads a native library by name, first through System.loadLibrary. If that throws
 * UnsatisfiedLinkError, it loads a copy from the app's private "lib" directory, extracting that
 * copy from the installed APK only when it is missing. Extraction opens the APK as a zip with up
 * to five attempts. It takes the first supported ABI that has a matching lib/<ABI>/<mapped name>
 * entry and copies it to the destination, also with up to five attempts.
 */
package com.prisatro.call_base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibraryLoader {

    /**
     * Throws IllegalArgumentException for a null context or a null or empty name; an existing
     * local copy is reused as is, without re-extraction.
     */
    public static void loadLibrary2(final Context context, final String referenceLibraryName) {
        if (context == null) {
            throw new IllegalArgumentException("Given context is null");
        }

        if (TextUtils.isEmpty(referenceLibraryName)) {
            throw new IllegalArgumentException("Given library is either null or empty");
        }

        try {
            com.prisatro.util.Log.i("ReLinker", "loadLibrary(%s)", referenceLibraryName);
            System.loadLibrary(referenceLibraryName);
        } catch (final UnsatisfiedLinkError e) {
            // Android system didn't load library successfully, check local copy and load
            com.prisatro.util.Log.i("ReLinker", "loadLibrary(%s) failed ", referenceLibraryName);

            File libraryFile = getLibraryFile(context, referenceLibraryName);
            if (!libraryFile.exists()) {
                // Local file doesn't exist, extract library to the local storage
                extractLibrary(context, referenceLibraryName);
            }

            // Load library from storage
            com.prisatro.util.Log.i("ReLinker", "load[%s]", libraryFile.getAbsolutePath());
            // If extraction gave up without producing the file, this System.load call throws
            // UnsatisfiedLinkError to the caller.
            System.load(libraryFile.getAbsolutePath());
        }
    }


    private static File getLibraryDir(final Context context) {
        // Context.getDir creates the directory if it does not yet exist.
        return context.getDir("lib", Context.MODE_PRIVATE);
    }

    private static File getLibraryFile(final Context context,
                                       final String library) {
        // The platform maps the bare name to its file name, for example "foo" to "libfoo.so" on
        // Android.
        final String mappedLibraryName = System.mapLibraryName(library);
        return new File(getLibraryDir(context), mappedLibraryName);
    }

    private static void extractLibrary(final Context context, final String library) {
        final String mappedLibraryName = System.mapLibraryName(library);
        File destination = getLibraryFile(context, library);

        ZipFile zipFile = null;
        try {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            // Each IOException while opening the APK is swallowed and the open is retried, up to
            // five times in all.
            for (int i = 0, maxAttempts = 5; i < maxAttempts; i++) {
                try {
                    zipFile = new ZipFile(new File(applicationInfo.sourceDir), ZipFile.OPEN_READ);
                    break;
                } catch (final IOException ignored) {
                    //Ignore I/O error during opening zip file and retry
                }
            }

            // Returning here leaves no extracted file, so the later System.load fails.
            if (zipFile == null) {
                return;
            }

            // Each of the five copy attempts repeats the ABI lookup and starts by deleting the
            // destination.
            for (int i = 0, maxAttempts = 5; i < maxAttempts; i++) {
                ZipEntry libraryFromApk = null;
                String entryPath = null;

                // Lookup and find a matching ABI for extracting libraries out of the APK
                final String[] supportedABIs;
                // From Lollipop on, SUPPORTED_ABIS lists ABIs in preference order; older devices
                // fall back to CPU_ABI and CPU_ABI2, where an empty value is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && (Build.SUPPORTED_ABIS.length > 0)) {
                    supportedABIs = Build.SUPPORTED_ABIS;
                } else {
                    supportedABIs = new String[] {Build.CPU_ABI, Build.CPU_ABI2};
                }

                for (final String ABI : supportedABIs) {
                    if (TextUtils.isEmpty(ABI)) {
                        continue;
                    }

                    // For example, ABI "arm64-v8a" and library "foo" give the entry path
                    // "lib/arm64-v8a/libfoo.so".
                    entryPath = "lib/" + ABI + "/" + mappedLibraryName;
                    libraryFromApk = zipFile.getEntry(entryPath);
                    if (libraryFromApk != null) {
                        break;
                    }
                }

                // The exception carries the last path tried, or only the library name if every ABI
                // was empty; it is unchecked, so it escapes loadLibrary2, while the finally block
                // still closes the zip.
                if (libraryFromApk == null) {
                    if (entryPath != null) {
                        throw new LibraryLoadException(entryPath);
                    }
                    throw new LibraryLoadException(library);
                }

                //Delete any existing file (this could be altered jar file maliciously)
                destination.delete();

                //If we are not allowed to create a file delete this iteration and continue
                InputStream inputStream = null;
                OutputStream fileOutputStream = null;
                try {
                    // If the file cannot be created, the next attempt deletes and tries again; the
                    // finally block tolerates the still-null streams.
                    if (!destination.createNewFile()) {
                        continue;
                    }

                    inputStream = zipFile.getInputStream(libraryFromApk);
                    fileOutputStream = new FileOutputStream(destination);
                    copyStream(inputStream, fileOutputStream);
                } catch (final FileNotFoundException ignored) {
                    //We are probably too low on disk space
                    continue;
                } catch (final IOException ignored) {
                    //We could have received an incomplete copy, but let's try again
                    destination.delete();
                    // A copy that failed partway is removed so it is never loaded; after a
                    // FileNotFoundException, the delete at the start of the next attempt clears
                    // any leftover file.
                    continue;
                } finally {
                    closeSilently(inputStream);
                    closeSilently(fileOutputStream);
                }

                // The file is made readable and executable for all users, and writable for the
                // owner only.
                destination.setReadable(true, false);
                destination.setExecutable(true, false);
                destination.setWritable(true);
                // The loop stops on the first full copy; if all five attempts fail, the method
                // returns normally without a file.
                break;
            }

        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (final IOException ignored) {
                }
            }
        }
    }


    static private void copyStream(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        // Copies in 4096-byte chunks until read returns -1; closing the streams is left to the
        // caller.
        final byte[] buffer = new byte[4096];

        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
    }

    /**
     * A null argument is ignored, and an IOException from close is swallowed.
     */
    static private void closeSilently(final Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (final IOException e) {
            // Ignored this exception.
        }
    }

    /**
     * Unchecked, so extractLibrary does not declare it.
     */
    private static class LibraryLoadException extends RuntimeException {
        public LibraryLoadException(String reason) {
            super(reason);
        }
    }
}

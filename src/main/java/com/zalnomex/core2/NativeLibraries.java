/*
 * Loads native libraries through a replaceable static loader that defaults to System.loadLibrary.
 */
package com.zalnomex.core2;

public class NativeLibraries {

    private static LibraryLoader loader = new SystemLibraryLoader();

    public static void loadLibrary(final String name) {
        loader.loadLibrary(name);
    }

    public static void setLoader(final LibraryLoader loader) {
        // Replaces the loader process-wide for every later loadLibrary call; libraries already
        // loaded are unaffected.
        NativeLibraries.loader = loader;
    }

    public static final class SystemLibraryLoader implements LibraryLoader {

        @Override
        public void loadLibrary(final String name) {
            System.loadLibrary(name);
        }
    }

    public interface LibraryLoader {

        void loadLibrary(String name);
    }
}

/*
 * Loads native libraries through a replaceable LibraryLoader, which defaults to
 * System.loadLibrary, and initializes the WebRTC globals with a statically held Context. The
 * context stored by updateContext is what loadWebRTCLibrary passes to PeerConnectionFactory; after
 * removeFromPreviousContext it is null.
 */
package com.prisatro.util;

import android.content.Context;

import org.webrtc.PeerConnectionFactory;

public class LoadLibraries {
    private static final String TAG = "LoadLibraries";
    
    public static interface LibraryLoader {
        void loadLibrary(String libName);
    }
    
    /**
     * Replaces the loader for every later loadLibrary call.
     */
    public static void setLibraryLoader(LibraryLoader loader) {
        sLibraryLoader = loader;
    }
    
    public static void updateContext(Context context) {
        s_context = context;
    }
    
    public static void removeFromPreviousContext() {
        s_context = null;
    }
    
    public static void loadLibrary(String libName) {
        sLibraryLoader.loadLibrary(libName);
    }
    
    public static boolean loadSharedLibraries(String libName) {
        boolean success = true;
        try {
            loadLibrary(libName);
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, e.toString());
            success = false;
        }

        return success;
    }
    
    public static boolean loadWebRTCLibrary() {
        boolean success = loadSharedLibraries("jingle_peerconnection_so");
        if (success) {
            // Initialization is attempted only after the library loaded, and its boolean result
            // becomes the method's result.
            success = PeerConnectionFactory.initializeAndroidGlobals(s_context,  true, true, false);
        }
        if (!success){
            Log.e(TAG, "WebRTC library initialization failed");
        }
        return success;
    }
    
    private static LibraryLoader sLibraryLoader = new LibraryLoader() {
        @Override
        public void loadLibrary(String libName) {
            System.loadLibrary(libName);
        }
    };

    private static Context s_context;
}

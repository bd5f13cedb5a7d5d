/*
 * Holds process-wide static state for the chat history library: the application and client
 * supplied through initWith, plus logging and debug-overlay flags that callers set and query. The
 * getters return null until initWith has run, so it must come first.
 */
package me.tango.android.chat.history;

import android.app.Application;
import android.support.annotation.NonNull;
import android.util.Log;

import me.tango.android.Client;

public class ChatHistory {

    private static final String TAG = "ChatHistory";
    private static final String TAG_CRASH_EXTRA = "chathistory";
    private static Client sClient;
    private static Application sApplicationContext;

    /**
     * Both flags start false and change only through their setters.
     */
    private static boolean sLogEnabled;
    private static boolean sDebugOverlay;

    /**
     * Call before using getClient or getApplicationContext. A second call replaces both references
     * and adds the version string to the client again under the "chathistory" key.
     */
    public static void initWith(@NonNull Application context, @NonNull Client client){
        Log.i(TAG, "Using "+BuildConfig.LIB_VERSION+"@"+ BuildConfig.GIT_REVISION);
        sApplicationContext = context;
        sClient = client;
        sClient.addCrashExtraData(TAG_CRASH_EXTRA, BuildConfig.LIB_VERSION + "@" + BuildConfig.GIT_REVISION);
    }

    public static Client getClient() {
        return sClient;
    }

    public static Application getApplicationContext() {
        return sApplicationContext;
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return sLogEnabled;
    }

    public static void setDebugOverlay(boolean enabled) {
        sDebugOverlay = enabled;
    }

    public static boolean isDebugOverlay() {
        return sDebugOverlay;
    }

}

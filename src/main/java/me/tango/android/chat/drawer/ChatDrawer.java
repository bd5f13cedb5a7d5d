package me.tango.android.chat.drawer;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import me.tango.android.Client;
import me.tango.android.Widgets;

/**
 * Static entry point that holds the application and client for the whole lib. initWith or
 * setClient must run before getClient, getApplicationContext or the assert helpers are used.
 */
public class ChatDrawer {

    private static final String TAG = "ChatDrawer";
    private static final String TAG_CRASH_EXTRA = "chatdrawer";

    //android ApplicationContext
    private static Application sApplicationContext;
    //the client
    private static Client sClient;

    /**
     * Use this method to initialize the lib
     *
     * @param applicationContext android application
     * @param client client to use
     */
    public static void initWith(@NonNull Application applicationContext, @NonNull Client client) {
        //logs which lib (and commit) is used
        Log.i(TAG, "Using " + BuildConfig.LIB_VERSION + "@" + BuildConfig.GIT_REVISION);
        //save the application to obtain application context
        sApplicationContext = applicationContext;
        //client used by the lib
        sClient = client;
        //Add lib version information to the client so that it is included in crash reports
        sClient.addCrashExtraData(TAG_CRASH_EXTRA, BuildConfig.LIB_VERSION + "@" + BuildConfig.GIT_REVISION);
    }

	/**
	 * Sets the client used by the lib
     *
	 * @param client client to use
	 */
	public static void setClient(Client client) {
        //logs which lib (and commit) is used
        Log.i(TAG, "Using " + BuildConfig.LIB_VERSION + "@" + BuildConfig.GIT_REVISION);
        sClient = client;
        //Add lib version information to the client so that it is included in crash reports
        sClient.addCrashExtraData(TAG, BuildConfig.LIB_VERSION + "@" + BuildConfig.GIT_REVISION);
    }

	public static Client getClient() {
		return sClient;
	}

	public static Application getApplicationContext() {
		return sApplicationContext;
	}

	public static void assertOnlyWhenNonProduction(boolean condition, @Nullable String message) {
		assertOnlyWhenNonProduction(condition, message, null);
	}

	public static void assertOnlyWhenNonProduction(boolean condition, @Nullable String message,
	                                               @Nullable Throwable cause) {
		if (!condition) {
			// Reads the client directly, so the client must already be set. Non-production builds
			// throw; production builds only log.
			if (!getClient().isProductionBuild()) {
				if (message != null && cause != null) {
					throw createAssertionError(message, cause);
				}

				if (message != null) {
					throw new AssertionError(message);
				}

				if (cause != null) {
					throw new AssertionError(cause);
				}

				throw new AssertionError();
			} else {
				// A fresh AssertionError is used when no cause is given, so the production log
				// always carries a stack trace.
				if (cause == null) {
					cause = new AssertionError();
				}

				Widgets.Log.e(TAG, "assert failed : " + message, cause);
			}
		}
	}

	/**
	 * Always throws and never returns. The return type only lets callers write "throw
	 * createAssertionError(...)". Below API 19 the message and cause are wrapped in an Exception
	 * instead.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static AssertionError createAssertionError(String message, Throwable cause) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// The (String, Throwable) constructor is only available from API 19.
			throw new AssertionError(message, cause);
		}

		throw new AssertionError(new Exception(message, cause));
	}
}

package me.tango.android;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import java.lang.reflect.Field;

/**
 * Libraries which represent central instance of widgets library. It is designed to keep single instance per each
 * widgets library so host app will be able to use single instance per each library.
 *
 * Library users must init library with {@link #initWith(Application, Client, Client.Logger)} before they can use any of the library.
 */
public class Widgets {

	private static final String TAG = "Widgets";

	private static Application sApplicationContext;
	private static Client sClient;
	/**
	 * Defaults to android.util.Log, so Log calls made before initWith still produce output.
	 */
	private static Client.Logger sLogger = new DefaultLogger();

	private static boolean sVerboseEnabled = false;

	private static final String TAG_CRASH_EXTRA = "widgets";

	/**
	 * Cached result of isAppBuildConfigDebug. Null means the lookup has not run yet.
	 */
	private static Boolean sBuildConfig = null;

	/**
	 * Initializes the library with the host application, client and logger.
	 *
	 * @param client
	 */
	public static void initWith(@NonNull Application applicationContext, @NonNull Client client, @NonNull Client.Logger logger) {
		// @NonNull is not enforced at runtime, so client and logger are checked explicitly.
		// applicationContext is not checked.
		if (client == null) {
			throw new NullPointerException("client cannot be null");
		}
		if (logger == null) {
			throw new NullPointerException("logger cannot be null");
		}
		String version = "develop-SNAPSHOT@b2d98852";
		android.util.Log.i(TAG, "Using " + version);

		// A second call replaces the application, client and logger set by the previous call.
		sApplicationContext = applicationContext;
		sClient = client;
		sLogger = logger;
		// The same version string that is logged above is attached to crash reports under the
		// "widgets" key.
		sClient.addCrashExtraData(TAG_CRASH_EXTRA, version);
	}

	/**
	 * Returns a field {@link Client}, which was put with {@link #initWith(Application, Client, Client.Logger)} method.
	 * If {@link #initWith(Application, Client, Client.Logger)} wasn't called before, this method will return null.
	 *
	 * @return field client
	 */
	public static Client getClient() {
		return sClient;
	}

	/**
	 * Returns an application context, which was put with {@link #initWith(Application, Client, Client.Logger)} method.
	 * If {@link #initWith(Application, Client, Client.Logger)} wasn't called before, this method will return null.
	 *
	 * @return application context
	 */
	public static Application getApplicationContext() {
		return sApplicationContext;
	}

	public static void setVerboseEnabled(boolean verboseEnabled) {
		sVerboseEnabled = verboseEnabled;
	}

	public static class DefaultLogger implements Client.Logger {

		@Override
		public void d(String tag, String text, Throwable t) {
			android.util.Log.d(tag, text, t);
		}

		@Override
		public void d(String tag, String text) {
			android.util.Log.d(tag, text);
		}

		@Override
		public void i(String tag, String text, Throwable t) {
			android.util.Log.i(tag, text, t);
		}

		@Override
		public void i(String tag, String text) {
			android.util.Log.i(tag, text);
		}

		@Override
		public void w(String tag, String text, Throwable t) {
			android.util.Log.w(tag, text, t);
		}

		@Override
		public void w(String tag, String text) {
			android.util.Log.w(tag, text);
		}

		@Override
		public void e(String tag, String text, Throwable t) {
			android.util.Log.e(tag, text, t);
		}

		@Override
		public void e(String tag, String text) {
			android.util.Log.e(tag, text);
		}
	}

	/**
	 * The lookup runs once. Later calls return the cached value, even for a different context.
	 * Example: package "com.example" reads com.example.BuildConfig.DEBUG.
	 */
	public static boolean isAppBuildConfigDebug(Context context) {
		if (sBuildConfig == null) {
			synchronized (Widgets.class) {
				if (sBuildConfig == null) {
					// reads the host app's BuildConfig.DEBUG via reflection
					try {
						Class clazz = Class.forName(context.getPackageName() + ".BuildConfig");
						Field debugField = clazz.getDeclaredField("DEBUG");
						// The field is static, so get(null) reads it. setAccessible allows the
						// read when the field is not public.
						debugField.setAccessible(true);
						sBuildConfig = (Boolean) debugField.get(null);
					} catch (Throwable e) {
						// Goes through Widgets.Log, so the tag becomes "Widgets.Widgets".
						Log.i(TAG, "Unable to get build config for " + context.getPackageName());
					}
					// Covers both a failed lookup and a null field value. Both cache false.
					if (sBuildConfig == null) {
						sBuildConfig = false;
					}
				}
			}
		}
		return sBuildConfig;
	}

	/**
	 * Prefixes every tag with "Widgets." and forwards to the current sLogger. Example: d("Cards",
	 * ...) logs under "Widgets.Cards".
	 */
	public static class Log {

		private static String getTag(String tag) {
			return "Widgets." + tag;
		}

		public static void d(String tag, String text) {
			sLogger.d(getTag(tag), text);
		}

		public static void d(String tag, String text, Throwable t) {
			sLogger.d(getTag(tag), text, t);
		}

		public static void i(String tag, String text) {
			sLogger.i(getTag(tag), text);
		}

		public static void i(String tag, String text, Throwable t) {
			sLogger.i(getTag(tag), text, t);
		}

		public static void e(String tag, String text) {
			sLogger.e(getTag(tag), text);
		}

		public static void e(String tag, String text, Throwable t) {
			sLogger.e(getTag(tag), text, t);
		}

		public static void w(String tag, String text) {
			sLogger.w(getTag(tag), text);
		}

		public static void w(String tag, String text, Throwable t) {
			sLogger.w(getTag(tag), text, t);
		}

		/**
		 * None of the d/i/w/e methods check this flag. Callers test it themselves.
		 */
		public static boolean isVerboseEnabled() {
			return sVerboseEnabled;
		}
	}
}

/*
 * Provides soft-keyboard helpers that check the context still leads to a live Activity before
 * asking the system InputMethodManager to show the keyboard for a view. hasRunningActivity walks
 * ContextWrapper chains to find that Activity. Hiding the keyboard skips that check and only logs
 * failures. The file also has a helper that removes a global layout listener only while its
 * observer is alive, and one that runs a Callable on a new thread and waits for it for a limited
 * time.
 */
package me.tango.android.chat.drawer.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import me.tango.android.Widgets;

public class Utils {
	private static final String TAG = "tango_widget.Utils";

	/**
	 * focuses the viewToFocus and opens keyboard
	 */
	public static void focusViewAndShowKeyboard(Context context, View viewToFocus) {
		if (!hasRunningActivity(context)) {
			Widgets.Log.w(TAG, "Trying to open keyboard when activity is closed");
			return;
		}
		viewToFocus.requestFocus();
		showKeyboardNoToggle(context, viewToFocus);
	}
	
	/**
	 * don't use if you're not sure that view got focus
	 */
	public static void showKeyboardNoToggle(Context context, View viewToFocus) {
		if (!hasRunningActivity(context)) {
			Widgets.Log.w(TAG, "Trying to open keyboard when activity is closed");
			return;
		}
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.showSoftInput(viewToFocus, 0);
	}

	public static void showKeyboard(Context context, View viewForInputEvents, boolean isMaximized) {
		if (!hasRunningActivity(context)) {
			Widgets.Log.w(TAG, "Trying to open keyboard when activity is closed");
			return;
		}
		try {
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
			// isMaximized true selects SHOW_FORCED and false selects SHOW_IMPLICIT; any exception
			// from the lookup or the call is only logged.
			imm.showSoftInput(viewForInputEvents, isMaximized ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT);
		} catch (Exception e) {
			Widgets.Log.e(TAG, e.getMessage());
		}
	}
	
	/**
	 * Recurses through base contexts. An Activity answers with !isFinishing(). A ContextWrapper
	 * passes the question to its base, unless the base is the wrapper itself, which ends the
	 * recursion. Any other context, such as the application context, yields false.
	 */
	public static boolean hasRunningActivity(Context context) {
		if (context instanceof Activity) {
			return !((Activity)context).isFinishing();
		}
		if (context instanceof ContextWrapper) {
			final ContextWrapper contextWrapper = ContextWrapper.class.cast(context);
			final Context base = contextWrapper.getBaseContext();
			if (base != context) {
				return hasRunningActivity(base);
			}
		}
		return false;
	}

	public static void hideKeyboard(Context context, View viewForInputEvents) {
		try {
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(viewForInputEvents.getWindowToken(), 0);
		} catch (Exception e) {
			Widgets.Log.e(TAG, e.getMessage());
		}
	}

	public static void removeGlobalLayoutListener(final ViewTreeObserver viewTreeObserver, final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
		// ViewTreeObserver methods throw IllegalStateException once the observer is no longer
		// alive, so a dead observer is left untouched.
		if (!viewTreeObserver.isAlive()) {
			return;
		}

		viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
	}
	
	/**
	 * Blocks the calling thread for up to timeout milliseconds. A timeout, an interrupt or an
	 * exception thrown by the callable all return defaultVal instead of propagating.
	 */
	public static <T> T callAsync(Callable<T> admins, T defaultVal, long timeout) {
		FutureTask<T> adminsFuture = new FutureTask<T>(admins);
		new Thread(adminsFuture).start();

		try {
			return adminsFuture.get(timeout, TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			return defaultVal;
		}
	}
}

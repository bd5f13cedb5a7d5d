package com.prisatro.app;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.regex.Pattern;

/**
 * Contract for a component that recognizes deeplinks through getPattern and then handles them:
 * from a full Uri, from a schemeless message target, or by opening them in the browser. Every
 * handling method returns whether the work was done.
 */
public interface AppComponentBuilder {
	/**
	 * @return Pattern object to match against any deeplinks handled by this app component.
	 */
	@NonNull Pattern getPattern();
	
	/**
	 * Handles an incoming deeplink
	 * 
	 * @param context The context called from.
	 * @param deeplink The deeplink to be handled by this component.
	 * 
	 * @return <code>true</code> if the deeplink was handled and <code>false</code> otherwise.
	 */
	boolean handleDeepLink(Context context, Uri deeplink);

	/**
	 * Handles a deeplink message target, given without a scheme.
	 * 
	 * @param context The context called from.
	 * @param deepLinkTarget A schemeless string representing the deeplink target.
	 * 
	 * @return <code>true</code> if the target was handled and <code>false</code> otherwise.
	 */
	boolean handleDeepLinkMessageTarget(Context context, String deepLinkTarget);

	/**
	 * Opens a deeplink inside the user's browser
	 * 
	 * @param context The context called from.
	 * @param deeplink The deeplink to open in the browser.
	 * 
	 * @return <code>true</code> if the deeplink opened in the browser and <code>false</code> otherwise.
	 */
	boolean openInBrowser(Context context, Uri deeplink);
}

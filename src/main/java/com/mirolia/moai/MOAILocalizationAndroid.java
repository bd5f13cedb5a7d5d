/*
 * Looks up localized text for an id by delegating to the application singleton's
 * getLocalizedAppName.
 */
package com.mirolia.moai;

import com.prisatro.call_base.TangoApplication;

public class MOAILocalizationAndroid {

	public static String getText(String aId) {
        return TangoApplication.getInstance().getLocalizedAppName(aId);
	}
}

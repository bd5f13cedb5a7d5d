/*
 * Native counterparts of AppStateService. Instance calls take the raw handle plus the wrapper,
 * which keeps the wrapper reachable while native code runs. The two event getters return a raw
 * notifier handle, with 0 meaning none.
 */
package com.prisatro.corefacade.appstate;

public class appstateJNI {
	public final static native void delete_AppStateService(long jarg1);
	public final static native void AppStateService_setUserLaunched(long jarg1, AppStateService jarg1_, boolean jarg2);
	public final static native void AppStateService_appComesToForeground(long jarg1, AppStateService jarg1_);
	public final static native void AppStateService_appScreenOff(long jarg1, AppStateService jarg1_);
	public final static native void AppStateService_appGoesToBackground(long jarg1, AppStateService jarg1_);
	public final static native boolean AppStateService_isAppInForeground(long jarg1, AppStateService jarg1_);
	public final static native long AppStateService_OnStateChangedToForegroundEvent(long jarg1, AppStateService jarg1_);
	public final static native long AppStateService_OnStateChangedToBackgroundEvent(long jarg1, AppStateService jarg1_);
}

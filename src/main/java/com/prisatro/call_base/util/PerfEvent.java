/*
 * Fixed set of startup timing events, each carrying the string that PerfStats logs and reports as
 * the event name.
 */
package com.prisatro.call_base.util;

public enum PerfEvent {
    APP_LOADING("load"),
    SPLASH_SCREEN_DISPLAYED("splash_screen_displayed"),

    TANGOAPP_ENSURE_INITIALIZED("TangoAppBase.ensureInitialized"),
    TANGOAPP_ATTACH_BASE_CONTEXT("TangoAppBase.attachBaseContext"),
    TANGO_APP_LOAD_NATIVE_LIBRARY("TangoAppBase.loadNativeLibrary"),
    CORE_MANAGER_INITIALIZE("CoreManager.initialize"),
    CLIENT_INIT_START("ClientInit.start"),
    CORE_MANAGER_START("CoreManager.start"),
    ;

    /**
     * Sent as the prf_event value.
     */
    private String name;

    private PerfEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}

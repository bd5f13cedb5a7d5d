/*
 * Checked exception for an initialization that failed because the UI and core versions differ.
 * Both constructors build the same message naming both versions, and one also keeps a cause.
 */
package com.prisatro.call_base;

public class VersionMismatchException extends Exception {
    public VersionMismatchException(String uiVersion, String coreVersion) {
        super(buildMessage(uiVersion, coreVersion));
    }

    public VersionMismatchException(String uiVersion, String coreVersion, Throwable throwable) {
        super(buildMessage(uiVersion, coreVersion), throwable);
    }

    private static String buildMessage(String uiVersion, String coreVersion) {
        return "Initialization failed due to UI/Runtime version mismatch: ui version=" + uiVersion + " core version=" + coreVersion;
    }


}

/*
 * Mutable holder of a flag that starts disabled and a retry count that starts at zero.
 */
package com.prisatro.call_base;

public class CallFlags {
    public boolean enabled = false;
    public int retryCount = 0;
}

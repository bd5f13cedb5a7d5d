/*
 * Lifecycle-state observer that also holds one HostContext, given at construction and returned
 * unchanged by getHost.
 */
package com.zalnomex.core.lifecycle;

public class ContextProviderObserver extends ActivityLifecycleState {

    private final HostContext host;

    public ContextProviderObserver(final HostContext host) {
        this.host = host;
    }

    public HostContext getHost() {
        return host;
    }
}

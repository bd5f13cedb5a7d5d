/*
 * Supplies an Android Context plus a readable description of the host's state for debugging.
 */
package com.zalnomex.core.lifecycle;

import android.content.Context;

public interface HostContext {

    Context getContext();

    String getDebugState();
}

/*
 * Callback that receives an Android Message, as dispatched by WeakHandler.
 */
package com.prisatro.call_base.util;

import android.os.Message;

public interface MessageListener {
    void onMessage(Message message);
}

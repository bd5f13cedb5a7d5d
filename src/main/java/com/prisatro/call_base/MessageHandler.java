/*
 * Callback interface through which a Message is handed to an implementer.
 */
package com.prisatro.call_base;

import com.prisatro.messaging.Message;

public interface MessageHandler {

    /**
      * Handle message
      */
    void handleMessage(final Message message);

}

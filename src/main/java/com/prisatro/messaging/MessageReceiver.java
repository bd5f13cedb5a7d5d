/*
 * Callback interface that takes one delivered Message per call.
 */
package com.prisatro.messaging;

public interface MessageReceiver {
	void receiveMessage(Message message);
}

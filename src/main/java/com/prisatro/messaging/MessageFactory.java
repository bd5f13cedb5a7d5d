package com.prisatro.messaging;

public interface MessageFactory {
	/**
	 * Returns an empty message for this type id, or null when the type is not one of this factory's.
	 */
	Message create(int type);
}

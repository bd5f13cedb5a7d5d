package com.prisatro.messaging;

/**
 * A message exchanged with the native core through MessageRouter: a type id and a payload carried
 * as bytes.
 */
public interface Message {
	int getType();

	byte[] serialize();

	/**
	 * Throws an Error when the bytes do not parse.
	 */
	void deserialize(byte[] data);
}

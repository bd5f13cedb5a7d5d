package com.prisatro.messaging;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.prisatro.xmpp.SessionMessages;

/**
 * A Message whose payload is a SessionMessages nano message. The type is the one in the payload's
 * base field, so a message built by a factory knows its type once deserialized.
 */
public class SerializableMessage<T extends MessageNano> implements Message {
	private final T m_payload;

	public SerializableMessage(T payload) {
		m_payload = payload;
	}

	public T payload() {
		return m_payload;
	}

	/**
	 * A base for a new outgoing message: the type id and the next sequence id of the router.
	 */
	protected static SessionMessages.Base makeBase(int type) {
		SessionMessages.Base base = new SessionMessages.Base();
		base.type = type;
		base.sequenceId = MessageRouter.getInstance().getNextSequenceId();
		return base;
	}

	@Override
	public int getType() {
		try {
			SessionMessages.Base base = (SessionMessages.Base) m_payload.getClass().getField("base").get(m_payload);
			return base.type;
		} catch (ReflectiveOperationException e) {
			throw new Error(e);
		}
	}

	@Override
	public byte[] serialize() {
		return MessageNano.toByteArray(m_payload);
	}

	@Override
	public void deserialize(byte[] data) {
		try {
			MessageNano.mergeFrom(m_payload, data);
		} catch (InvalidProtocolBufferNanoException e) {
			throw new Error(e.getMessage(), e);
		}
	}
}

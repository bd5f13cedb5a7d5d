/*
 * Keeps a process-wide set of MessageFactory objects under integer ids and builds a Message for a
 * type by asking each factory in turn until one returns non-null. All map access is synchronized
 * on the map.
 */
package com.prisatro.messaging;

import java.util.HashMap;
import java.util.Iterator;

public class MessageFactoryRegistry {
	private static Object s_lock = new Object();
	private static MessageFactoryRegistry s_instance = new MessageFactoryRegistry();
	
	public static MessageFactoryRegistry getInstance() {
		synchronized (s_lock) {
			if (s_instance == null) {
				s_instance = new MessageFactoryRegistry();
			}
			return s_instance;
		}
	}
	
	private int m_nextId;
	private HashMap<Integer, MessageFactory> m_factories = new HashMap<Integer, MessageFactory>();

	private MessageFactoryRegistry() {
	}
	
	public int registerFactory(MessageFactory factory) {
		synchronized (m_factories) {
        	// Ids start at 0 and only increase, so an id is not reused after unregisterFactory.
        	int id = m_nextId++;
        	m_factories.put(new Integer(id), factory);
        	return id;
    	}
	}
	
	public void unregisterFactory(int id) {
		synchronized (m_factories) {
			m_factories.remove(new Integer(id));
		}
	}
	
	/**
	 * Factories are tried in HashMap iteration order, not registration order; null when none
	 * builds the type or none is registered.
	 */
	public Message create(int msgType) {
		synchronized (m_factories) {
			Iterator<Integer> ids = m_factories.keySet().iterator();
		    while (ids.hasNext()) {
		    	MessageFactory next = m_factories.get(ids.next());
		    	Message msg = next.create(msgType);
		    	if (msg != null) {
		    		return msg;
		    	}
		    }
		}
		return null;
	}
}

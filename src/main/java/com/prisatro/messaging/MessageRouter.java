/*
 * Routes messages between Java receivers and native code. Outgoing messages are serialized and
 * handed to native post; incoming ones are pulled by one "MessageGetter" thread from native
 * getNextMessage, built through MessageFactoryRegistry and delivered to every receiver registered
 * under the message's target. After each delivery the thread waits until ack() or the ack timeout
 * before fetching again. initialize creates the singleton and starts the thread; shutdown stops,
 * joins and clears it.
 */
package com.prisatro.messaging;

import com.prisatro.util.Log;
import com.prisatro.util.LogModule;

import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MessageRouter {
	/**
	 * Filled by native getNextMessage: target string for receiver lookup, type id and serialized
	 * payload.
	 */
	public static final class GNMResult {
		public String m_target;
		public int m_type;
		public byte[] m_payload;
	}
	
	// singleton instance
	private static MessageRouter s_instance;
	
    /**
     * Guards the ack timeout, the ack and background flags and the condition; being reentrant, it
     * lets a receiver call ack() on the getter thread, which already holds it during dispatch.
     */
    private final Lock m_lock;
    private final Condition m_condition;
	private long m_ackTimeoutMilliseconds;
	private boolean m_enteredBackgroundFlag;
	private boolean m_ackReceived;
	
	private ReceiverTable m_receivers;
	private MessageGetterThread m_thread;
	
	public void stop() {
		m_thread.setStopped();
		try {
			m_thread.join();
		} catch (InterruptedException e) {
			// Ignore
		}
	}
	
	private native void post(String target, int type, byte[] message);
	private native GNMResult getNextMessage();
	public native String getMessageName(int msgType);
	public native long getNextSequenceId();

	//Set the timeout interval for waiting for ACK of previous message
	public void setAckTimeout(long timeoutMilliseconds) {
		m_lock.lock();
		m_ackTimeoutMilliseconds = timeoutMilliseconds;
		m_lock.unlock();
	}
	
	// This method must be called after message processed >>
	// the thread is waken up, and continue to get the next message
	public void ack() {
		m_lock.lock();
		try {
			// Set before signalling so an ack arriving during dispatch, before the wait starts,
			// lets the getter thread skip the wait.
			m_ackReceived = true;
			m_condition.signalAll();
		} finally {
			m_lock.unlock();
		}
	}
	
	/**
	 * The flag is cleared whenever a message is taken, so it only affects the report if set while
	 * the getter thread waits for that message's ack.
	 */
	public void enterBackground() {
		Log.log(Log.DEBUG, LogModule.messaging, "MessageRouter:enterBackground()");
		m_lock.lock();
		m_enteredBackgroundFlag = true;//If we entered the background state, this flag is true
		m_lock.unlock();
	}

	public static MessageRouter getInstance() {
		if (s_instance == null) {
			initialize();
		}
		return s_instance;
	}

	public static void initialize() {
		Log.log(Log.DEBUG, LogModule.messaging, "JAVA: Initializing MessageRouter.");
		if (s_instance != null) {
			Log.log(Log.DEBUG, LogModule.messaging, "JAVA: MessageRouter already initialized");
			return;
		}
		s_instance = new MessageRouter();
		s_instance.m_thread.start();
	}

	public static void shutdown() {
		MessageRouter instanceBackup = s_instance; // copy reference to the single instance
		if (instanceBackup == null) {
			// already shutdown
			return;
		}
		instanceBackup.stop();
		// give GC a chance to destroy the object :)
		s_instance = null;
	}

	public void postMessage(String recipient, Message message) {
		post(recipient, message.getType(), message.serialize());
	}

	/**
	 * Keyed by this string, which dispatch compares with each message's target; a receiver added
	 * twice is called twice, and removal drops one entry.
	 */
	public void registerReceiver(String sender, MessageReceiver receiver) {
		synchronized (m_receivers) {
			m_receivers.add(sender, receiver);
		}
	}
	
	public void unregisterReceiver(String sender, MessageReceiver receiver) {
		synchronized (m_receivers) {
			m_receivers.remove(sender, receiver);
		}
	}
	
	public MessageRouter() {
		m_lock = new ReentrantLock();
		m_condition = m_lock.newCondition();
		
		m_ackTimeoutMilliseconds = 0;//do not wait for ack
		m_enteredBackgroundFlag = false;
		
		m_receivers = new ReceiverTable();
		m_thread = new MessageGetterThread();
	}
	
	private class ReceiverVector {
		private Vector<MessageReceiver> m_vector;
		
		ReceiverVector() {
			m_vector = new Vector<MessageReceiver>();
		}
		
		void add(MessageReceiver receiver) {
			m_vector.add(receiver);
		}
		
		void remove(MessageReceiver receiver) {
			m_vector.remove(receiver);
		}
		
		int size() {
			return m_vector.size();
		}
		
		MessageReceiver elementAt(int index) {
			return m_vector.elementAt(index);
		}
	}

	private class ReceiverTable {
		private HashMap<String, ReceiverVector> m_map;
		
		ReceiverTable() {
			m_map = new HashMap<String, ReceiverVector>();
		}
		
		void add(String sender, MessageReceiver receiver) {
			ReceiverVector vector;
			if (m_map.containsKey(sender)) {
				vector = m_map.get(sender);
			} else {
				vector = new ReceiverVector();
				m_map.put(sender, vector);
			}
			vector.add(receiver);
		}
		
		void remove(String sender, MessageReceiver receiver) {
			if (!m_map.containsKey(sender)) {
				return;
			}
			m_map.get(sender).remove(receiver);
		}
		
		ReceiverVector getInterested(String sender) {
			if (!m_map.containsKey(sender)) {
				return null;
			}
			return m_map.get(sender);
		}
	}
	
	private class MessageGetterThread extends Thread {
		private boolean m_running;
		
		public MessageGetterThread() {
			super("MessageGetter");
			m_running = true;
		}
		
		@Override
		public void run() {
			while (isRunning()) {
				Log.log(Log.DEBUG, LogModule.messaging, "waiting for message...");
				GNMResult resultParams = s_instance.getNextMessage();
				Log.log(Log.DEBUG, LogModule.messaging, "MessageRouter: Got message target=" + resultParams.m_target + "; type=" + resultParams.m_type);
				final Message msg = parseMessage(resultParams);
				// Messages that cannot be built are dropped with no dispatch and no ack wait.
				if (msg != null) {
					s_instance.m_lock.lock();
					m_enteredBackgroundFlag = false; //if we get a message, it must be not in background;
					m_ackReceived = false;
					try {
						dispatchMessage(resultParams.m_target, msg);
						// If a receiver acked during dispatch the wait is skipped and nanos keeps
						// the full timeout: 500 ms stays 500,000,000 and the wake-up branch runs,
						// while the default 0 stays 0 and the timeout branch runs.
						long nanos = TimeUnit.MILLISECONDS.toNanos(m_ackTimeoutMilliseconds);

						Log.log(Log.DEBUG, LogModule.messaging, "waiting "+msg +"....");
						if (!m_ackReceived) {
							// Releases m_lock while waiting, which lets ack(), enterBackground()
							// and setAckTimeout() from other threads get in; returns the time
							// left, zero or less on timeout.
							nanos = m_condition.awaitNanos(nanos);
						}
						if (nanos <= 0) {
							//TIMEOUT
							if(m_enteredBackgroundFlag) {
								//If we entered the background state, It's ok.
								Log.log(Log.ERROR, LogModule.messaging, "MessageRouter: TIMEOUT: ack not received after app entered background, ignore this.");
							} else {
								//Not in background state -->report the unhandled message.
								Log.log(Log.ERROR, LogModule.messaging, "MessageRouter: TIMEOUT: ack not received, contiue to get next message. "+ msg);
							}
						} else {
							Log.log(Log.DEBUG, LogModule.messaging, "MessageRouter: wake up by ack, continue to get next message.");
						}
					} catch (InterruptedException e) {
						Log.log(Log.ERROR, LogModule.messaging, "MessageRouter: the waiting for ack is interrupted");
					} finally {
						s_instance.m_lock.unlock();
					}
				}

			}
		}

		/**
		 * Null for a missing payload, a type no factory builds, or a payload whose deserialize
		 * throws an Error.
		 */
		private Message parseMessage(GNMResult resultParams) {
			if (resultParams.m_payload == null) {
				Log.log(Log.ERROR, LogModule.messaging, "MessageRouter: Cannot parse null message payload.");
				return null;
			} else {
				Message msg = MessageFactoryRegistry.getInstance().create(resultParams.m_type);
				if (msg == null) {
					return null;
				} else {
					try {
						msg.deserialize(resultParams.m_payload);
					} catch (Error e) {
						Log.log(Log.ERROR, LogModule.messaging, "MessageRouter: Error parsing message type " + resultParams.m_type + ": " + e.getMessage());
						return null;
					}
				}
				return msg;
			}
		}
		
		private void dispatchMessage(String target, Message message) {
			ReceiverVector receivers;
			MessageReceiver[] snapshot = null;
			
            // Only the lookup and a copy of the sender's vector hold the table lock. Delivery
            // then walks the copy without it.
            synchronized (s_instance.m_receivers) {
            	receivers = s_instance.m_receivers.getInterested(target);
            	if (receivers != null) {
            		snapshot = receivers.m_vector.toArray(new MessageReceiver[0]);
            	}
            }
            
			if (receivers != null) {
				Log.log(Log.DEBUG, LogModule.messaging, "Message '" + message + "' dispatched to " + target);
				for (int i = 0; i < snapshot.length; i++) {
					snapshot[i].receiveMessage(message);
				}
			}
		}

		/**
		 * Signalling wakes a thread waiting for an ack at once; the loop then ends before its next
		 * fetch.
		 */
		public void setStopped() {
			synchronized (this) {
				m_running = false; 
				m_lock.lock();
				try {
					m_condition.signal();
				} finally {
					m_lock.unlock();
				}
			}
		}
		
		private boolean isRunning() {
			synchronized (this) {
				return m_running; 
			}
		}

	}


}

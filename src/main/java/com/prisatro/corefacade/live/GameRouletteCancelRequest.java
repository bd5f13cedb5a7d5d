/*
 * Creates and inspects a request to cancel a roulette game given by stream id and game id. create
 * wraps the pointer from liveJNI or returns null for 0. The inherited get gives the boolean
 * result, and getResponseCode maps the native int to this class's own RequestResponseCode.
 */
package com.prisatro.corefacade.live;

public class GameRouletteCancelRequest extends GameRequestBool {
	public GameRouletteCancelRequest(long swigCPtr, boolean swigCMemOwnDerived) {
		// GameRequestBool owns the upcast pointer, and this class's ownership follows the
		// argument.
		super(liveJNI.GameRouletteCancelRequest_SWIGSmartPtrUpcast(swigCPtr), true);
		this.swigCMemOwnDerived = swigCMemOwnDerived;
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(GameRouletteCancelRequest obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				liveJNI.delete_GameRouletteCancelRequest(swigCPtr);
			}
			swigCPtr = 0;
		}
		// Runs only after this class's pointer is released, so a repeated delete reaches the base
		// with this layer already at zero.
		super.delete();
	}

	private transient boolean swigCMemOwnDerived;
	private transient long swigCPtr;

	public static GameRouletteCancelRequest create(String stream_id, long game_id) {
		long cPtr = liveJNI.GameRouletteCancelRequest_create(stream_id, game_id);
		return (cPtr == 0) ? null : new GameRouletteCancelRequest(cPtr, true);
	}

	/**
	 * Codes are numbered from 0, so OK is 0 and FAILED_WRONG_GAME_STATE is 4. This enum has five
	 * codes, while the bet request's enum of the same name has eight.
	 */
	public enum RequestResponseCode {
		OK, FAILED_GENERAL, FAILED_UNAUTHORIZED, FAILED_WRONG_STREAM_ID, FAILED_WRONG_GAME_STATE;

		public final int swigValue() {
			return swigValue;
		}

		/**
		 * For example, 2 maps to FAILED_UNAUTHORIZED by index, and 5 or more throws
		 * IllegalArgumentException.
		 */
		public static RequestResponseCode swigToEnum(int swigValue) {
			RequestResponseCode[] swigValues = RequestResponseCode.class.getEnumConstants();
			if (swigValue < swigValues.length && swigValue >= 0
					&& swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
			for (RequestResponseCode swigEnum : swigValues)
				if (swigEnum.swigValue == swigValue)
					return swigEnum;
			throw new IllegalArgumentException("No enum " + RequestResponseCode.class + " with value "
					+ swigValue);
		}

		private RequestResponseCode() {
			this.swigValue = SwigNext.next++;
		}

		private RequestResponseCode(int swigValue) {
			this.swigValue = swigValue;
			SwigNext.next = swigValue + 1;
		}

		private RequestResponseCode(RequestResponseCode swigEnum) {
			this.swigValue = swigEnum.swigValue;
			SwigNext.next = this.swigValue + 1;
		}

		private final int swigValue;

		private static class SwigNext {
			private static int next = 0;
		}
	}

	public RequestResponseCode getResponseCode() {
		// A native code outside 0 to 4 ends in IllegalArgumentException.
		return RequestResponseCode.swigToEnum(liveJNI.GameRouletteCancelRequest_getResponseCode(swigCPtr, this));
	}

}

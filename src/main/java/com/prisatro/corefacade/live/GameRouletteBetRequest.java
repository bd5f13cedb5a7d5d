/*
 * Creates and inspects a bet on a roulette game. create passes the stream id, game id and bet
 * value to liveJNI and wraps the pointer, giving null for 0. The inherited get gives the boolean
 * result, and getResponseCode maps the native int to RequestResponseCode.
 */
package com.prisatro.corefacade.live;

public class GameRouletteBetRequest extends GameRequestBool {
	public GameRouletteBetRequest(long swigCPtr, boolean swigCMemOwnDerived) {
		// The upcast pointer goes to GameRequestBool with ownership true, and that constructor
		// upcasts it again for IGameRequest.
		super(liveJNI.GameRouletteBetRequest_SWIGSmartPtrUpcast(swigCPtr), true);
		this.swigCMemOwnDerived = swigCMemOwnDerived;
		this.swigCPtr = swigCPtr;
	}

	public static long getCPtr(GameRouletteBetRequest obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwnDerived) {
				swigCMemOwnDerived = false;
				liveJNI.delete_GameRouletteBetRequest(swigCPtr);
			}
			swigCPtr = 0;
		}
		// Continues into GameRequestBool.delete, which releases its pointer and then the
		// IGameRequest one.
		super.delete();
	}

	private transient boolean swigCMemOwnDerived;
	private transient long swigCPtr;

	public static GameRouletteBetRequest create(String stream_id, long game_id, int value) {
		long cPtr = liveJNI.GameRouletteBetRequest_create(stream_id, game_id, value);
		return (cPtr == 0) ? null : new GameRouletteBetRequest(cPtr, true);
	}

	/**
	 * Codes are numbered from 0 in declaration order, so OK is 0 and FAILED_WRONG_GAME_STATE is 7.
	 * The same-named code in GameRouletteCancelRequest is 4, so ints must not be compared across
	 * the two enums.
	 */
	public enum RequestResponseCode {
		OK, FAILED_GENERAL, FAILED_UNAUTHORIZED, FAILED_WRONG_STREAM_ID, FAILED_EXCEED_GAME_LIMIT, FAILED_UNSUFFICIENT_BALANCE, FAILED_WRONG_GAME_ID, FAILED_WRONG_GAME_STATE;

		public final int swigValue() {
			return swigValue;
		}

		/**
		 * Uses the index fast path, then a linear scan, and throws IllegalArgumentException for an
		 * unknown code such as 8.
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
		// A native code outside 0 to 7 ends in IllegalArgumentException.
		return RequestResponseCode.swigToEnum(liveJNI.GameRouletteBetRequest_getResponseCode(swigCPtr, this));
	}

}

/*
 * Lists why a roulette game was cancelled, numbered from 0 in declaration order: BY_STREAMER 0,
 * STREAM_TERMINATED 1, NO_PLAYERS 2. GameRouletteCancelledEventRecord.reason converts the native
 * int through swigToEnum.
 */
package com.prisatro.corefacade.live;

public enum GameRouletteCancelReason {
	BY_STREAMER, STREAM_TERMINATED, NO_PLAYERS;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * A value of 1 resolves through the index fast path to STREAM_TERMINATED, while 3 fails both
	 * the index and the scan and throws.
	 */
	public static GameRouletteCancelReason swigToEnum(int swigValue) {
		GameRouletteCancelReason[] swigValues = GameRouletteCancelReason.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (GameRouletteCancelReason swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + GameRouletteCancelReason.class + " with value "
				+ swigValue);
	}

	private GameRouletteCancelReason() {
		this.swigValue = SwigNext.next++;
	}

	/**
	 * Sets the next default value to one past this one, so a later constant without an argument
	 * continues the sequence.
	 */
	private GameRouletteCancelReason(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	private GameRouletteCancelReason(GameRouletteCancelReason swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}

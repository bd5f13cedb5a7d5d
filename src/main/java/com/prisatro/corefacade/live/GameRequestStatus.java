/*
 * Lists the four states of a game request. Constants are numbered from 0 in declaration order, so
 * NOTSTARTED is 0, INPROGRESS 1, SUCCESS 2 and ERROR 3.
 */
package com.prisatro.corefacade.live;

public enum GameRequestStatus {
	NOTSTARTED, INPROGRESS, SUCCESS, ERROR;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * The value is first tried as an array index, so 2 returns SUCCESS at once. Otherwise every
	 * constant is scanned, and an unmatched value such as 7 or -1 throws IllegalArgumentException.
	 */
	public static GameRequestStatus swigToEnum(int swigValue) {
		GameRequestStatus[] swigValues = GameRequestStatus.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (GameRequestStatus swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + GameRequestStatus.class + " with value " + swigValue);
	}

	private GameRequestStatus() {
		this.swigValue = SwigNext.next++;
	}

	/**
	 * After a constant with explicit value 5, the next default constant would get 6.
	 */
	private GameRequestStatus(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	private GameRequestStatus(GameRequestStatus swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	/**
	 * The counter sits in a nested class because an enum constructor may not read the enum's own
	 * static fields.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}

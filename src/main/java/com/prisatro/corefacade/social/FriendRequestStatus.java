/*
 * Maps native friend-request status integers to Java constants and back through swigValue and
 * swigToEnum.
 */
package com.prisatro.corefacade.social;

public enum FriendRequestStatus {
	/**
	 * With no explicit values, the counter numbers the constants 0 to 3 in declaration order, so
	 * each value equals its ordinal.
	 */
	WaitingForResponse,
	Approved,
	Declined,
	Invalid;

	public final int swigValue() {
		return swigValue;
	}

	public static FriendRequestStatus swigToEnum(int swigValue) {
		FriendRequestStatus[] swigValues = FriendRequestStatus.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (FriendRequestStatus swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + FriendRequestStatus.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private FriendRequestStatus() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private FriendRequestStatus(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private FriendRequestStatus(FriendRequestStatus swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	/**
	 * The counter lives in a nested class because an enum constructor cannot read the enum's own
	 * non-constant static fields.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}

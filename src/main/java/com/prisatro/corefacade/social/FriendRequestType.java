/*
 * Maps native friend-request type integers to Java constants and back through swigValue and
 * swigToEnum.
 */
package com.prisatro.corefacade.social;

public enum FriendRequestType {
	NoRequest,
	InRequest,
	OutRequest,
	OutRequestFailed;

	public final int swigValue() {
		return swigValue;
	}

	public static FriendRequestType swigToEnum(int swigValue) {
		FriendRequestType[] swigValues = FriendRequestType.class.getEnumConstants();
		// Values run from 0 to 3, so the index lookup finds every valid value; for example, 2
		// gives OutRequest. Any other value falls through to the scan and throws.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (FriendRequestType swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + FriendRequestType.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private FriendRequestType() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private FriendRequestType(int swigValue) {
		this.swigValue = swigValue;
		// An explicit value resets the counter, so later implicit constants continue from it.
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private FriendRequestType(FriendRequestType swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}

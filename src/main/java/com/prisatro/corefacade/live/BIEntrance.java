/*
 * Four entry points whose int codes cross to native code. FromViewerList sets 0 and the rest
 * continue from it, so FromEvent is 1, FromPublisherAvatar 2 and FromTopGifters 3.
 */
package com.prisatro.corefacade.live;

public enum BIEntrance {
	FromViewerList(0),
	FromEvent,
	FromPublisherAvatar,
	FromTopGifters;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Example: code 2 indexes FromPublisherAvatar, whose code is 2, so no scan is needed; code 7
	 * misses both the index and the scan and throws.
	 */
	public static BIEntrance swigToEnum(int swigValue) {
		BIEntrance[] swigValues = BIEntrance.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (BIEntrance swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + BIEntrance.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private BIEntrance() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private BIEntrance(int swigValue) {
		// Moves the counter past the given code, so the next constant without an argument takes
		// the following number; after FromViewerList(0) the counter is 1.
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private BIEntrance(BIEntrance swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}

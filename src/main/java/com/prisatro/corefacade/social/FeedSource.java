/*
 * Maps native feed-source integers to Java constants and back: swigToEnum turns a native value
 * into a constant, and swigValue gives the reverse.
 */
package com.prisatro.corefacade.social;

public enum FeedSource {
	/**
	 * All(0) sets the counter to 1, so the following constants get 1 through 4 in order; for
	 * example, ProfilePage is 4.
	 */
	All(0),
	Friends,
	Channels,
	FeedSourceCountWithTimelineWindow,
	ProfilePage;

	public final int swigValue() {
		return swigValue;
	}

	public static FeedSource swigToEnum(int swigValue) {
		FeedSource[] swigValues = FeedSource.class.getEnumConstants();
		// The fast path indexes by value when that slot holds the same value. Otherwise the code
		// scans, and unmatched values such as 5 or -1 throw.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (FeedSource swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + FeedSource.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private FeedSource() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private FeedSource(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private FeedSource(FeedSource swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		private static int next = 0;
	}
}

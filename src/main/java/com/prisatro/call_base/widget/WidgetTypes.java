/*
 * Holds the enums for widget content categories and for the destinations a widget can target.
 */
package com.prisatro.call_base.widget;

public final class WidgetTypes {

	public enum Category {
		CATEGORY_SURPRISES,
		CATEGORY_GAMES,
		CATEGORY_FILTERS,
		CATEGORY_MUSIC,
		CATEGORY_STICKERS;
	}

	public enum Destination {
		STORE,
		CALL,
		TC;
	}
}

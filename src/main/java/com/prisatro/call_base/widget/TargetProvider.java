/*
 * Reports which WidgetTypes.Destination the implementing object targets.
 */
package com.prisatro.call_base.widget;

public interface TargetProvider {
	WidgetTypes.Destination getTargetType();
}

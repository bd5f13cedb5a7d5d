/*
 * Callbacks for videomail arrivals and updates, keyed by WidgetTypes.Category; an arrival also
 * carries index, sender, viewed flag and an optional extra.
 */
package com.prisatro.call_base.widget;

public interface VideomailEventListener {

	void onVideomailReceived(WidgetTypes.Category category, long index, String videomailUrl, String thumbnailUrl, String sourceAccountId, boolean viewed, String message, @android.support.annotation.Nullable Object extra);

	void onVideomailUpdated(WidgetTypes.Category category, String videomailUrl, String thumbnailUrl);
}

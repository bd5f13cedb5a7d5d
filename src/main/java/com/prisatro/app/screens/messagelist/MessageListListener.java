/*
 * Callbacks telling a view its list was invalidated or its summary updated.
 */
package com.prisatro.app.screens.messagelist;

public interface MessageListListener {
    void onListInvalidated();
    void onSummaryUpdated(int position);
}

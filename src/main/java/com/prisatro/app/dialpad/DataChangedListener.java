/*
 * Callback that the dialpad adapters fire after refreshing their data.
 */
package com.prisatro.app.dialpad;

public interface DataChangedListener {
    void onDataChanged();
}

/*
 * Adapts a no-argument lambda to SwipeRefreshLayout's refresh listener, invoking it on each
 * refresh.
 */
package com.prisatro.app.live.leaderboard

import android.support.v4.widget.SwipeRefreshLayout

internal class RefreshCallbackAdapter(private val function: () -> Unit) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        function()
    }
}

/*
 * Contract for a view that renders one bonus status snapshot per call.
 */
package com.prisatro.app.live.blps.presentation

interface BlpsStatusMvpView {

    fun showStatus(displayInfo: BlpsStatusDisplayInfo)
}

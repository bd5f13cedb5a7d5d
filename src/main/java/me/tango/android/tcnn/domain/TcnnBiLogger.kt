/*
 * Analytics callbacks for a TCNN message being received, displayed, having its CTA clicked, or
 * cancelled.
 */
package me.tango.android.tcnn.domain

interface TcnnBiLogger {
    fun logTcnnMessageReceived(message: TcnnMessage)
    fun logTcnnMessageDisplayed(message: TcnnMessage)
    fun logTcnnMessageCtaClicked(message: TcnnMessage)
    fun logTcnnMessageCancelled(message: TcnnMessage)
}

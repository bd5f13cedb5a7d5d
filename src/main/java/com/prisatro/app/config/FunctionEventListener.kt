/*
 * Adapts a function to an event listener, invoking it on each event.
 */
package com.prisatro.app.config

import com.prisatro.app.uievent.ProvidedEventListener

internal class FunctionEventListener(private val function: () -> Any?) : ProvidedEventListener.EventListener {

    override fun onEvent() { function.invoke() }

}

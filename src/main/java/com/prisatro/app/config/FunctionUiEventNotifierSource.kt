/*
 * Adapts a function to a notifier provider; each request calls the function and casts its result
 * to a notifier.
 */
package com.prisatro.app.config

import com.prisatro.app.uievent.ProvidedEventListener
import com.prisatro.corefacade.util.UIEventNotifier

internal class FunctionUiEventNotifierSource(private val function: () -> Any?) : ProvidedEventListener.UIEventNotifierProvider {

    /**
     * The function must return a UIEventNotifier; a null or other value makes this cast throw.
     */
    override fun getUiEventNotifier(): UIEventNotifier = function.invoke() as UIEventNotifier

}

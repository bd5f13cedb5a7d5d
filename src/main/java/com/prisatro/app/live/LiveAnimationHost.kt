/*
 * Declares the host contract for big animations that also exposes a message text view.
 */
package com.prisatro.app.live

import android.widget.TextView
import me.tango.android.biganimation.view.BigAnimationHost

interface LiveAnimationHost : BigAnimationHost {
    val animationMessageTextView: TextView
}

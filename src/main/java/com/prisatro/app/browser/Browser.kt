package com.prisatro.app.browser

interface Browser {
    /**
     * options may be null, so implementations must accept a missing BiowserParams.
     */
    fun open(url: String, options: BrowserParams?): Boolean
}

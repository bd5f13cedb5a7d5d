package com.prisatro.app.browser

interface Browser {
    /**
     * options may be null, so implementations must accept a missing BrowserOptions.
     */
    fun open(url: String, options: BrowserOptions?): Boolean
}

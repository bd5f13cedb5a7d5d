package com.prisatro.app.analytics

import com.prisatro.corefacade.logger.KeyValueCollection

/* Helper to build a KeyValueCollection with a builder block */
object KeyValueCollectionHelper {
    /**
     * Inline: the block configures a fresh collection, and no lambda object is allocated.
     */
    inline fun create(receiver: KeyValueCollection.() -> Unit): KeyValueCollection {
        return KeyValueCollection.create().apply(receiver)
    }
}

/*
 * Describes a feed filter by name, banner and tags; equality and hashing look only at the tag
 * list, in order.
 */
package com.prisatro.app.live.model

import android.text.TextUtils

class TaggedFeedsFilter(
    val name: String,
    val bannerImageUrl: String,
    val tags: List<String>
) {
    // Comma-joined tags, computed once on first use
    private val key: String by lazy {
        // For tags [news, sport] the key is news,sport.
        TextUtils.join(",", tags.toList())
    }

    fun key(): String {
        return key
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as TaggedFeedsFilter

        return tags == other.tags
    }

    override fun hashCode(): Int {
        return tags.hashCode()
    }

    companion object
}

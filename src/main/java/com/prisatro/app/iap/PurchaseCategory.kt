package com.prisatro.app.iap

/**
 * The kind of a coin offer as the core names it; first-time-buy offers are hidden from users
 * who already hold more coins than the configured value.
 */
enum class PurchaseCategory(val isFirstTimeBuy: Boolean) {
    REGULAR(false),
    FIRST_TIME_BUY(true);

    companion object {
        /** Unknown or missing names are regular offers. */
        @JvmStatic
        fun fromString(category: String?): PurchaseCategory =
                values().firstOrNull { it.name.equals(category, ignoreCase = true) } ?: REGULAR
    }
}

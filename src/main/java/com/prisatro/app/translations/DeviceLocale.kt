package com.prisatro.app.translations

import java.util.Locale

/**
 * Returns current device locale as String in format: "<ISO 639-1 language code>_<ISO 3166-1 country code>", e.g. "en_US, ru_RU,
 * etc."
 */
fun getDeviceLocaleStringForTranslationsApi(): String {
    val currentLocale: Locale? = Locale.getDefault()
    return if (currentLocale != null) {
        "${currentLocale.language ?: ""}_${currentLocale.country ?: ""}"
    } else {
        ""
    }
}

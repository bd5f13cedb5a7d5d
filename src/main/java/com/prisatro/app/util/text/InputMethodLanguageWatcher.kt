package com.prisatro.app.util.text

import android.content.Context
import android.os.Build
import android.support.v4.util.ArrayMap
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager

/**
 * A helper class that watches for the changes in Editable and tracks the input method languages
 * the user used. Then you may use [getMostFrequentLanguage] to find the most commonly type-in language.
 */
class InputMethodLanguageWatcher(context: Context) : TextWatcher {
    private val imm: InputMethodManager? = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    /** A map from input language to the number of characters typed in it */
    private val countByLang: MutableMap<String, Int> = ArrayMap<String, Int>()

    /**
     * Reset all previously tracked languages and counters. As a result [getMostFrequentLanguage] will return null
     */
    fun reset() {
        countByLang.clear()
    }

    /**
     * Returns the language part of the most commonly type-in input method language, or null, if nothing was type-in so far.
     */
    fun getMostFrequentLanguage(): String? {
        var languageCode: String? = null
        var maxCount = -1
        for ((language, count) in countByLang) {
            // The strict comparison keeps the first entry met on ties, and starting at -1 lets any
            // stored count win.
            if (count > maxCount) {
                languageCode = language
                maxCount = count
            }
        }
        // Counts are kept per full tag, so "en_US" with 3 and "en-GB" with 2 are not summed:
        // "en_US" wins and "en" is returned.
        return languageCode?.let { getLanguageFromLocaleString(it) }
    }

    override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
        // Without the service no language can be read, so nothing is counted.
        if (imm == null) {
            return
        }

        // Count only inserted text
        val charInserted = count - before
        if (charInserted <= 0) {
            return
        }

        // Text typed while no input method subtype is reported is not counted.
        getCurrentInputLanguage()?.let { language ->
            countByLang[language] = (countByLang[language] ?: 0) + charInserted
        }
    }

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    private fun getCurrentInputLanguage(): String? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // API 24 provides languageTag
                imm?.currentInputMethodSubtype?.let { subtype ->
                    subtype.languageTag.takeIf { !TextUtils.isEmpty(it) } // languageTag could be empty
                            ?: subtype.locale // fall back to locale
                }
            } else {
                imm?.currentInputMethodSubtype?.locale
            }

    private companion object {
        /**
         * Returns a language part of a locale [String]. If input could not be split, will return it as is.
         */
        private fun getLanguageFromLocaleString(locale: String): String {
            // For a locale string, the separator is either "_" or "-". We need to split it
            // at the separator to get the language part, e.g., "en" from "en_US" and "en-US".
            var separatorIndex = locale.indexOf('_')
            // An underscore takes precedence, and a hyphen is looked for only when there is no
            // underscore.
            if (separatorIndex < 0) {
                separatorIndex = locale.indexOf('-')
            }
            return if (separatorIndex >= 0) {
                locale.substring(0, separatorIndex)
            } else {
                locale
            }
        }
    }
}

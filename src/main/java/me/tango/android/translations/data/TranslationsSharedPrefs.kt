/*
 * Stores which languages are set for automatic translation in a private SharedPreferences file. An
 * in-memory set is loaded lazily on first use and serves every later read. Both methods are
 * synchronized on the instance, and each change is written back asynchronously with apply.
 */
package me.tango.android.translations.data

import android.content.Context
import android.content.SharedPreferences
import android.support.v4.util.ArraySet
import me.tango.android.translations.domain.Language
import me.tango.android.translations.domain.TranslationsPreferences

class TranslationsSharedPrefs(context: Context) : TranslationsPreferences {

    private val appContext = context.applicationContext

    private val prefs: SharedPreferences by lazy {
        appContext.getSharedPreferences("translations_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Filled only once from disk; a null stored set leaves the set empty.
     */
    private val autoTranslatedLangs by lazy {
        LinkedHashSet<String>().apply {
            prefs.getStringSet(autoTranslatedLangsPref, emptySet())?.let { addAll(it) } }
    }

    @Synchronized
    override fun isAutoTranslatedLanguage(lang: Language)= autoTranslatedLangs.contains(lang)

    @Synchronized
    override fun setAutoTranslationForLanguage(lang: Language, isAutoTranslated: Boolean) {
        if (isAutoTranslated) autoTranslatedLangs.add(lang) else autoTranslatedLangs.remove(lang)

        // A fresh ArraySet copy is handed to the editor, so later changes to the live set cannot
        // alter the pending write.
        prefs.edit().putStringSet(autoTranslatedLangsPref, ArraySet(autoTranslatedLangs)).apply()
    }

    private companion object {
        private const val prefsName = "translations_prefs"
        private const val autoTranslatedLangsPref = "auto_translated_langs"
    }
}

/*
 * Supplies the user's main language, which may be null.
 */
package me.tango.android.translations.domain

interface UserLanguagesRepository {

    fun mainLanguage(): Language?

}

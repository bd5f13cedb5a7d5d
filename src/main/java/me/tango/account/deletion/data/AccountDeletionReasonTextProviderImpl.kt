/*
 * Turns a numeric account deletion reason into display text, optionally in a locale other than the
 * device's. The reason id is mapped to a string resource id. The text is then read either from the
 * context's own resources or, when a locale is given, from resources built for that locale. Those
 * per-locale resources are stored in a map and reused on later calls.
 */
package me.tango.account.deletion.data

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import me.tango.account.deletion.R
import me.tango.account.deletion.domain.AccountDeletionReasonTextProvider
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Provider of the texts of account deletion reasons.
 */
class AccountDeletionReasonTextProviderImpl(private val context: Context) : AccountDeletionReasonTextProvider {

    private val resources = context.resources
    /** Cache resources for various locales. */
    private val resByLocale: MutableMap<Locale, Resources> = LinkedHashMap()

    /** See [AccountDeletionReasonTextProvider.getAccountDeletionReasonText]. */
    override fun getAccountDeletionReasonText(reason: Int, locale: Locale?): String {
        // A null locale skips the cache entirely, so the text follows whatever the device
        // configuration currently is.
        val localeRes = locale?.let(::getResourcesForLocale) ?: resources
        return localeRes.getString(getTextId(reason))
    }

    /**
     * Get resources for the specified [locale].
     */
    private fun getResourcesForLocale(locale: Locale): Resources {
        // The first request for a locale builds and stores its resources; later requests with an
        // equal Locale reuse the stored instance.
        return resByLocale[locale] ?: createResourcesForLocale(locale).also { resByLocale[locale] = it }
    }

    /**
     * Create resources for the specified [locale].
     */
    private fun createResourcesForLocale(locale: Locale): Resources {
        // Copying the current configuration keeps all other settings and swaps only the locale.
        val configuration = Configuration(resources.configuration).also {
            it.setLocale(locale)
        }
        val localizedContext = context.createConfigurationContext(configuration)
        return localizedContext.resources
    }

    /**
     * Get text resource id by [reason]; unknown reasons fall back to "other".
     */
    private fun getTextId(reason: Int): Int = when (reason) {
        // For example, reason 3 gives the inappropriate-users text, while 7 and any unknown id
        // such as -1 or 8 give the "other" text.
        0 -> R.string.accdel_reason_hard_to_use
        1 -> R.string.accdel_reason_many_friend_req
        2 -> R.string.accdel_reason_not_enough_friends
        3 -> R.string.accdel_reason_inappropriate_users
        4 -> R.string.accdel_reason_notifications
        5 -> R.string.accdel_reason_quality
        6 -> R.string.accdel_reason_new_account
        7 -> R.string.accdel_reason_other
        else -> R.string.accdel_reason_other
    }
}

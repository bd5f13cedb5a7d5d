package me.tango.account.deletion.domain

import java.util.Locale

/**
 * Provider of the texts of account deletion reasons.
 */
interface AccountDeletionReasonTextProvider {

    /**
     * Get account deletion reason text.
     *
     * @param reason account deletion reason id
     * @param locale get the text translation for the specified locale, default is device's locale
     */
    fun getAccountDeletionReasonText(reason: Int, locale: Locale? = null): String
}

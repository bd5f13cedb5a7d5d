package me.tango.account.deletion.domain

/**
 * Logs account deletion messages.
 */
interface AccountDeletionBiLogger {

    /**
     * Log [AccountDeletionRequest] message
     */
    fun logAccountDeletionRequest(request: AccountDeletionRequest)
}

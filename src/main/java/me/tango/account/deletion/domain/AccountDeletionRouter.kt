package me.tango.account.deletion.domain

/**
 * Handles account deletions.
 */
interface AccountDeletionRouter {
    /**
     * Deletes account by the specified [request].
     */
    fun deleteAccount(request: AccountDeletionRequest)
}

/*
 * Form result that carries the completed account deletion request.
 */
package me.tango.account.deletion.presentation

import me.tango.account.deletion.domain.AccountDeletionRequest

class AccountDeletionFormCompleted(val result: AccountDeletionRequest): AccountDeletionFormResult()

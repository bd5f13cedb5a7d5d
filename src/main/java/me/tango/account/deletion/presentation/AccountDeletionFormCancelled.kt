/*
 * A form outcome with no data, told apart by its type alone.
 */
package me.tango.account.deletion.presentation

class AccountDeletionFormCancelled : AccountDeletionFormResult()

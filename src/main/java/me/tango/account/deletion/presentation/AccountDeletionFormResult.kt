/*
 * Closed set of outcomes the form reports to the scenario view model.
 */
package me.tango.account.deletion.presentation

sealed class AccountDeletionFormResult

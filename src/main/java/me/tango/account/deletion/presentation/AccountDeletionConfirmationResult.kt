package me.tango.account.deletion.presentation

/** The user's answer in the confirmation dialog. */
enum class AccountDeletionConfirmationResult { yes, no, back }

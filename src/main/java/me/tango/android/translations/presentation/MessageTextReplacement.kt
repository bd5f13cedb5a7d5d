/*
 * Pairs a message id with the text to show in its place.
 */
package me.tango.android.translations.presentation

class MessageTextReplacement(val messageId: Long, val replacementText: String)

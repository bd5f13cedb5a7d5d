/*
 * Languages are plain strings; the type checks no format.
 */
package me.tango.android.translations.domain

typealias Language = String

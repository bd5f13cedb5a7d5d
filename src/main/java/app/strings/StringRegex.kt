/*
 * Rebuilds a Kotlin Regex from the Pattern's source text alone, without its flags.
 */
package app.strings

import java.util.regex.Pattern

inline fun Pattern.toRegex(): Regex = Regex(pattern())

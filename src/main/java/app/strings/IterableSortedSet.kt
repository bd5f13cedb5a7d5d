/*
 * Collects the characters into a TreeSet, dropping duplicates and sorting them naturally.
 */
package app.strings

import java.util.SortedSet
import java.util.TreeSet

fun CharSequence.toSortedSet(): SortedSet<Char> =
        toCollection(TreeSet<Char>())

package com.prisatro.call_base.util.permission

import android.util.SparseArray

/**
 * Return `true` if the SparseArray contains any value for the specified key,
 * `false` otherwise.
 *
 * @param key the required key
 */
fun <E> SparseArray<E>.haveKey(key: Int): Boolean {
    // indexOfKey is negative when the key is absent. A key mapped to null still counts as present.
    return indexOfKey(key) >= 0
}

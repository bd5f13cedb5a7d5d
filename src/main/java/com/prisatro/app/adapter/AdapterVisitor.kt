/*
 * Maps a row position in a nested adapter to its position in an outer adapter built from
 * MergedListAdapter and ListAdapterWrapper layers. A lazy depth-first search finds the chain from
 * root down to targetAdapter and caches it. offset then walks that chain from the target back to
 * the root, and each PathElem translates the position through its parent's layout. If the target
 * is not reachable from root, the result is -1.
 */
package com.prisatro.app.adapter

import android.widget.ListAdapter

class AdapterVisitor(private val root: ListAdapter, private val targetAdapter: ListAdapter) {

    data class PathElem(val elem: ListAdapter, val parent: ListAdapter?) {
        // Maps a position inside elem to the matching position inside parent, or -1 if it can't be mapped.
        fun offset(childPosition: Int): Int {
            var offset: Int
            // The root element has no parent, so the position passes through unchanged.
            if (parent == null) offset = childPosition else when (parent) {
                is ListAdapterWrapper -> {
                    offset = childPosition
                    offset = customMergeOffset(parent, offset)
                }
                is MergedListAdapter<*> -> {
                    offset = childPosition
                    offset = timestampOffset(parent, elem, offset)
                }
                else -> offset = -1
            }
            return offset
        }

        private fun customMergeOffset(parent: ListAdapterWrapper, childPosition: Int): Int {
            var offset = childPosition
            // Adds up the row counts of the pieces before elem. For example, with pieces of sizes
            // 3 and 5, position 2 in the second piece becomes 5.
            for (adapter in parent.pieces) {
                if (adapter == elem) {
                    return offset
                }
                offset += adapter.count
            }
            return offset
        }

        private fun timestampOffset(parent: MergedListAdapter<*>, elem: ListAdapter, childPosition: Int): Int {
            val count = parent.count
            // Scans parent positions in order, resolving each one until it points back to elem at
            // childPosition.
            for (offset in 0..count) {
                val item = parent.resolveItem(offset)
                if (item.adapter == elem && item.index == childPosition) {
                    return offset
                }
            }
            return -1
        }
    }

    /**
     * This is computed on first access and stays null when targetAdapter is not under root.
     */
    val path: List<PathElem>? by lazy { buildPath(root, null, emptyList()) }

    private fun buildPath(elem: ListAdapter, parent: ListAdapter?, path: List<PathElem>): List<PathElem>? {
        // Each level builds a new list, so a failed branch leaves its caller's path untouched.
        val currentPath = path + PathElem(elem, parent)
        if (elem == targetAdapter) {
            return currentPath
        }
        // The search is depth-first and the first match wins; for a MergedListAdapter the first
        // adapter is searched before the second.
        for (child in collectChildren(elem)) {
            val path2 = buildPath(child, elem, currentPath)
            if (path2 != null) {
                return path2
            }
        }
        return null
    }

    private fun collectChildren(adapter: ListAdapter): List<ListAdapter> = when (adapter) {
        is MergedListAdapter<*> -> listOf(adapter.firstAdapter, adapter.secondAdapter)
        is ListAdapterWrapper -> adapter.pieces.toList()
        else -> emptyList()
    }

    // Maps a position in the target adapter to the position in the root adapter, or -1 if the target isn't reachable.
    fun offset(targetPosition: Int): Int {
        // foldRight starts from the target end. For example, in a root wrapper with pieces [A (3
        // rows), target], position 2 maps to 5, and the root keeps 5.
        return path?.foldRight(targetPosition, { elem, offset -> elem.offset(offset) }) ?: -1
    }
}

package me.tango.android.biganimation.domain

/**
 * Represents resource that can be obtained from asset manager.
 *
 * @property resId actual id of resource (you can convert it to Uri like "([packageName], [resId]") to load resource)
 */
class AssetResourceData(val resId: Int) : AssetData()

/*
 * Sealed base for the asset data BigAnimationAssetManager.getFile returns.
 */
package me.tango.android.biganimation.domain

sealed class AssetData

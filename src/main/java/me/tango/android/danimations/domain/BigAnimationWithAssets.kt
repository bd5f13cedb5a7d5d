/*
 * Pairs an animation bundle with its asset manager so both travel as one value.
 */
package me.tango.android.danimations.domain

import me.tango.android.biganimation.domain.AnimationBundle
import me.tango.android.biganimation.domain.BigAnimationAssetManager

class BigAnimationWithAssets(val animationBundle: AnimationBundle, val assets: BigAnimationAssetManager)

/*
 * Bound mutable property reference for MagicWandViewModel.blemishRemoval: get and set forward to
 * the receiver model, while name, owner and signature describe the property to Kotlin reflection.
 */
package com.prisatro.app.live.beauty

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class BlemishRemovalProperty(model: MagicWandViewModel) : MutablePropertyReference0(model) {

    override fun get(): Any = (this.receiver as MagicWandViewModel).blemishRemoval

    /**
     * Any Number is narrowed, so 3.7 stores 3; null or a non-number fails the cast.
     */
    override fun set(value: Any?) {
        (this.receiver as MagicWandViewModel).blemishRemoval = (value as Number).toInt()
    }

    override val name: String
        get() = "blemishRemoval"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(MagicWandViewModel::class.java)

    override fun getSignature(): String = "getBlemishRemoval()I"
}

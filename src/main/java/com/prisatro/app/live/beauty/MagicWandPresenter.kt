/*
 * Drives a beautification effect for live video. Toggling it stores an enabled flag, updates the
 * attached view, installs the controller's effect into the pipeline once, and passes the flag to
 * the controller. Parameter setters reach the controller only while enabled, and they install the
 * effect first if needed. Getters return the controller's default values, not the last values set.
 * connectToView and disconnect attach or drop the view and report to the callback.
 */
package com.prisatro.app.live.beauty

import com.prisatro.app.util.Provider
import com.prisatro.call_base.EffectController
import com.prisatro.call_base.gesture.VideoEffectController
import com.prisatro.videoio.VideoEffectExternal

class MagicWandPresenter(private val videoPipelineManager: Provider<VideoEffectController>,
                         private val externalEffectController: EffectController,
                         private val callback: MagicWandCallback) {

    /**
     * This is null before connectToView and after disconnect; state changes still apply then, and
     * only the view updates are skipped.
     */
    private var view: MagicWandView? = null
    private var wandEnabled = false
    private var currentEffect: VideoEffectExternal? = null

    fun onDismiss() {
        callback.onDismiss()
    }

    fun connectToView(magicWandView: MagicWandView) {
        this.view = magicWandView
        callback.onShown()
    }

    fun disconnect() {
        this.view = null
        callback.onDismissed()
    }

    fun onBeautificationStateChanged(enabled: Boolean) {
        wandEnabled = enabled
        if (wandEnabled) {
            view?.onBeautificationEnabled()
            applyEffect()
        } else {
            view?.onBeautificationDisabled()
            // Clearing it makes the next enable install a fresh effect into the pipeline.
            currentEffect = null
        }
        externalEffectController.setEffectEnabled(enabled)
    }

    /**
     * While disabled, the value is dropped rather than kept for later.
     */
    private fun applySetting(value: Int, setter: (Int) -> Unit) {
        if (wandEnabled) {
            applyEffect()
            setter(value)
        }
    }

    fun setWhitening(value: Int) = applySetting(value, externalEffectController::setEffectParamW)

    // Installs the external effect into the video pipeline once per enabled session.
    private fun applyEffect() {
        // For example, enabling and then calling setBlemish(30) and setBlemish(50) installs the
        // effect once; disabling and enabling again installs it anew.
        if (currentEffect == null) {
            currentEffect = externalEffectController.videoEffect
            videoPipelineManager.get().applyExternalEffect(currentEffect)
        }
    }

    fun setBlemish(value: Int) = applySetting(value, externalEffectController::setEffectParamX)

    fun getWhitening(): Int = externalEffectController.getDefaultValueB()

    fun getBlemish(): Int = externalEffectController.getDefaultValueG()

    fun getSaturation(): Int = externalEffectController.getDefaultValueA()

    fun getSmoothness(): Int = externalEffectController.getDefaultValueC()

    fun isEnbled(): Boolean = externalEffectController.isEnabledByDefault

    fun setSaturation(value: Int) = applySetting(value, externalEffectController::setEffectParamY)

    fun setSmoothness(value: Int) = applySetting(value, externalEffectController::setEffectParamZ)

    interface MagicWandCallback {

        fun onShown()

        fun onDismiss()

        fun onDismissed()
    }
}

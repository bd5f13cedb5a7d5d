/*
 * Shows a switch that controls the call service's do-not-disturb mode. When the view is created,
 * the switch and icon are filled from the current mode. Turning the switch off applies at once,
 * while turning it on opens MuteDialogFragment. That dialog reports back through this fragment's
 * callback, which the Dagger subcomponent binds into the graph in seedInstance. changeSettingValue
 * is the one place that updates the UI, writes the mode to the service and logs an event. The
 * icon's enabled state is always the inverse of the mute value.
 */
package com.prisatro.app.mute

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import com.prisatro.app.R
import com.prisatro.app.util.Loggable
import com.prisatro.app.util.PopupTracker
import com.prisatro.app.util.Provider
import com.prisatro.corefacade.call.CallService
import com.prisatro.corefacade.logger.FeedbackLogger
import com.prisatro.corefacade.logger.KeyValueCollection
import dagger.BindsInstance
import dagger.Subcomponent
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class MuteCallFragment : DaggerFragment(), Loggable {
    @Inject lateinit var callServiceProvider: Provider<CallService>
    @Inject lateinit var feedbackLoggerProvider: Provider<FeedbackLogger>
    @Inject lateinit var popupManager: PopupTracker

    lateinit var muteSwitch: CompoundButton
    private var icon: ImageView? = null

    /**
     * Confirming applies mute. Cancelling calls changeSettingValue(false), which unchecks the
     * switch that the user's tap had already checked.
     */
    val callback: MuteDialogFragment.Callback = object : MuteDialogFragment.Callback {
        override fun onMuteConfirmed() {
            changeSettingValue(true)
        }

        override fun onMuteCancelled() {
            changeSettingValue(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mute_calls_button, container, false)
    }

    /**
     * Builds the UI event for logging. For example, enabled = true produces privacy_event_type =
     * mute_mode and value = "1".
     */
    private fun createBiEvent(enabled: Boolean): KeyValueCollection {
        val collection = KeyValueCollection.create()
        collection.add("privacy_event_type", "mute_mode")
        collection.add("value", if (enabled) "1" else "0")
        return collection
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The `!!` throws if the layout has no switch, while a missing icon is tolerated through
        // the nullable field.
        muteSwitch = view.findViewById<CompoundButton>(R.id.mute_switch)!!
        icon = view.findViewById(R.id.mute_state_icon)
        val isDontDisturbModeEnabled = callServiceProvider.get().getDontDisturbMode()
        icon?.isEnabled = !isDontDisturbModeEnabled
        muteSwitch.isChecked = isDontDisturbModeEnabled

        muteSwitch.setOnClickListener(View.OnClickListener {
            // The switch has already toggled by the time this listener runs, so an unchecked state
            // means the user just turned muting off.
            if (!muteSwitch.isChecked) { // switched from "on" to "off"
                callback.onMuteCancelled()
            } else {
                if (activity != null && !activity!!.isFinishing) {
                    // The popup tag is registered with the tracker under the same tag used to show
                    // the dialog.
                    popupManager.addPopup(MuteDialogFragment.dialogTag())
                    MuteDialogFragment.newInstance().show(childFragmentManager, MuteDialogFragment.dialogTag())
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * The UI is updated first, then the service, then the log. For value = true, the icon is
     * disabled, the switch is checked, the mode is turned on and value "1" is logged.
     */
    fun changeSettingValue(value: Boolean) {
        icon?.isEnabled = !value
        muteSwitch.isChecked = value

        callServiceProvider.get().setDontDisturbMode(value)
        feedbackLoggerProvider.get().logUIEvent(createBiEvent(value))
    }

    @Subcomponent
    interface MuteCallFragmentSubcomponent : AndroidInjector<MuteCallFragment> {

        @Subcomponent.Builder
        abstract class Builder : AndroidInjector.Builder<MuteCallFragment>() {

            /**
             * The fragment's callback is bound instead of the fragment itself, so
             * MuteDialogFragment.Callback can be injected. A null instance throws here.
             */
            public override fun seedInstance(instance: MuteCallFragment?) {
                bindsCallback(instance!!.callback)
            }

            @BindsInstance
            abstract fun bindsCallback(callback: MuteDialogFragment.Callback)
        }
    }

    override val logTag: String = "MuteCallFragment"
}

/*
 * Hands out named config values, either as a one-off read from the config service or as a cached,
 * observable object per name and default. Each of the three SocMaps, one per value type, creates
 * its object on the first request by reading the service, then returns that same object for later
 * requests. After start registers a listener for the service's change event, each update re-reads
 * every cached value and notifies observers only of those that changed. Until start runs, cached
 * objects keep the value read when they were created.
 */
package com.prisatro.app.config

import android.support.v4.util.ArrayMap
import android.support.v4.util.ArraySet
import com.prisatro.app.uievent.ProvidedEventListener
import com.prisatro.app.uieventlistener.UIEventListenerWrapper
import com.prisatro.app.util.Loggable
import com.prisatro.app.util.Provider
import com.prisatro.corefacade.config.ConfigService_deprecated
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigValuesProviderImpl @Inject constructor(private val configService: Provider<ConfigService_deprecated>) : ConfigValuesProvider {
    companion object {
        private val TAG = "SocProvider"
    }

    // Observable value that is refreshed whenever the config changes
    override fun getBoolean(name: String, defaultValue: Boolean): ConfigValue<Boolean> {
        return booleanSocs.getSoc(SocKey(name, defaultValue))
    }

    // Current value read directly from the config service
    override fun getBooleanSnapshot(name: String, defaultValue: Boolean): Boolean = configService.get().getConfiguratorParamAsBool(name, defaultValue)

    override fun getInteger(name: String, defaultValue: Int): ConfigValue<Int> {
        return integerSocs.getSoc(SocKey(name, defaultValue))
    }

    override fun getIntegerSnapshot(name: String, defaultValue: Int): Int = configService.get().getConfiguratorParamAsInt(name, defaultValue)

    override fun getString(name: String, defaultValue: String): ConfigValue<String> {
        return stringsSocs.getSoc(SocKey(name, defaultValue))
    }

    override fun getStringSnapshot(name: String, defaultValue: String): String = configService.get().getConfiguratorParamAsString(name, defaultValue)

    /**
     * Equality covers both fields, so the same name asked for with defaults false and true gives
     * two separate cached objects, each re-read with its own default.
     */
    internal data class SocKey<out T : Any>(
            val socName: String,
            val defaultValue: T)

    internal data class ConfigValueImpl<T : Any>(
            internal val socName: String,
            private var currentValue: T) : ConfigValue<T> {

        private val observers = ArraySet<ConfigValueObserver<T>>()

        override val value: T
            get() = currentValue

        // An equal value changes nothing and notifies no one; returning this lets createSoc build
        // and fill an object in one flow.
        fun setValue(newValue: T): ConfigValueImpl<T> {
            if (currentValue != newValue) {
                currentValue = newValue
                // Looping over a copy lets an observer add or remove observers inside its callback
                // without disturbing this loop.
                for (observer in ArraySet(observers)) {
                    observer.onValueChanged(newValue)
                }
            }
            return this
        }

    }

    private class SocMap<T : Any>(private val valueGetter: (SocKey<T>) -> T) : Loggable {
        private val socs = ArrayMap<SocKey<T>, ConfigValueImpl<T>>()

        override val logTag: String
            get() = TAG

        fun getSoc(key: SocKey<T>): ConfigValueImpl<T> {
            return socs[key] ?: createSoc(key)
        }

        fun updateAll() {
            for ((key, soc) in socs) {
                val oldValue = soc.value
                val newValue = valueGetter(key)
                // This comparison only decides whether to log, since setValue repeats the same
                // check before notifying.
                if (oldValue != newValue) {
                    logDebug { "Updating soc value for key=${soc.socName}, $oldValue -> $newValue" }
                    soc.setValue(newValue)
                }
            }
        }

        private fun createSoc(key: SocKey<T>): ConfigValueImpl<T> {
            var value = valueGetter(key)
            // The object starts at the default and is then set to the value read from the service;
            // no observers exist yet, so nobody is notified.
            var soc = ConfigValueImpl(key.socName, key.defaultValue)
            soc.setValue(value)
            socs.put(key, soc)
            return soc
        }
    }

    private var booleanSocs = SocMap<Boolean> { key ->
        configService.get().getConfiguratorParamAsBool(key.socName, key.defaultValue)
    }

    private var integerSocs = SocMap<Int> { key ->
        configService.get().getConfiguratorParamAsInt(key.socName, key.defaultValue)
    }

    private var stringsSocs = SocMap<String> { key ->
        configService.get().getConfiguratorParamAsString(key.socName, key.defaultValue)
    }

    private var uiEventListenerWrapper: UIEventListenerWrapper? = null

    override fun start() {
        uiEventListenerWrapper = ProvidedEventListener.Builder()
                .setNotifierProvider(configService.get()::OnChangeEvent)
                .setEventListener(this::onConfigUpdated)
                .build()
        uiEventListenerWrapper?.register()
    }

    /**
     * The map order is fixed, so boolean observers are notified before integer and string
     * observers within one update.
     */
    fun onConfigUpdated() {
        booleanSocs.updateAll()
        integerSocs.updateAll()
        stringsSocs.updateAll()
    }

    fun finalize() {
        // Does nothing if start was never called, since the wrapper is then still null.
        uiEventListenerWrapper?.unregisterListener()
    }
}

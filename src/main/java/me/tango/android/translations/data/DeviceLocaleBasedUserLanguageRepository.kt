/*
 * The language is read from the application context's configuration when the object is built, and
 * read again on every locale-change broadcast; mainLanguage just returns the last value read. The
 * receiver is registered in init. The owner's onDestroy unregisters it and removes the lifecycle
 * observer too, so after that the stored value stays as it was.
 */
package me.tango.android.translations.data

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import me.tango.android.translations.domain.Language
import me.tango.android.translations.domain.UserLanguagesRepository

/**
 * The user's language is the device locale's; it follows locale changes while the owner lives.
 */
class DeviceLocaleBasedUserLanguageRepository(context: Context, lifecycleOwner: LifecycleOwner) : UserLanguagesRepository {
    private val appContext = context.applicationContext
    private var language: Language? = currentLanguage()

    private val localeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            language = currentLanguage()
        }
    }

    init {
        appContext.registerReceiver(localeReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                appContext.unregisterReceiver(localeReceiver)
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * A missing locale and a locale with an empty language code both give null.
     */
    private fun currentLanguage(): Language? =
            appContext.resources.configuration.locale?.language?.takeIf { it.isNotEmpty() }

    override fun mainLanguage(): Language? = language
}

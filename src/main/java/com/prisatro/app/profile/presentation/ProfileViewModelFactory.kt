package com.prisatro.app.profile.presentation

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.content.Context
import com.prisatro.call_base.social.profile.ProfileRequestFactory
import com.prisatro.call_base.social2.ListenerHolder

/**
 * Makes the profile view models of a screen (XpProfileAvatarViewModel for any profile avatar view
 * model class) and hands every other class to the given factory.
 */
class ProfileViewModelFactory(private val profileRequestFactory: ProfileRequestFactory,
                              private val context: Context,
                              private val otherFactory: ViewModelProvider.Factory?) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(XpProfileAvatarViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return XpProfileAvatarViewModel(profileRequestFactory, ListenerHolder.fromContext(context)) as T
        }
        return otherFactory?.create(modelClass)
                ?: throw IllegalArgumentException("Unknown view model class ${modelClass.name}")
    }
}

package me.tango.android.profile.presentation

import android.arch.lifecycle.ViewModel
import io.reactivex.Single
import me.tango.android.profile.domain.ProfileAvatarInfo

/**
 * A profile's avatar, one view model per profile (see [viewModelKey]); the app's factory supplies the implementation.
 */
abstract class ProfileAvatarViewModel : ViewModel() {
    abstract fun setProfileId(profileId: String)

    abstract fun profileAvatarInfo(): Single<ProfileAvatarInfo>

    companion object {
        @JvmStatic
        fun viewModelKey(profileId: String): String = "ProfileAvatarViewModel:$profileId"
    }
}

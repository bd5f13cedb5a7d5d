package com.prisatro.app.profile.presentation

import com.prisatro.call_base.social.profile.ProfileRequestBuilder
import com.prisatro.call_base.social.profile.ProfileRequestFactory
import com.prisatro.call_base.social2.ListenerHolder
import com.prisatro.corefacade.social.Profile
import io.reactivex.Single
import me.tango.android.profile.domain.ProfileAvatarInfo
import me.tango.android.profile.presentation.ProfileAvatarViewModel

/**
 * One profile's data from the core's profile service: the profile itself, local copy first, and
 * its avatar. Requests are tagged with the screen's listener holder, which ends them with it.
 */
class XpProfileAvatarViewModel(private val profileRequestFactory: ProfileRequestFactory,
                               private val listenerHolder: ListenerHolder) : ProfileAvatarViewModel() {

    private lateinit var profileId: String

    override fun setProfileId(profileId: String) {
        this.profileId = profileId
    }

    /** The first profile the service answers; an error when it answers with none. */
    fun fetchProfile(): Single<Profile> = Single.create { emitter ->
        profileRequestFactory.forAccountId(profileId)
                .setProfileListener(ProfileRequestBuilder.ProfileListener { profile, _ -> emitter.onSuccess(profile) })
                .setErrorListener(ProfileRequestBuilder.ErrorListener { emitter.tryOnError(IllegalStateException("profile $profileId not loaded")) })
                .withRequestTag(listenerHolder)
                .executeLocalFirst()
    }

    override fun profileAvatarInfo(): Single<ProfileAvatarInfo> =
            fetchProfile().map { ProfileAvatarInfo(profileId, it.thumbnailUrl()) }
}

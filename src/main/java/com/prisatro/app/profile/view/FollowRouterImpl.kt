/*
 * Follows a profile on behalf of a screen. follow returns early when the user is not logged in or
 * already follows the id. Otherwise it loads the profile through a view model keyed by the profile
 * id and receives the result on the main thread, bound to the activity's lifecycle. On success
 * doFollow adds the profile as a favorite and decides which dialog, if any, to show; load errors
 * end the flow silently.
 */
package com.prisatro.app.profile.view

import android.arch.lifecycle.ViewModelProvider
import android.support.v4.app.FragmentActivity
import com.prisatro.app.core.AppServices
import com.prisatro.app.profile.presentation.FollowRouter
import com.prisatro.app.profile.presentation.XpProfileAvatarViewModel
import com.prisatro.app.social.discover.dialog.AddToFavoriteDialog
import com.prisatro.app.social.util.FollowManager
import com.prisatro.app.social.wink.dialog.ProfileSetupDialog
import com.prisatro.app.util.RxLifecycle
import com.prisatro.call_base.ProfileManager
import com.prisatro.call_base.social.profile.ProfileNames
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger
import com.prisatro.corefacade.discovery.DiscoveryResultCode
import com.prisatro.corefacade.social.Profile
import com.prisatro.corefacade.util.ContactDetailPayload
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import me.tango.android.profile.presentation.ProfileAvatarViewModel

/**
 * When forceShowResultDialog is true, the add-to-favorite dialog appears after every successful
 * follow, whatever AddToFavoriteDialog.wasAddedToFavorites() returns.
 */
class FollowRouterImpl(
    private val forceShowResultDialog: Boolean,
    private val activity: FragmentActivity,
    private val profileViewModelProvider: ViewModelProvider
) : FollowRouter {
    override fun follow(profileId: String) {
        if (!ProfileManager.getInstance().isLoggedIn()) {
            return
        }

        // Nothing to do if the profile is already followed
        if (isFollowedByMe(profileId)) {
            return
        }

        // The key comes from viewModelKey(profileId), so each profile id gets its own view model
        // in the provider's store and repeated follows of one id reuse it.
        val vm = profileViewModelProvider.get(ProfileAvatarViewModel.viewModelKey(profileId), XpProfileAvatarViewModel::class.java)
        vm.setProfileId(profileId)

        val disposableObserver = object : DisposableSingleObserver<Profile>() {
            override fun onSuccess(profile: Profile) {
                doFollow(profile)
            }

            override fun onError(e: Throwable) {
                // We just don't do add profile to favourite if we got error loading profile
            }
        }

        // The observer is bound to the activity lifecycle before subscribing, so it is already
        // attached when a result arrives.
        RxLifecycle.bindToLifeCycle(disposableObserver, activity.lifecycle)
        // Results are moved to the main thread because doFollow touches the fragment manager and
        // shows dialogs.
        vm.fetchProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver)
    }

    private fun doFollow(profile: Profile) {
        val discoveryResultCode = FollowManager.create().addFavorite(profile, DiscoveryBIEventsLogger.AddFavoriteCTASource.AddFavoriteCTASource_AddToFav, ContactDetailPayload.Source.FROM_LIVE_BROADCAST, 0)

        if (FollowManager.create().isSuccess(discoveryResultCode)) {
            val fragmentManager = activity.supportFragmentManager
            // Dialogs are shown only while the activity is alive and its state is not yet saved,
            // because showing a dialog fragment after state is saved fails.
            if (fragmentManager != null && !activity.isFinishing && !fragmentManager.isStateSaved) {
                if (forceShowResultDialog || !AddToFavoriteDialog.wasAddedToFavorites()) {
                    AddToFavoriteDialog.show(activity, ProfileNames.getDisplayNameOrPhone(profile, true))
                } else {
                    // This sits in the else branch, so the profile-setup dialog never appears
                    // together with the add-to-favorite dialog; each showing bumps the favorites
                    // manager's display counter.
                    if (discoveryResultCode === DiscoveryResultCode.SUCCESS_REQUEST_PROFILE_SETUP) {
                        ProfileSetupDialog.showDialog(fragmentManager)
                        AppServices.getInstance().discovery2Service.favoritesManager.incrementProfileSetupDisplayCounter()
                    }
                }
            }
        }
    }

    private fun isFollowedByMe(s: String): Boolean {
        return FollowManager.create().isFollowedBy(s)
    }
}

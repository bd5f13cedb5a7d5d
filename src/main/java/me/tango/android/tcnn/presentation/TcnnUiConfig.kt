package me.tango.android.tcnn.presentation

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProvider
import me.tango.android.tcnn.domain.TcnnActionRouter

/**
 * Bundles what the TCNN UI needs: its view, the action router, the avatar view model provider and
 * a lifecycle owner.
 */
class TcnnUiConfig(
    val lifecycleOwner: LifecycleOwner,
    /**
     * [tcnnMvpView] specifies an interface for TCNN UI
     */
    val tcnnMvpView: TcnnMvpView,
    /**
     *[tcnnActionRouter] specifies an interface that will be used to report on actions taken by the user in TCNN UI
     */
    val tcnnActionRouter: TcnnActionRouter,
    /**
     *[profileAvatarViewModelProvider] provides the view models used to show profile avatars
     */
    val profileAvatarViewModelProvider: ViewModelProvider
)

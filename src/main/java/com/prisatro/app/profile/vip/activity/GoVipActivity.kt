/*
 * Hosts the become-VIP screen: it sets up the layout, toolbar and title, and when a
 * BecomeVipFragment attaches it hands that fragment a shared subject and subscribes to it. Events
 * from the fragment are handled on the main thread, and a Congratulation event that asks to be
 * shown opens the congratulation dialog. The subscription made on attach is disposed in onDestroy.
 */
package com.prisatro.app.profile.vip.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import com.prisatro.app.R
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment
import com.prisatro.app.profile.vip.fragment.VipCongratulationDialogFragment
import com.prisatro.call_base.InjectableActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class GoVipActivity : InjectableActivity() {
    private lateinit var disposable: Disposable

    /**
     * A PublishSubject delivers only events sent after subscribing, so earlier fragment events are
     * not replayed.
     */
    private val outputSubject: Subject<BecomeVipFragment.OutputEvent> = PublishSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_go_vip)
        setSupportActionBar(findViewById(R.id.toolbar) as Toolbar)
        setTitle(R.string.go_vip_title)
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is BecomeVipFragment) {
            fragment.setOutputSubject(outputSubject)
            // Events are moved to the main thread because showing a dialog fragment must happen
            // there.
            disposable = outputSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                when (it) {
                    is BecomeVipFragment.OutputEvent.Congratulation -> {
                        if (it.shouldShowCongratulation()) {
                            // The dialog is shown only when create returns non-null, and the
                            // string is the fragment manager tag.
                            VipCongratulationDialogFragment.create(it.status, it.expirationTime)?.show(
                                    supportFragmentManager,
                                    "com.prisatro.app.profile.vip.fragment.VipCongratulationDialogFragment"
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the subscription so the subject stops calling back into this destroyed activity.
        disposable.dispose()
    }
}

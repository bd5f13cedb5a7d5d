/*
 * Asks Android for runtime permissions through the current foreground activity and returns each
 * answer as a Single<PermissionResult>. Activity references from the upstream stream go into a
 * BehaviorSubject, so a later request still sees the latest one. A request waits for an
 * AppCompatActivity to resume, calls requestPermissions with a fresh request code, and stores a
 * SingleSubject under that code in the companion map. The activity must pass its result to
 * onPermissionRequestResult, which completes that subject and removes it. Below Android M, every
 * check reports granted.
 */
package com.prisatro.call_base.util.permission

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.support.v7.app.AppCompatActivity
import android.util.SparseArray
import com.prisatro.app.config.ConfigValuesProvider
import com.prisatro.app.util.Loggable
import com.prisatro.call_base.TangoApplication
import com.prisatro.contacts.ContactStore
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.SingleSubject
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode

class PermissionManager(
    activitiesStream: Observable<WeakReference<Activity>>
) : Loggable,
    ContactStore.PermissionHelper {

    /**
     * Replays the latest activity reference to each new request, so a request made after the
     * activity was emitted can still use it.
     */
    private val activitiesProvider = BehaviorSubject.create<WeakReference<Activity>>()
    // Permission that gets appended to the next request sent through an activity
    private var pendingPermission: String? = null
    /**
     * Computed on first access and then cached. When the "contacts.permission" config is true, it
     * blocks the calling thread until the user answers a READ_CONTACTS request. Otherwise it only
     * reads the current state; if not granted and not yet asked (a flag in the "permission"
     * preferences), it sets the flag and queues READ_CONTACTS for the next activity request. The
     * cached value stays what it was at first access.
     */
    private val helperReadContactsPermission: Boolean by lazy {
        val useHelper: Boolean = ConfigValuesProvider.getInstance().getBoolean("contacts.permission", false).value
        if (useHelper) {
            requestPermission(Manifest.permission.READ_CONTACTS).blockingGet().isGranted(Manifest.permission.READ_CONTACTS)
        } else {
            val permission = Manifest.permission.READ_CONTACTS
            val res = haveAllOf(permission)
            if (!res) {
                val prefs = TangoApplication.getAppContext().getSharedPreferences("permission", Context.MODE_PRIVATE)
                val key = "com.prisatro.call_base.util.permission.PermissionManager.askedForContact"
                val hasAlreadyAskedForPermission = prefs.getBoolean(key, false)
                if (!hasAlreadyAskedForPermission) {
                    prefs.edit().putBoolean(key, true).apply()
                    pendingPermission = permission
                }
            }
            res
        }
    }

    override val logTag = "PermissionManager"

    init {
        // Forwards every reference from the upstream stream into activitiesProvider.
        activitiesStream.subscribeBy(onNext = { activityRef ->
            log { "Got activity from up stream"}
            activitiesProvider.onNext(activityRef)
        })
    }

    override fun requestContactPermission(): Boolean {
        return helperReadContactsPermission
    }

    override fun requestReadPhonePermission(): Boolean {
        return haveAllOf(
            Manifest.permission.READ_PHONE_STATE
        )
    }

    fun requestLocationPermission(): Single<PermissionResult> {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // No prompt when either location permission is already held; the default result then
        // reports both as granted.
        return if (!haveAnyOf(*permissions)) {
            requestPermissionsFromActivities(permissions)
        } else {
            Single.just(PermissionResult(permissions))
        }
    }
    /**
     * Uses the given activity right away, without waiting for it to resume, and does not add
     * pendingPermission.
     */
    fun requestPermissions(activity: Activity, vararg permissions: String): Single<PermissionResult> {
        return if (!haveAllOf(*permissions)) {
            val subject = SingleSubject.create<PermissionResult>()
            // Codes come from one counter shared by all instances, so each outstanding request has
            // its own key in pendingRequests.
            val code = requestCodes.andIncrement
            pendingRequests.append(code, subject)
            logDebug { "Calling request permissions on $activity with rc=${code}" }
            activity.requestPermissions(permissions, code)
            subject
        } else {
            Single.just(PermissionResult(permissions))
        }
    }

    fun requestPermission(vararg permissions: String): Single<PermissionResult> {
        logDebug { "Requesting permission for ${Arrays.toString(permissions)}" }
        return if (!haveAllOf(*permissions)) {
            requestPermissionsFromActivities(permissions)
        } else {
            Single.just(PermissionResult(permissions))
        }
    }


    /**
     * Only a resumed AppCompatActivity yields a value. Cleared references, other activity types,
     * and activities paused or destroyed before resuming yield nothing, and the next emitted
     * reference is tried. take(1) keeps the first one that works. If the stream ends without one,
     * first falls back to an all-granted result.
     */
    private fun requestPermissionsFromActivities(permissions: Array<out String>): Single<PermissionResult> = activitiesProvider
        .flatMapMaybe(flatMapActivityRef())
        .take(1)
        .map { activity ->
            log { "Got activity: $activity"}
            val subject = SingleSubject.create<PermissionResult>()
            val code = requestCodes.andIncrement
            pendingRequests.append(code, subject)
            log { "Calling request permissions on $activity with rc=${code}" }
            val pendingPermission = pendingPermission

            val result = if (pendingPermission == null) {
                permissions
            } else {
                // Cleared before the request goes out, so the extra permission rides along with
                // one request only.
                this.pendingPermission = null
                (permissions.toList() + pendingPermission).toTypedArray()
            }

            activity.requestPermissions(
                result,
                code
            )
            subject as Single<PermissionResult>
        }
        .first(Single.just(PermissionResult(permissions)))
        .observeOn(Schedulers.io())
        .map { res ->
            log { "Calling blocking get on thread=${Thread.currentThread().name} on $res" }
            try {
                res.blockingGet()
            } catch (e: Exception) {
                PermissionResult(permissions)
            }

        }

    private fun flatMapActivityRef(): (WeakReference<Activity>) -> MaybeSource<out Activity> =
        { weakActivity ->
            val activity = weakActivity.get()
            log { "Got activity from up stream $activity"}
            if (activity is AppCompatActivity) {
                // True for every state except DESTROYED. Adding an observer replays the events up
                // to the current state, so an activity that is already resumed succeeds at once.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    Maybe.create<Activity> { subscriber->
                        activity.lifecycle.addObserver(object: DefaultLifecycleObserver {
                            override fun onResume(owner: LifecycleOwner) {
                                owner.lifecycle.removeObserver(this)
                                subscriber.onSuccess(activity)
                            }

                            // A pause or destroy before any resume ends the Maybe empty, and each
                            // path removes the observer.
                            override fun onPause(owner: LifecycleOwner) {
                                owner.lifecycle.removeObserver(this)
                                subscriber.onComplete()
                            }

                            override fun onDestroy(owner: LifecycleOwner) {
                                owner.lifecycle.removeObserver(this)
                                subscriber.onComplete()
                            }
                        })
                    }
                } else {
                    Maybe.empty()
                }
            } else {
                Maybe.empty()
            }
        }

    fun haveAnyOf(vararg permissions: String): Boolean {
        // Before M, permissions are granted at install time.
        if (!atLeastM) {
            return true
        }
        val context = TangoApplication.getInstance()
        // With no arguments, any gives false here, while all in haveAllOf gives true.
        return permissions.any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }

    fun haveAllOf(vararg permissions: String): Boolean {
        if (!atLeastM) {
            return true
        }
        val context = TangoApplication.getInstance()
        return permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * Maps each permission name to the grant code the system returned for it.
     */
    class PermissionResult {
        private val granted = HashMap<String, Int>()

        /**
         * grantResults must be at least as long as permissions, because it is read at the same
         * index.
         */
        constructor(permissions: Array<out String>, grantResults: IntArray) {
            for (i in permissions.indices) {
                granted[permissions[i]] = grantResults[i]
            }
        }

        /**
         * The array is all zeros, and zero is PERMISSION_GRANTED, so every listed permission reads
         * as granted.
         */
        constructor(permissions: Array<out String>) : this(permissions, IntArray(permissions.size))

        fun isGranted(permission: String): Boolean {
            // A permission that was never in the request looks up null, which is not equal to
            // PERMISSION_GRANTED, so it returns false.
            return granted[permission] == PackageManager.PERMISSION_GRANTED
        }

        /**
         * True when the request got an answer and every permission in it was granted; a request
         * the user dismissed comes back empty and counts as not granted.
         */
        fun isGranted(): Boolean {
            return granted.isNotEmpty() && granted.values.all { value -> value == PackageManager.PERMISSION_GRANTED }
        }

        fun noneDenied(): Boolean {
            // A request the user dismissed comes back empty and counts as denied.
            return granted.isNotEmpty() && !granted.values.any { value -> value == PackageManager.PERMISSION_DENIED}
        }
    }

    companion object {

        private val requestCodes = AtomicInteger(10)
        /**
         * Shared by all instances, so a result can be matched no matter which instance issued the
         * code.
         */
        private val pendingRequests = SparseArray<SingleSubject<PermissionResult>>()
        private val atLeastM: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

        /**
         * Builds a single instance on first access to globalInstance, fed by the application's
         * foreground activity subject.
         */
        private val instanceLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            val activitiesStream = TangoApplication.getInstance().getForegroundActivitySubject()
            PermissionManager(activitiesStream)
        }

        @JvmStatic
        val globalInstance: PermissionManager by instanceLazy

        @JvmStatic
        fun onPermissionRequestResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean {
            // Returns false for codes that did not come from here, so the caller can handle them
            // itself.
            return if (pendingRequests.haveKey(requestCode)) {
                val c = pendingRequests[requestCode]
                // Removed before onSuccess, so a second result for the same code finds no entry
                // and returns false.
                pendingRequests.remove(requestCode)
                c.onSuccess(PermissionResult(permissions, grantResults))
                true
            } else {
                false
            }
        }

    }

}

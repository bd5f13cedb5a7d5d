/*
 * Fetches the device's location from the Google Play fused location provider, optionally after
 * asking for location permission, and keeps a fallback location in memory and in
 * SharedPreferences. A permission request feeds query, which either reports denial or calls the
 * private retrieveLocation. That method checks fine or coarse permission again, then reads the
 * provider's last location, caching and saving it on success before calling back. Failure and
 * denial paths pass the callback the cached location, which is loaded from preferences on first
 * use. The lambda overload folds the three callback outcomes into success or error.
 */
package com.prisatro.location

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.support.v4.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.prisatro.call_base.util.permission.PermissionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

object LocationService {

    interface RetrieveLocationCallback {
        fun onLocationUpdated(location: Location)
        fun onLocationUpdateFailed(lastKnownLocation: Location?, exception: Exception?)
        fun onLocationPermissionDenied(lastKnownLocation: Location?)
    }

    private const val LOCATION_STORAGE = "location.storage"
    private const val LOCATION_KEY = "com.prisatro.location.LocationService.lastKnown"

    /**
     * In-memory cache shared by every call; it is filled by a successful fetch, or lazily from
     * preferences by lastKnownLocation.
     */
    private var lastKnownLocation: Location? = null

    @JvmStatic
    fun requestPermissionAndRetrieveLocation(
        context: Context,
        onLocationUpdated: (Location) -> Unit,
        onError: ((Exception?) -> Unit)?): Disposable {

        return requestPermissionAndRetrieveLocation(context, object : RetrieveLocationCallback {
            override fun onLocationUpdated(location: Location) {
                onLocationUpdated.invoke(location)
            }

            // A failed fetch still counts as success when a cached location exists; only with no
            // fallback does onError get the exception, which may be null.
            override fun onLocationUpdateFailed(location: Location?, exception: Exception?) {
                if (location != null) {
                    onLocationUpdated.invoke(location)
                } else {
                    onError?.invoke(exception)
                }
            }

            override fun onLocationPermissionDenied(location: Location?) {
                if (location != null) {
                    onLocationUpdated.invoke(location)
                } else {
                    // With no fallback, denial reaches onError as a new SecurityException without
                    // a message.
                    onError?.invoke(SecurityException())
                }
            }
        })
    }

    @JvmStatic
    fun requestPermissionAndRetrieveLocation(context: Context, callback: RetrieveLocationCallback): Disposable {
        // The context is held weakly so the pending permission request does not keep it alive; if
        // it is collected before a granted result arrives, retrieveLocation returns without
        // calling back.
        val callbackContext = WeakReference(context)
        // Results are handled on the main thread, and the returned Disposable lets the caller
        // cancel before the permission answer comes.
        return PermissionManager.globalInstance.requestLocationPermission()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { permissionResult ->
                query(callbackContext, callback, permissionResult)
            }
            )
    }

    @JvmStatic
    fun lastKnownLocation(context: Context?): Location? {
        // Preferences are read only while the cache is empty, so after the first hit later calls
        // skip storage; with a null context an empty cache stays null.
        if (lastKnownLocation == null && context != null) {
            lastKnownLocation = readLastSavedLocation(context)
        }

        return lastKnownLocation
    }

    @JvmStatic
    fun retrieveLocation(context: Context, callback: RetrieveLocationCallback) {
        val reference = WeakReference(context)
        retrieveLocation(reference, callback)
    }

    private fun query(reference: WeakReference<Context>,
                      callback: RetrieveLocationCallback,
                      result: PermissionManager.PermissionResult) {
        if (!result.isGranted()) {
            callback.onLocationPermissionDenied(lastKnownLocation(reference))
        } else {
            retrieveLocation(reference, callback)
        }
    }

    @SuppressLint("MissingPermission")
    private fun retrieveLocation(reference: WeakReference<Context>, callback: RetrieveLocationCallback) {
        val context = reference.get() ?: return

        // Either fine or coarse permission is enough; denial is reported only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            callback.onLocationPermissionDenied(lastKnownLocation(reference))
            return
        }

        val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        // lastLocation returns the provider's most recent fix instead of requesting a new one, and
        // it may complete with null.
        mFusedLocationClient.lastLocation.addOnCompleteListener(object : OnCompleteListener<Location> {
            override fun onComplete(task: Task<Location>) {
                // Reading task.result can throw for a failed task; the catch turns that into
                // onLocationUpdateFailed with the cached fallback.
                try {
                    val result = task.result
                    if (task.isSuccessful && result != null) {
                        // The memory cache is updated even when the context is gone, but saving to
                        // preferences needs a live context.
                        lastKnownLocation = result
                        val localContext = reference.get()
                        if (localContext != null) {
                            saveLastKnownLocation(localContext, result)
                        }
                        callback.onLocationUpdated(result)
                    } else {
                        callback.onLocationUpdateFailed(lastKnownLocation(reference), task.exception)
                    }
                } catch (ex: Exception) {
                    callback.onLocationUpdateFailed(lastKnownLocation(reference), ex)
                }
            }
        })
    }

    @JvmStatic
    private fun lastKnownLocation(reference: WeakReference<Context>): Location? {
        return lastKnownLocation(reference.get())
    }

    private fun readLastSavedLocation(context: Context): Location? {
        val prefs = context.getSharedPreferences(LOCATION_STORAGE, Context.MODE_PRIVATE)
        // Both keys must exist, otherwise nothing is restored. The rebuilt location has only
        // latitude and longitude under the passive provider, with no time or accuracy.
        if (prefs.contains("$LOCATION_KEY.lat") && prefs.contains("$LOCATION_KEY.lng")) {
            val location = Location(LocationManager.PASSIVE_PROVIDER)
            location.latitude = prefs.getString("$LOCATION_KEY.lat", "0")!!.toDouble()
            location.longitude = prefs.getString("$LOCATION_KEY.lng", "0")!!.toDouble()
            return location
        }

        return null
    }

    private fun saveLastKnownLocation(context: Context, location: Location) {
        val prefs = context.getSharedPreferences(LOCATION_STORAGE, Context.MODE_PRIVATE)
        // The inner apply configures the editor; the trailing apply writes the change
        // asynchronously.
        prefs.edit().apply {
            putString("$LOCATION_KEY.lat", location.latitude.toString())
            putString("$LOCATION_KEY.lng", location.longitude.toString())
        }.apply()
    }

}

package me.tango.android.chat.drawer.controller.map;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.tango.android.Widgets;
import me.tango.android.chat.drawer.utils.AsyncTaskWithTimeout;

/**
 * Simple utils for fetching info about places.
 */
public class SearchPlaceUtils {

    /**
     * Base or interface to implement to be notified about place searching status and get result.
     */
    public interface OnSearchPlaceListener {
        /**
         * Receives the search outcome, including failures reported through resultCode.
         */
        void onSearchPlaceResult(final SearchPlaceResult result);
        void onCancel(final boolean mayInterruptIfRunning);
    }

    /**
     * Place search result.
     */
    public static class SearchPlaceResult {
        /**
         * resultCode is never set on success, so it keeps the int default 0, which equals
         * SEARCH_SUCCESS.
         */
        public static final int SEARCH_SUCCESS = 0;
        public static final int SEARCH_FAILED = -1;
        public @ResultCode int resultCode;
        /**
         * Stays null when resultCode is SEARCH_FAILED.
         */
        public List<Address> addressList;

        @Retention(RetentionPolicy.SOURCE)
        public @interface ResultCode{}
    }

    private static final String TAG = SearchPlaceUtils.class.getName();
    private static final int    TIMEOUT_MILLIS = 10_000; // We set 10 seconds timeout.

    /**
     * Used for async place search tasks.
     */
    private static final ExecutorService sPlaceSearchExecutor = Executors.newSingleThreadExecutor();

    /**
     * Searches for list of addresses related to location name.
     */
    public static List<Address> searchPlaceByName(final Context context,
                                                  final String locationName,
                                                  final int maxResults) {
        final Geocoder geocoder = new Geocoder(context);
        List<Address> addressList = null;

        // An IOException is only logged and null is returned, so callers must treat both null and
        // an empty list as no result.
        try {
            addressList = geocoder.getFromLocationName(locationName, maxResults);
        } catch (IOException ieo) {
            Widgets.Log.d(TAG, "exception occurs when getting location from Geocoder.");
        }

        return addressList;
    }

    /**
     * Async variant of {@link #searchPlaceByName(Context, String, int)}. Takes extra parameters:
     * {@link Handler} where all result callbacks(both for searching and cancel) should be executed and
     * search place listener to get results.
     * @return Async task for searching process.
     */
    public static AsyncTask SearchPlaceByNameAsync(final Context context,
                                                   final Handler handler,
                                                   final String locationName,
                                                   final int maxResults,
                                                   final OnSearchPlaceListener listener) {
        // These search tasks use a single threaded pool, so we ensure general ordering.
        final AsyncTask task = new SearchPlaceByKeywordAsyncTask(context, handler, listener, maxResults);
        // Runs on the shared single-thread executor, so one slow Geocoder call holds back every
        // later name or coordinate search.
        task.executeOnExecutor(sPlaceSearchExecutor, locationName);

        return task;
    }

    /**
     * Searches for list of addresses related to the given coordinates.
     */
    public static List<Address> searchPlaceByLatLng(final Context context,
                                                    final double latitude, final double longitude,
                                                    final int maxResults) {
        final Geocoder geocoder = new Geocoder(context);
        List<Address> addressList = null;

        try {
            // An IOException is only logged and null is returned, the same as searchPlaceByName.
            addressList = geocoder.getFromLocation(latitude, longitude, maxResults);
        } catch (IOException ieo) {
            Widgets.Log.d(TAG, "exception occurs when getting location from Geocoder.");
        }

        return addressList;
    }

    /**
     * Async variant of {@link #searchPlaceByLatLng(Context, double, double, int)}. Takes same set of arguments as {@link #SearchPlaceByNameAsync(Context, Handler, String, int,
     * OnSearchPlaceListener)}.
     * @return Async task for searching process.
     */
    public static AsyncTask SearchPlaceByLatLngAsync(final Context context,
                                                     final Handler handler,
                                                     final LatLng location,
                                                     final OnSearchPlaceListener listener) {
        // These search tasks use a single threaded pool, so we ensure general ordering.
        final AsyncTask task = new SearchPlaceByLatLngAsyncTask(context, handler, listener, 1);
        // Reverse lookups always ask for a single address.
        task.executeOnExecutor(sPlaceSearchExecutor, location);

        return task;
    }

    /**
     * Runs a name search off the calling thread and hands the result or the cancel to the
     * listener.
     */
    private static class SearchPlaceByKeywordAsyncTask extends AsyncTaskWithTimeout<String, Integer, SearchPlaceResult> {
        private OnSearchPlaceListener         mListener;
        private Context                       mContext;
        private int                           mMaxCount;

        public SearchPlaceByKeywordAsyncTask(final Context context,
                                             final Handler handler,
                                             final OnSearchPlaceListener listener,
                                             final int maxCount) {
            super(handler, TIMEOUT_MILLIS);
            mContext     = context;
            mListener    = listener;
            mMaxCount    = maxCount;
        }

        // Should do actual searching on different thread.
        @Override
        protected SearchPlaceResult doInBackground(final String... params) {
            final SearchPlaceResult searchPlaceResult = new SearchPlaceResult();
            // Only the first parameter is searched; any others are ignored.
            final String searchKeyword = params[0];
            final List<Address> searchResult = searchPlaceByName(mContext, searchKeyword, mMaxCount);

            // Both a Geocoder failure (null) and no match (empty list) are reported as
            // SEARCH_FAILED, with addressList left null.
            if (searchResult != null && !searchResult.isEmpty()) {
                // Search succeeds.
                searchPlaceResult.addressList = searchResult;
            } else {
                // Search fails.
                searchPlaceResult.resultCode = SearchPlaceResult.SEARCH_FAILED;
            }

            return searchPlaceResult;
        }

        @Override
        protected void onPostExecuteWithTimeout(final SearchPlaceResult searchPlaceResult) {
            // With no listener, the result is dropped.
            if (mListener != null) {
                mListener.onSearchPlaceResult(searchPlaceResult);
            }
        }

        @Override
        protected void onCancelled(final SearchPlaceResult searchPlaceResult, final boolean mayInterruptIfRunning) {
            if (mListener != null) {
                mListener.onCancel(mayInterruptIfRunning);
            }
        }
    }

    /**
     * Runs a coordinate lookup off the calling thread, using the same result and cancel handling
     * as the name search.
     */
    private static class SearchPlaceByLatLngAsyncTask extends AsyncTaskWithTimeout<LatLng, Integer, SearchPlaceResult> {
        private OnSearchPlaceListener        mListener;
        private Context mContext;
        private int mMaxCount;

        public SearchPlaceByLatLngAsyncTask(final Context context,
                                            final Handler handler,
                                            final OnSearchPlaceListener listener,
                                            final int maxCount) {
            super(handler, TIMEOUT_MILLIS);
            mContext     = context;
            mListener    = listener;
            mMaxCount    = maxCount;
        }

        // Should do actual searching on different thread.
        @Override
        protected SearchPlaceResult doInBackground(final LatLng... params) {
            final SearchPlaceResult searchPlaceResult = new SearchPlaceResult();
            // The first parameter must be non-null; its fields are read without a check.
            final LatLng latLng = params[0];
            final List<Address> searchResult = searchPlaceByLatLng(mContext, latLng.latitude, latLng.longitude, mMaxCount);

            if (searchResult != null && !searchResult.isEmpty()) {
                // Search succeeds.
                searchPlaceResult.addressList = searchResult;
            } else {
                // Search fails.
                searchPlaceResult.resultCode = SearchPlaceResult.SEARCH_FAILED;
            }

            return searchPlaceResult;
        }

        @Override
        protected void onPostExecuteWithTimeout(final SearchPlaceResult searchPlaceResult) {
            if (mListener != null) {
                mListener.onSearchPlaceResult(searchPlaceResult);
            }
        }

        @Override
        protected void onCancelled(final SearchPlaceResult searchPlaceResult, final boolean mayInterruptIfRunning) {
            if (mListener != null) {
                mListener.onCancel(mayInterruptIfRunning);
            }
        }
    }

}

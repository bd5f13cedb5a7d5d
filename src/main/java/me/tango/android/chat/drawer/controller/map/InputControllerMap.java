/*
 * Drives the map page of the chat drawer. It inflates a MapContentView, hands it the action
 * listener, the controller listener and whatever search provider, location provider and loading
 * image were set, and later forwards lifecycle and saved state to it. The provider setters work
 * both before and after the view exists: they store the value and push it to the view if one is
 * present. Map fragment setup waits until the controller is activated, the content drawer is open
 * and all drawers are idle, and the drawer, pager, restore and activation callbacks each re-check
 * that condition.
 */
package me.tango.android.chat.drawer.controller.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import me.tango.android.chat.drawer.R;
import me.tango.android.chat.drawer.controller.InputController;
import me.tango.android.chat.drawer.controller.InputControllerBase;
import me.tango.android.chat.drawer.ui.OuterViewPager;
import me.tango.android.widget.VerticalDrawerLayout;

public class InputControllerMap extends InputControllerBase {

    /**
     * Null until createContentView runs, so callbacks that may arrive earlier guard against it.
     */
    private MapContentView mContentView;

    private final OnInputActionListener mListener;
    private SearchSuggestionProvider mSearchSuggestionProvider;
    private LocationProvider mLocationProvider;
    private Drawable mLoadingViewImage;
    /**
     * Set by onActivated and cleared by onDeactivated; it gates map setup, mask updates and the
     * replayed activation in onContentViewCreated.
     */
    public boolean mIsActivated = false;


    public InputControllerMap(OnInputActionListener listener) {
        mListener = listener;
    }

    @Override
    public View createContentView(ViewGroup parent, FragmentManager fragmentManager) {
        // The view is inflated with attachToRoot false, so the caller must add the returned view
        // to parent.
        mContentView = (MapContentView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_drawer_content_map, parent, false);
        mContentView.setFragmentManager(fragmentManager);
        mContentView.setInputActionListener(mListener);
        mContentView.setInputControllerListener(mInputControllerListener);

        /** Sets search suggestions provider to search box. */
        if (mSearchSuggestionProvider != null) {
            mContentView.setSearchSuggestionProvider(mSearchSuggestionProvider);
        }
        if (mLocationProvider != null) {
            mContentView.setLocationProvider(mLocationProvider);
        }
        // Unlike the providers, the drawable is passed on even when it is null.
        mContentView.setLoadingViewDrawable(mLoadingViewImage);
        return mContentView;
    }

    @Override
    public void onContentViewCreated() {
        super.onContentViewCreated();

        //We don't really know the drawer state at this moment, so check it here
        setupMapIfDrawerIsSettled();
        // If activation happened before the view existed, onActivated could not reach the view, so
        // the view's activation is replayed here.
        if (mIsActivated) {
            mContentView.onActivated();
        }
    }

    /**
     * Sets search suggestion provider.
     *
     * @see SearchSuggestionProvider
     */
    public void setSearchSuggestionProvider(SearchSuggestionProvider provider) {
        mSearchSuggestionProvider = provider;
        if (mContentView != null) {
            mContentView.setSearchSuggestionProvider(provider);
        }
    }

    /**
     * Sets location provider.
     *
     * @see LocationProvider
     */
    public void setLocationProvider(LocationProvider provider) {
        mLocationProvider = provider;
        if (mContentView != null) {
            mContentView.setLocationProvider(provider);
        }
    }

    /**
     * Sets loading view drawable.
     */
    public void setLoadingViewImage(Drawable drawable) {
        mLoadingViewImage = drawable;
        if (mContentView != null) {
            mContentView.setLoadingViewDrawable(drawable);
        }
    }

    @Override
    public int getImageButtonResId() {
        return R.drawable.drawer_ic_location;
    }

    @Override
    public boolean isFullscreenSupported() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.drawer_map_title;
    }

    @Override
    public boolean preventSwipeToClose() {
        // Swipe-to-close is blocked only while the drawer is fullscreen.
        return mInputControllerListener != null && mInputControllerListener.isFullscreen();
    }

    @Override
    public void destroyContentView(FragmentManager fragmentManager) {
        if (mContentView != null) {
            mContentView.onDestroyView();
        }
    }

    /**
     * Each drawer position change refreshes the mask and retries map setup, because any of them
     * can be the moment the drawer becomes settled.
     */
    @Override
    public void onDrawerOpened(View drawerView, boolean isAnimating) {
        updateContentViewMaskVisibility();
        setupMapIfDrawerIsSettled();
    }

    @Override
    public void onDrawerClosed(View drawerView, boolean isAnimating) {
        updateContentViewMaskVisibility();
        setupMapIfDrawerIsSettled();
    }

    @Override
    public void onDrawerFullscreen(View drawerView, boolean isAnimating) {
        updateContentViewMaskVisibility();
        setupMapIfDrawerIsSettled();
    }

    private void updateContentViewMaskVisibility() {
        if (mIsActivated && mContentView != null) {
            // The mask is shown outside fullscreen and hidden in fullscreen. This relies on
            // mInputControllerListener being set whenever the controller is active and has a view.
            mContentView.showMaskView(!mInputControllerListener.isFullscreen());
        }
    }

    @Override
    public void onDrawerStateChanged(VerticalDrawerLayout view, int state, boolean byUser) {
        setupMapIfDrawerIsSettled();
    }

    @Override
    public void onPageScrollStateChanged(OuterViewPager container, int state, boolean contentDrawerVisible) {
        setupMapIfDrawerIsSettled();
    }

    /**
     * Checks if drawers is in idle state and setups map if it needed.
     */
    private void setupMapIfDrawerIsSettled() {
        // All four conditions must hold at once. No single callback knows when they all become
        // true, so the check is repeated from many places.
        if (mContentView != null && mIsActivated &&
                mInputControllerListener.isContentDrawerOpen() &&
                mInputControllerListener.areAllDrawersInIdleState()) {
            mContentView.ensureMapFragmentSetup();
        }
    }

    @Override
    public Bundle onSaveInstanceState() {
        // The view writes its state into the bundle returned by the base class, so both share one
        // bundle.
        Bundle bundle = super.onSaveInstanceState();
        if (mContentView != null) {
            mContentView.saveInstanceState(bundle);
        }
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedState) {
        super.onRestoreInstanceState(savedState);

        if (mContentView != null) {
            mContentView.restoreInstanceState(savedState);
        }
        // Restoring may happen while the drawer is already settled, so setup is retried here.
        setupMapIfDrawerIsSettled();
    }

    @Override
    public void onActivated(@Nullable Class<? extends InputController> inputClass) {
        // The flag has to be set before the setup check, or that check would skip.
        mIsActivated = true;

        setupMapIfDrawerIsSettled();
        if (mContentView != null) {
            mContentView.onActivated();
        }
    }

    @Override
    public void onDeactivated() {
        // The flag is cleared before the base call and the view's deactivation, so no later
        // callback sets up the map or changes the mask.
        mIsActivated = false;

        super.onDeactivated();
        if (mContentView != null) {
            mContentView.onDeactivated();
        }
    }

    /**
     * Supplies address suggestions for a typed search string; it is passed on to the content view.
     */
    public interface SearchSuggestionProvider {
        List<MapContentSearchResultAdapter.AddressItem> getSuggestions(Context context, String searchString);
    }

    /**
     * Source of the device location: a cached last fix, a one-shot request answered through
     * OnLocationListener with either a location or an error, and a way to cancel that request.
     */
    public interface LocationProvider {
        Location getLastKnownLocation();

        void getLocationOnce(OnLocationListener listener);

        void cancelGettingLocation();

        public interface OnLocationListener {
            public void onLocationGet(Location location);

            public void onError(Exception error);
        }
    }

    /**
     * A source-retained marker for the locatedBy parameter; it declares no members and lists no
     * allowed values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationBy {

    }

    /**
     * Values for the locatedBy argument of onMapSubmitted, recording whether the place came from a
     * search, from GPS or from dragging the map.
     */
    public static final int LOCATION_BY_SEARCH = 0;
    public static final int LOCATION_BY_GPS = 1;
    public static final int LOCATION_BY_DRAG = 2;

    public static interface OnInputActionListener {
        /**
         * Callback that is called when user chooses location.
         *
         * @param lat          The geographic latitude
         * @param lng          The geographic longitude
         * @param locationName The name of chosen location
         * @param locatedBy    how the location was chosen, one of the {@link LocationBy} values
         */
        public void onMapSubmitted(double lat, double lng, String locationName, @LocationBy int locatedBy);
    }
}

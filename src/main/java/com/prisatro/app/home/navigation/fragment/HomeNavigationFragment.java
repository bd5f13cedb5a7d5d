/*
 * Base class for home-screen tab fragments that merges the fragment lifecycle and the user-visible
 * hint into one activate/deactivate pair. Activate runs only when the fragment is resumed, visible
 * to the user and not already active. Deactivate runs on pause or when the hint turns false, and
 * it also resets the window-focus callback so that callback fires at most once per activation. The
 * arguments carry the page id, an optional sub-page id, a standalone flag and one-shot parameters;
 * onViewCreated applies the sub-page id and parameters and then removes them. Shown events go to
 * the hosting BaseHomeActivity, and hidden changes go to the sub-page descriptor from its drawer
 * controller.
 */
package com.prisatro.app.home.navigation.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.prisatro.app.R;
import com.prisatro.app.home.BaseHomeActivity;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController.NavigationPageId;
import com.prisatro.app.home.drawer.pages.NavigationPageDescriptor;
import com.prisatro.app.home.drawer.pages.NavigationPageDescriptor.PageKey;

public abstract class HomeNavigationFragment extends Fragment {

    /**
     * Built from the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = "Tango." + this.getClass().getSimpleName();

    private static final String EXTRA_PAGE_DESCRIPTOR_ID = "EXTRA_PAGE_DESCRIPTOR_ID";
    private static final String EXTRA_SUBPAGE_DESCRIPTOR_ID = "EXTRA_SUBPAGE_DESCRIPTOR_ID";
    private static final String EXTRA_VISIBLE_HINT = "EXTRA_VISIBLE_HINT";
    private static final String EXTRA_STANDALONE = "EXTRA_STANDALONE";

    private View rootView;
    private NavigationPageId pageDescriptor;

    /**
     * Set by onResumeAndWindowHasFocus and reset by deactivate, which limits that callback to once
     * per activation.
     */
    private boolean windowFocusHandled = false;
    /**
     * inactive and active are always flipped together by activate and deactivate; isActive
     * requires both.
     */
    private boolean inactive = true;
    private boolean active = false;
    /**
     * Tracks onResume and onPause, so a visible hint set while paused does not activate the
     * fragment.
     */
    private boolean resumed = false;

    public static final Bundle createArguments(NavigationPageId descriptorId, NavigationPageDescriptor.PageKey subPageId) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PAGE_DESCRIPTOR_ID, descriptorId);
        args.putSerializable(EXTRA_SUBPAGE_DESCRIPTOR_ID, subPageId);
        return args;
    }

    /**
     * Same as createArguments plus the standalone flag that isStandalone reads.
     */
    public static final Bundle createStandaloneArguments(NavigationPageId descriptorId, NavigationPageDescriptor.PageKey subPageId) {
        Bundle args = createArguments(descriptorId, subPageId);
        args.putBoolean(EXTRA_STANDALONE, true);
        return args;
    }

    /**
     *
     * Should return true, if this fragment is started as a part of a standalone activity,
     * or false, if started as part of BaseHomeActivity.
     */
    protected boolean isStandalone() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getBoolean(EXTRA_STANDALONE, false);
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restoring the hint goes through the overridden setUserVisibleHint, which tries to
        // activate, but resumed is still false here, so nothing activates yet.
        if (savedInstanceState != null) {
            setUserVisibleHint(savedInstanceState.getBoolean(EXTRA_VISIBLE_HINT, false));
        }

        // Caches the page id; before this point, getPageDescriptor reads it from the arguments on
        // each call.
        pageDescriptor = getPageDescriptor();

        // A fragment that is visible at creation announces itself to the home activity
        // immediately.
        if (getUserVisibleHint()) {
            notifyShown();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Make sure menu is on its place as long and the fragment is attached.
        setHasOptionsMenu(supportsOptionsMenu());
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        // When the framework supplies no animation but a resource id was requested, it is loaded
        // here so the hardware-layer handling below still applies.
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }

        if (anim != null) {
            //Temporary enable hardware layer if fragment animation is running
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The layer reset is skipped when the fragment is leaving or its view is gone.
                    if (getActivity() == null || getActivity().isFinishing() || isRemoving() || isDetached() || getView() == null) {
                        return;
                    }
                    // Posted to the view so the layer type changes after the current animation
                    // callback has returned.
                    getView().post(new Runnable() {
                        @Override
                        public void run() {
                            getView().setLayerType(View.LAYER_TYPE_NONE, null);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
        }
        return anim;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stops before touching arguments or views when the home activity is going away, so
        // rootView stays unset in that case.
        if (getHomeActivity().isFinishing() || getHomeActivity().isDestroyed()) {
            return;
        }

        Bundle args = getArguments();
        // Tab status comes from the arguments under EXTRA_TAB_STATUS and is null when there are no
        // arguments.
        restoreTabStatus(view, args != null ? args.getBundle("EXTRA_TAB_STATUS") : null, savedInstanceState);
        rootView = view.findViewById(R.id.home_fragment_root);
        // Every subclass layout needs R.id.home_fragment_root; restoreTabStatus runs before this
        // check, so subclasses can already add children into that root.
        if (rootView == null) {
            throw new IllegalStateException("The fragment MUST have a root ViewGroup with id R.id.home_fragment_root.");
        }
        if (args != null) {
            Bundle params = args.getBundle("EXTRA_PARAMETERS");
            if (  params != null) {
                applyParameters(params);
                // Removed after use so that a later onViewCreated, for example after the view is
                // re-created, does not apply the same parameters again.
                args.remove("EXTRA_PARAMETERS");
            }
            PageKey subpageId = (PageKey)args.getSerializable(EXTRA_SUBPAGE_DESCRIPTOR_ID);
            if (subpageId != null) {
                onSubpageChanged(subpageId);
                args.remove(EXTRA_SUBPAGE_DESCRIPTOR_ID);
            }
        }

        NavigationPageDescriptor subpageDescriptor = getSubpageDescriptor();
        if (subpageDescriptor != null) {
            // Passes hidden as true when restoring from saved state and false on a first creation.
            subpageDescriptor.onHiddenChanged(savedInstanceState != null);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only a switch to shown on a live activity is handled; becoming hidden does nothing
        // beyond the framework call.
        if (!hidden && getActivity() != null && !getActivity().isFinishing()) {
            notifyShown();
            setContentVisible(true);
            NavigationPageDescriptor subpageDescriptor = getSubpageDescriptor();
            if (subpageDescriptor != null) {
                subpageDescriptor.onHiddenChanged(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Hint changes go through tryActivate and tryDeactivate, whose guards stop duplicate
        // activate or deactivate calls.
        if (isVisibleToUser) {
            tryActivate();
        } else {
            tryDeactivate();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore the hint after re-creation.
        outState.putBoolean(EXTRA_VISIBLE_HINT, getUserVisibleHint());
    }

    @Override
    @SuppressLint("RestrictedApi")
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only fragments that opted in through supportsOptionsMenu and are still attached add menu
        // items.
        if (hasOptionsMenu() && getActivity() != null) {
            populateOptionsMenu(menu, inflater);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Should return {@code true}, if this fragment supports options menu, false otherwise.
     */
    protected abstract boolean supportsOptionsMenu();

    /**
     * @return a valid context for the object, NULL is returned when the context is NOT present
     */
    protected final BaseHomeActivity getHomeActivity() {
        return (BaseHomeActivity) getActivity();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Set before tryActivate, which requires it.
        resumed = true;
        tryActivate();
    }

    public final void tryActivate() {
        // For example, a hint of true while paused does nothing, and the later onResume sets
        // resumed and activates; a second onResume while already active does nothing.
        if (resumed && getUserVisibleHint() && !active) {
            activate();
        }
    }

    protected void activate() {
        inactive = false;
        active = true;

        // The focus callback runs only if the home activity reports itself resumed; otherwise it
        // is skipped for this activation.
        if (getHomeActivity().isResumed() && !windowFocusHandled) {
            onResumeAndWindowHasFocus();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
        tryDeactivate();
    }

    public final void tryDeactivate() {
        // Checks inactive rather than resumed, so deactivate runs once per activation even when a
        // pause and a false hint both arrive.
        if (!inactive) {
            deactivate();
        }
    }

    protected void deactivate() {
        inactive = true;
        active = false;
        windowFocusHandled = false;
    }

    protected final boolean isActive() {
        return active && !inactive;
    }

    /**
     * Called when UI can be updated: the fragment has been activated while the home activity
     * reports itself resumed, once per activation.
     */
    public void onResumeAndWindowHasFocus() {
        windowFocusHandled = true;
    }

    /**
     * Handle onBackButton pressed on.
     * @return true if event was consumed by the fragment, false to let event pass through
     */
    public final boolean onBackPressed() {
        return handleBackPress();
    }

    protected boolean handleBackPress() {
        return false;
    }

    public final NavigationPageId getPageDescriptor() {
        // Until onCreate caches the id, it is read from the arguments, and it is null when there
        // are none.
        if (pageDescriptor == null) {
            Bundle args = getArguments();
            return args == null ? null : (NavigationPageId) args.getSerializable(EXTRA_PAGE_DESCRIPTOR_ID);
        }

        return pageDescriptor;
    }

    protected final NavigationPageDescriptor getSubpageDescriptor() {
        BaseHomeActivity homeActivity = getHomeActivity();
        // Null when detached, which lets callers at lifecycle edges skip the descriptor.
        if (homeActivity == null) {
            return null;
        }

        return homeActivity.getDrawerController().getDescriptor(getPageDescriptor());
    }

    protected final ViewGroup getRootViewGroup() {
        return (ViewGroup) rootView;
    }

    /**
     * Called to notify BaseHomeActivity about the moment when home fragment is shown
     * be it user request or programmatic switch.
     */
    public void notifyShown() {
        // Needs an attached activity, since getHomeActivity is a cast of getActivity and is null
        // when detached.
        getHomeActivity().setNavigationFragment(this);
    }

    protected void invalidateOptionsMenu() {
        getActivity().supportInvalidateOptionsMenu();
    }

    public void onTabSelected() {

    }

    public void applyParameters(Bundle params) {

    }

    protected void populateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    protected void restoreTabStatus(View view, @Nullable Bundle tabStatus, Bundle savedInstanceState) {

    }

    public void onSubpageChanged(PageKey subpageId) {

    }

    public boolean shouldShowToolbar() {
        return true;
    }

    public boolean isSwipeEnabled() { return true;}

    public void onDrawerOpened() {

    }

    public abstract void setContentVisible(boolean visible);

}

/*
 * Store tab of the home screen that hosts the partner-games page as a child fragment and relays
 * tab activation to it. activate and deactivate first run the parent's work, then call
 * onBecomeVisible or onDestroyFragmentView on the child. The child is found by id and cached; when
 * it is absent, both hooks skip it.
 */
package com.prisatro.app.home.navigation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.store.StorePageFragmentPartnerGames;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.util.Log;

/**
 * Home fragment responsible to display store tab.
 */
public final class HomeStoreFragment extends HomeNavigationFragment implements BreadcrumbSource {

    private StorePageFragmentPartnerGames storePageFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment_store, container, false);
    }

    @Override
    protected boolean supportsOptionsMenu() {
        return false;
    }

    @Override
    protected void deactivate() {
        Log.d(TAG, "onPauseCustom");
        super.deactivate();

        final StorePageFragmentPartnerGames pageFragment = getPartnerGamesFragment();
        if (pageFragment != null) {
            pageFragment.onDestroyFragmentView();
        }
    }

    @Override
    public void setContentVisible(boolean visible) {
        // The visible flag is ignored; the options menu is rebuilt, which needs an attached
        // activity since getActivity() is dereferenced.
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public UILocation getLocation() {
        return UILocation.BC_PARTNER_GAMES;
    }


    @Override
    public void activate() {
        Log.d(TAG, "onResumeCustom");
        super.activate();
        final StorePageFragmentPartnerGames pageFragment = getPartnerGamesFragment();
        if (pageFragment != null) {
            pageFragment.onBecomeVisible();
        }
    }

    /**
     * Looks the child up by home_fragment_root and caches it; while the lookup returns null each
     * call tries again, and once cached the same instance is returned.
     */
    private StorePageFragmentPartnerGames getPartnerGamesFragment() {
        if (storePageFragment == null) {
            storePageFragment = (StorePageFragmentPartnerGames) getChildFragmentManager().findFragmentById(R.id.home_fragment_root);
        }
        return storePageFragment;
    }
}

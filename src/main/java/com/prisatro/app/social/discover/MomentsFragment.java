/*
 * Moments tab fragment that hosts a DiscoverCardFragment in FUN_POST present mode inside its child
 * container and offers a menu toggle back to the main home screen. restoreTabStatus supplies the
 * card fragment, and the options menu gets the toggle with a vector icon. Selecting the toggle
 * launches the home intent and finishes the current activity. Tab swiping is disabled and
 * visibility changes are ignored.
 */
package com.prisatro.app.social.discover;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.home.navigation.fragment.HomeNavigationFragment;
import com.prisatro.corefacade.discovery.DiscoverySettings;

/**
 * This fragment displays content of "Moments" tab
 */
public class MomentsFragment extends HomeNavigationFragment {

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.moments_fragment, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.moment_discovery_toggle_button) {
            Intent intent  = MainApplication.getInstance2().getActivityFactory().createHomeIntent(getContext());
            startActivity(intent);
            // Finishing the host activity means that going back from home does not return to the
            // Moments screen.
            getActivity().finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentVisible(boolean visible) {
        // No-op
    }

    @Override
    protected void restoreTabStatus(View view, @Nullable Bundle savedState, Bundle activityIntentExtras) {
        Fragment cardFragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);

        // A card fragment that the child fragment manager restored after recreation is kept. A new
        // one is added only when the container holds none or holds another type, so no duplicate
        // card stack is created.
        if (!(cardFragment instanceof DiscoverCardFragment)) {
            final DiscoverCardFragment fragment = DiscoverCardFragment.newInstance(DiscoverySettings.PresentMode.FUN_POST);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected boolean supportsOptionsMenu() {
        return true;
    }

    @Override
    public void populateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.moments_discovery_toggle_button, menu);

        final MenuItem item = menu.findItem(R.id.moment_discovery_toggle_button);
        // VectorDrawableCompat loads the vector icon so it also renders where the platform lacks
        // native vector support.
        final Drawable momentsIcon = android.support.graphics.drawable.VectorDrawableCompat.create(getResources(), R.drawable.moments_vector, null);
        item.setIcon(momentsIcon);
    }
}

/*
 * Feeds a ViewPager with fragments from a list of providers, in the order they were added. A
 * page's position indexes that list, and the count is the list's size. FragmentPagerAdapter asks
 * the matching provider only when it needs that page's fragment.
 */
package com.prisatro.app.screens.tc;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<FragmentProvider> fragmentProviders = new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragmentProvider(FragmentProvider fragmentProvider) {
        fragmentProviders.add(fragmentProvider);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentProviders.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return fragmentProviders.size();
    }

    public interface FragmentProvider {
        Fragment getFragment();
    }
}

/*
 * Supplies one ViewPager page per Profile in the given list, each built by a new PumkItemView that
 * receives the adapter's invite listener. Every page view gets its PumkItemView stored under
 * tag_social_post_controller and its position passed to TangoUtils.setTag, which lets the
 * controller find a page by position and reach its item. Each page except the last takes a
 * fractional width read from resources, while the last takes the full pager width.
 */
package com.prisatro.app.screens.tc.pumk;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.social.Profile;

import java.util.ArrayList;

/**
 * Provides pages for {@link PumkItemView}s. Stores each {@link PumkItemView} in the tag of its page view.
 */
public class ProfilePagerAdapter extends PagerAdapter {

    private Context m_context;
    /**
     * Held by reference, not copied, so getCount follows later changes to the caller's list.
     */
    private ArrayList<Profile> profiles;
    private PumkItemView.InviteListener inviteListener;

    private final float normalPageWidth;

    public ProfilePagerAdapter(Context context, ArrayList<Profile> profiles) {
        m_context = context;
        this.profiles = profiles;

        // The fraction is scaled by a base of 1, so a resource of 80% gives 0.8 of the pager
        // width.
        normalPageWidth = m_context.getResources().getFraction(R.fraction.tc_carousel_width, 1, 1);
    }

    @Override
    public int getCount() {
        return profiles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == (View) o;
    }

    @Override
    public float getPageWidth(int position) {
        // With three profiles, pages 0 and 1 return the resource fraction and page 2 returns 1.0.
        if (position == getCount() - 1) {
            return 1.0f;
        }
        return normalPageWidth;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Profile profile = profiles.get(position);
        PumkItemView itemView = new PumkItemView(m_context);
        // The listener is read at instantiation, so it reaches only pages created after
        // setInviteListener; before that it may be null.
        itemView.setInviteListener(inviteListener);
        final View view = itemView.inflateAndBind(position, container, profile);
        TangoUtils.setViewTag(view, R.id.tag_social_post_controller, itemView);
        TangoUtils.setTag(view, position);
        // The returned view is the page's key object, matched by identity in isViewFromObject and
        // removed in destroyItem.
        container.addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setInviteListener(PumkItemView.InviteListener inviteListener) {
        this.inviteListener = inviteListener;
    }
}

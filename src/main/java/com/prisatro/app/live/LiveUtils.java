/*
 * Static helpers for the live screens. They resolve display names for account ids, read the
 * platform status bar height, shift a view's top margin, and inflate a vector drawable at a square
 * size.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.corefacade.social.Profile;

public class LiveUtils {
    public static String getDisplayName(Context context, String accountId) {
        return getDisplayNameWithOptions(context, accountId, false);
    }


    public static String getDisplayNameWithOptions(Context context, String accountId, boolean showProfileCacheText) {
        // The user's own account gets the localized self label instead of a profile name.
        if (ProfileNames.isMyAccount(accountId)) {
            return context.getString(R.string.live_self_contact_name);
        } else {
            // Reads the cached profile at data level 1 instead of requesting one.
            Profile profile = ProfileRequestBuilder.forAccountId(accountId).setDataLevel(1).getCachedProfile();
            return ProfileNames.getDisplayNameOrDefault(profile, false, showProfileCacheText);
        }
    }

    public static int getStatusBarHeight(Context context) {
        if (context != null) {
            int result = 0;
            // The height is looked up by name among Android's own dimen resources; getIdentifier
            // returns 0 when the name is absent, which leaves the result at 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }

            return result;
        } else {
            return 0;
        }
    }

    /**
     * Adds to the current top margin, so two calls with 24 give +48; views without margin layout
     * params are left unchanged.
     */
    public static void addTopMargin(View v, int pixels) {
        if (v == null) {
            return;
        } else {
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams vip2Layout = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

                vip2Layout.setMargins(vip2Layout.leftMargin, vip2Layout.topMargin + pixels, vip2Layout.rightMargin, vip2Layout.bottomMargin);
                // Margins changed in place need a layout pass to take effect.
                v.requestLayout();
            }
        }
    }

    @Nullable
    public static Drawable getScaledDrawable(@NonNull Resources resources, int id, int size) {
        try {
            Drawable ret = android.support.graphics.drawable.VectorDrawableCompat.create(resources, id, null);
            if (ret != null) {
                // Mutated so later changes to this drawable stay off the state shared with other
                // drawables from the same resource; the bounds make a size-by-size square at the
                // origin.
                ret = ret.mutate();
                ret.setBounds(0, 0, size, size);
            }

            return ret;
        } catch (Resources.NotFoundException ex) {
            // The fallback drawable is returned as loaded, without mutate or bounds.
            return resources.getDrawable(id);
        }
    }
}

/*
 * Builds quick-action menu entries from a bit mask. Each set bit adds one action whose id is that
 * same bit value, paired with the caller's tag, so a click can be matched back to its flag. The
 * actions follow the fixed order of the checks below, not the bit order. Each action gets an icon,
 * a text resource or both, with 0 meaning none. Building the menu can also log an analytics event.
 */
package com.prisatro.app.social;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.adapter.QuickActionAdapter;

import java.util.ArrayList;
import java.util.List;

public class PostMenu extends QuickActionAdapter {
    public PostMenu(Context context, int flags, int tag) {
        super(context, buildMenuItems(context, flags, tag));
	}

	/**
	 * Unset bits add nothing, so a mask of 0 yields an empty list. For example, a mask of 0x20004
	 * gives unfollow first, then block, which also logs the menu once.
	 */
	protected static List<QuickAction> buildMenuItems(Context context, int flags, int tag) {
        List<QuickAction> items = new ArrayList<QuickAction>();
        if ((flags & 0x2) != 0) {
            addAction(items, R.drawable.ic_menu_chat, 0, 0x2, tag);
        }
        // unfollow goes before block and report items
        if ((flags & 0x20000) != 0) {
            addAction(items, 0, R.string.disco2_favorites_unfollow_dialog_unfollow, 0x20000, tag);
        }
        // showing the menu is tracked only when it offers block or report
        if ((flags & 0x4) != 0 || (flags & 0x10) != 0) {
            SocialAnalytics.logMenuShown();
        }
        // hide and unhide
        if ((flags & 0x8000) != 0) {
            addAction(items, 0, R.string.social_menu_hide, 0x8000, tag);
        }
        if ((flags & 0x10000) != 0) {
            addAction(items, 0, R.string.social_menu_unhide, 0x10000, tag);
        }
        if ((flags & 0x4) != 0) {
            addAction(items, 0, R.string.social_menu_block, 0x4, tag);
        }
        if ((flags & 0x8) != 0) {
            addAction(items, 0, R.string.social_menu_unblock, 0x8, tag);
        }
        if ((flags & 0x10) != 0) {
            addAction(items, 0, R.string.social_menu_report, 0x10, tag);
        }
        if ((flags & 0x20) != 0) {
            addAction(items, R.drawable.delete_cta, 0, 0x20, tag);
        }
        // photo
        if ((flags & 0x40) != 0) {
            addAction(
                    items, R.drawable.ic_menu_pick_photo, R.string.social_picture_source_gallery, 0x40, tag);
        }
        if ((flags & 0x80) != 0) {
            addAction(
                    items, R.drawable.ic_menu_take_photo, R.string.social_picture_source_camera, 0x80, tag);
        }
        if ((flags & 0x100) != 0) {
            addAction(
                    items, R.drawable.ic_menu_pick_photo_from_facebook, R.string.social_picture_source_facebook,
                    0x100, tag);
        }
        if ((flags & 0x200) != 0) {
            addAction(items, R.drawable.forward_cta, R.string.social_profile_share, 0x200, tag);
        }
        if ((flags & 0x400) != 0) {
          addAction(items, R.drawable.facebook_cta, 0, 0x400, tag);
        }
        // Although 0x1 is the lowest bit, its action is placed near the end because placement
        // follows these checks.
        if ((flags & 0x1) != 0) {
            addAction(items, R.drawable.download_cta, 0, 0x1, tag);
        }
        if ((flags & 0x2000) != 0) {
        	addAction(items, R.drawable.ic_video_call_white, R.string.social_picture_source_video, 0x2000, tag);
        }
        if ((flags & 0x1000) != 0) {
          addAction(items, R.drawable.ic_menu_enter_text, 0, 0x1000, tag);
        }
        if ((flags & 0x800) != 0) {
            addAction(
                    items, R.drawable.ic_menu_pick_music, 0, 0x800, tag);
        }
        
        return items;
	}

}

/*
 * Placeholder for an empty notifications list that switches a ViewFlipper between a
 * first-experience child (0), a regular empty child (1) and a loading child (2). The constructor
 * picks the empty child at once. Later switches from setLoading and setVisibility are posted to
 * the flipper's queue, so when several are pending the last one posted wins.
 */
package com.prisatro.app.social.notifications;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;

public class NotificationEmptyView extends RelativeLayout {
    private ViewFlipper flipper;

    public NotificationEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(context, R.layout.v_nc_empty, this);

        flipper = (ViewFlipper) findViewById(R.id.flipper);
        flipper. setDisplayedChild(getEmptyChildIndex(flipper));
    }

    public void setLoading(boolean value) {
        // true selects the loading child 2; false returns to whichever empty child applies now.
        postDisplayedChild(flipper, value ? 2 : getEmptyChildIndex(flipper));
    }

    @Override
    public void setVisibility(int visibility) {
        // Becoming visible posts a switch back to the empty child, which runs after any loading
        // switch posted earlier.
        if (visibility == View.VISIBLE) {
            postDisplayedChild(flipper, getEmptyChildIndex(flipper));
        }
        super.setVisibility(visibility);
    }

    private static void postDisplayedChild(@NonNull final ViewFlipper flipper, final int childIndex) {
        flipper.post(new Runnable() {
            @Override
            public void run() {
                // Skips the switch when the child is already displayed.
                if (flipper.getDisplayedChild() != childIndex) {
                    flipper.setDisplayedChild(childIndex);
                }
            }
        });
    }

    private static int getEmptyChildIndex(@NonNull ViewFlipper flipper) {
        // In edit mode, index 0 is returned without querying AppServices; otherwise the user-info
        // flag chooses between the first-experience and regular empty child.
        if (flipper.isInEditMode() || AppServices.getInstance().getUserInfoService().getShowNotificationFirstExperience()) {
            return 0;
        } else {
            return 1;
        }
    }
}

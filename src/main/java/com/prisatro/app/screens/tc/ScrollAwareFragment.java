/*
 * Base for pager pages that share a scrolling header. It stores the page position passed in its
 * arguments, requires a ScrollListener host at attach, reads the header height once in onCreate,
 * and turns the first visible child into a scroll offset.
 */
package com.prisatro.app.screens.tc;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;

public abstract class ScrollAwareFragment extends Fragment {
    public interface ScrollListener {
        void onScrollChanged(int target, int origin);
    }

    protected int fragmentPosition;
    protected ScrollListener scrollListener;
    private int headerHeight;

    protected static Bundle createArguments(int fragmentPosition) {
        Bundle args = new Bundle();
        args.putInt("KEY_FRAGMENT_POSITION", fragmentPosition);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        headerHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        scrollListener = TangoUtils.findHostRequired(this, ScrollListener.class);
    }

    public abstract void scrollToTop(int scrollPos);

    /**
     * Header height 100: position 0 with top -30 gives 30; position 1 with top -20 gives 120; a
     * later position with top -10 and height 80 gives 190. No child gives 0.
     */
    protected int computeScrollOffset(@Nullable View view, int firstVisibleItem) {
        if (view == null) {
            return 0;
        }

        int top = view.getTop();
        switch (firstVisibleItem) {
            case 0:
                return -top;

            case 1:
                return -top + headerHeight;

            default:
                return -top + view.getHeight() + headerHeight;
        }
    }
}

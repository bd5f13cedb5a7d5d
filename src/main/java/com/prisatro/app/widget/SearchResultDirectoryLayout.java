/*
 * Inflates a layout holding a ViewFlipper and switches it between a plain result page and an
 * action page for the current search.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.prisatro.app.R;

public class SearchResultDirectoryLayout extends RelativeLayout {

    private ViewFlipper viewFlipper;

    public SearchResultDirectoryLayout(Context context) {
        this(context, null);
    }

    public SearchResultDirectoryLayout(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public SearchResultDirectoryLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.search_result_directory_search_view, this);
        viewFlipper = (ViewFlipper)findViewById(R.id.view_flipper);
    }

    /**
     * Either action flag shows child 1, which must be a SearchResultInviteView and is configured
     * with the search string and both flags; with neither flag, child 0 is shown.
     */
    public void showSearchResult(String searchString, boolean showSearchUsersAction, boolean showInviteAction) {
        if (showSearchUsersAction || showInviteAction) {
            viewFlipper.setDisplayedChild(1);
            SearchResultInviteView invite =  (SearchResultInviteView)viewFlipper.getChildAt(1);
            invite.configure(searchString, showSearchUsersAction, showInviteAction);
        } else {
            viewFlipper.setDisplayedChild(0);
        }
    }

}

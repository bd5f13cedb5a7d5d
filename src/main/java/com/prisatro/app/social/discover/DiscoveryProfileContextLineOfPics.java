/*
 * Displays a row of rounded profile thumbnails loaded from URLs. setThumbnailUrlsWithCount stores
 * the URLs and clears the row, and loadData then builds the image views once and drops the list.
 * At most six images are added, with only the outer corners of the row rounded. onLayout collapses
 * any image that would overflow the row's measured width.
 */
package com.prisatro.app.social.discover;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.util.Log;

import java.util.ArrayList;

import me.tango.android.widget.RoundedParams;
import me.tango.android.widget.SmartImageView;

public final class  DiscoveryProfileContextLineOfPics extends CardRowLayout {

    private static final String LOG_TAG = "DiscoveryProfileContextLineOfPics";

    /**
     * Counts the views added since the URLs were last set, and caps how many loadData adds.
     */
    private int thumbnailCount;
    private ArrayList<String> thumbnailUrls;   // Unloaded profile thumbnail URLs.
    private int iconSize;
    protected int iconMargin;

    public DiscoveryProfileContextLineOfPics(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setIconSize(R.dimen.disco2_discovery_card_line_pic_size);
        setIconMargin(R.dimen.disco2_discovery_card_line_pic_right_margin);

        thumbnailCount = 0;
    }

    public void setIconSize(int resDimen) {
        iconSize = getContext().getResources().getDimensionPixelOffset(resDimen);
    }

    public void setIconMargin(int resDimen) {
        iconMargin = getContext().getResources().getDimensionPixelOffset(resDimen);
    }

    public void setThumbnailUrls(ArrayList<String> thumbnailUrls) {
        // The list must be non-null here, because its size is read before the null check in
        // setThumbnailUrlsWithCount.
        setThumbnailUrlsWithCount(thumbnailUrls, thumbnailUrls.size());
    }

    /**
     * count is used only in the assertion and is not stored.
     */
    public void setThumbnailUrlsWithCount(ArrayList<String> thumbnailUrls, int count) {
        final int size = thumbnailUrls != null ? thumbnailUrls.size(): 0;
        Log.d(LOG_TAG, " setThumbnailUrls : size=" + size + ", allUrlCount=" + count);
        // Make sure that the number of thumbnails cached is big enough.
        TangoUtils.assertInNonProduction(count >= size);
        this.thumbnailUrls = thumbnailUrls;
        this.thumbnailCount = 0;
        clearChildViews();
    }

    public void loadData() {
        if (thumbnailUrls == null || thumbnailUrls.size() == 0) {
            return;
        }
        addThumbnailViews();
        // Dropping the list makes repeated loadData calls no-ops until new URLs are set, so views
        // are not duplicated.
        this.thumbnailUrls = null;
    }

    private void addThumbnailViews() {
        int size = thumbnailUrls.size();
        for (int i = 0; i < size; i++) {
            addThumbnailView(thumbnailUrls.get(i), i == (size - 1));
        }
    }

    private void addThumbnailView(String url, boolean isLast) {
        Log.v(LOG_TAG, " addThumbnailView " + url);
        // Checked before the increment, so images are added while the count is 0 through 5: six in
        // total.
        if (thumbnailCount <= 5) {

            thumbnailCount++;
            int cornerRadius = TangoUtils.dpToPx(getContext(), 4f);
            SmartImageView image = new SmartImageView(getContext());
            image.setActualImageScaleType(SmartImageView.ScaleType.CENTER_CROP);
            image.setPlaceholderImageResource(R.drawable.disco_card_gallery_image_placeholder);

            RoundedParams params = new RoundedParams();
            // A single image rounds every corner. The first of several and the last of several
            // each round a different pair of corners, and middle images stay square.
            if (isLast && thumbnailCount == 1) {
                params.setCornersRadius(cornerRadius);
            } else if (thumbnailCount == 1) {
                params.setCornersRadii(cornerRadius, 0f, 0f, cornerRadius);
            } else if (isLast) {
                params.setCornersRadii(0f, cornerRadius, cornerRadius, 0f);
            }
            image.getHierarchy().setRoundingParams(params);

            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(iconSize, iconSize);
            // Only images after the first get a left gap.
            ll.setMargins((thumbnailCount == 1) ? 0 : iconMargin, 0, 0, 0);

            addView(image, ll);
            image.smartSetImageUri(url);
        } else {
            Log.v(LOG_TAG, " can not add thumbnail, too many pics.");
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int count = getChildCount();
        if (count <= 0) {
            return;
        }

        View child = getChildAt(0);
        if (!(child instanceof ImageView)) {
            Log.i(LOG_TAG, "onLayout: The left icon is not ImageView. Return (and do nothing).");
            return;
        }

        // If the first image has no drawable, it is hidden and the bound starts at 0. Otherwise
        // the bound starts at its right edge plus margin.
        int rightBound = 0;
        Drawable drawable = ((ImageView) child).getDrawable();
        if (drawable != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            rightBound = child.getRight() + lp.rightMargin;
        } else {
            child.setVisibility(View.GONE);
        }

        // Adds each later image's width plus margins until the bound passes the measured width.
        // For example, with size 40, margin 4, width 130 and first right edge 40, the bound goes
        // 84, then 128, then 172, so children from index 3 are collapsed.
        int i = 1;
        for (; i < count; i++) {
            // Calculate if child is within bound
            child = getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            rightBound += iconSize + lp.leftMargin + lp.rightMargin;
            if (rightBound > getMeasuredWidth()) {
                break;
            }
        }

        // Clear out remaining children
        for (; i < count; i++) {
            child = getChildAt(i);
            child.layout(0, 0, 0, 0);
        }
    }
}

/*
 * Draws a count badge over the first photo booth button visible in a photo RecyclerView. On every
 * draw pass, onDrawOver reads the count from the controller. It skips drawing when the count is
 * zero or less, or when the adapter is not a PhotoItemsAdapter. Otherwise it scans attached
 * children in child order and, for the first booth item, draws a filled circle with white count
 * text near the child's top-right. The paints and the bounds Rect are created once and reused on
 * each draw.
 */
package me.tango.android.chat.drawer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import me.tango.android.chat.drawer.R;
import me.tango.android.chat.drawer.controller.photo.InputControllerPhoto;
import me.tango.android.chat.drawer.controller.photo.PhotoItemViewHolder;
import me.tango.android.chat.drawer.controller.photo.PhotoItemsAdapter;

/**
 * ItemDecoration to place badge on first Photo Booth button in {@link android.support.v7.widget.RecyclerView}
 */
public class PhotoBoothBadgeItemDecoration extends RecyclerView.ItemDecoration {

    @NonNull
    private final InputControllerPhoto mInputControllerPhoto;

    private final Paint mPaint;
    private final Paint mTextPaint;

    /**
     * Extra radius added beyond the circle that just encloses the text.
     */
    private final float mRadiusPadding;

    /**
     * Scratch rectangle that getTextBounds overwrites on each badge draw, which avoids an
     * allocation per frame.
     */
    private final Rect mTextBounds;

    public PhotoBoothBadgeItemDecoration(@NonNull InputControllerPhoto inputControllerPhoto,
                                         @NonNull Context context) {
        mInputControllerPhoto = inputControllerPhoto;
        mRadiusPadding = context.getResources().getDimension(R.dimen.drawer_badge_text_background_padding);
        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.drawer_badge_color));
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new Paint();
        mTextPaint.setTextSize(context.getResources().getDimension(R.dimen.drawer_badge_text_size));
        mTextPaint.setColor(Color.WHITE);
        mTextBounds = new Rect();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Read on each draw, so a later redraw shows the current count.
        int numberOfNewPhotos = mInputControllerPhoto.getBoothBadgeCount();
        if (numberOfNewPhotos <= 0) {
            return;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // The PhotoItemViewHolder cast below relies on this adapter check.
        if (!(adapter instanceof PhotoItemsAdapter)) {
            return;
        }
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            // -1 is RecyclerView.NO_POSITION, returned for views whose adapter position is not yet
            // known.
            if (childPosition == -1) {
                // Item do not present in data yet. Wait for next pass
                continue;
            }
            RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(child);
            // "First" means first by child index among the currently attached views, not by
            // adapter position.
            if (PhotoItemsAdapter.isPhotoBoothButton(((PhotoItemViewHolder) childViewHolder).getCurrentMedia())) {
                drawBadge(numberOfNewPhotos, child, c);
                // Badge should be displayed only on the first Booth button in photo items
                break;
            }
        }
    }

    private void drawBadge(final int numberOfNewPhotos, final View child, Canvas c) {
        String numberOfNewPhotosText = String.valueOf(numberOfNewPhotos);
        char[] textData = numberOfNewPhotosText.toCharArray();
        int childWidth = child.getRight() - child.getLeft();
        int childHeight = child.getBottom() - child.getTop();
        // The badge centre sits three quarters across and one quarter down the child. For example,
        // a child at left 0, top 0, 100 wide and 80 high gives a centre of (75, 20).
        int xPos = child.getRight() - childWidth / 4;
        int yPos = child.getTop() + childHeight / 4;

        mTextPaint.getTextBounds(textData, 0, textData.length, mTextBounds);
        int textWidth = mTextBounds.width();
        int textHeight = mTextBounds.height();
        // Subtracting the bounds' left and top offsets centres the measured text box on the badge
        // centre. This matters because drawText places y at the baseline and bounds.top is
        // negative.
        float textXPos = xPos - textWidth / 2f - mTextBounds.left;
        float textYPos = yPos - textHeight / 2f - mTextBounds.top;
        // sqrt(w²/4 + h²/4) is half the text box's diagonal and is used as the radius, so the
        // circle encloses the box. For text 30 wide and 40 high: sqrt(225 + 400) = 25, plus
        // mRadiusPadding.
        float diameter = (float) Math.sqrt(textWidth * textWidth / 4f + textHeight * textHeight / 4f);
        c.drawCircle(xPos, yPos, diameter + mRadiusPadding, mPaint);
        c.drawText(numberOfNewPhotosText, textXPos, textYPos, mTextPaint);
    }
}

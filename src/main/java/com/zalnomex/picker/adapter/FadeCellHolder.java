package com.zalnomex.picker.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnomex.core2.Recyclable;

public class FadeCellHolder extends RecyclerView.ViewHolder implements Recyclable {
    private SizedFrameLayout container;

    /**
     * Call this method to create new FadeCellHolder.
     * Cell with fixed height will be created if fixedCellHeight is positive.
     *
     * @param context         this parameter using by FrameLayout object constructor
     * @param isFullSpan      if the item full span item than true
     * @param fixedCellHeight a height of the cell.
     * @return the created holder
     */
    public static FadeCellHolder create(Context context,
                                        boolean isFullSpan,
                                        int fixedCellHeight) {
        SizedFrameLayout containerLayout = new SizedFrameLayout(context, fixedCellHeight);
        // Only full-span cells get explicit layout params here; other cells keep whatever the
        // layout manager assigns. fixedCellHeight is used directly as the layout height, so -1
        // means MATCH_PARENT and -2 means WRAP_CONTENT.
        if (isFullSpan) {
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    new StaggeredGridLayoutManager.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            fixedCellHeight);
            layoutParams.setFullSpan(true);
            containerLayout.setLayoutParams(layoutParams);
        }
        return new FadeCellHolder(containerLayout);
    }

    private FadeCellHolder(SizedFrameLayout itemView) {
        super(itemView);
        container = itemView;
    }

    public void showContent(@NonNull View view) {
        // The container holds exactly one content view, so any previous content is dropped first.
        container.removeAllViews();
        container.addView(view);

        // animate in content
        view.setAlpha(0);
        view.animate().alpha(1).start();
    }

    @Override
    public void recycle() {
        // Releases the content view so the holder no longer references it once it is recycled.
        container.removeAllViews();
    }

    /**
     * A FrameLayout that can force its own height, whatever the parent asks for.
     */
    static class SizedFrameLayout extends FrameLayout {
        private int fixedHeight;

        public SizedFrameLayout(@NonNull Context context, int fixedHeight) {
            super(context);
            this.fixedHeight = fixedHeight;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int newHeightMeasureSpec =  heightMeasureSpec;
            // A positive fixedHeight overrides the parent's spec; for example, 300 gives EXACTLY
            // 300 px. Zero or negative keeps the parent's spec unchanged.
            if (fixedHeight > 0) {
                newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight,
                        MeasureSpec.EXACTLY);
            }

            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
        }
    }
}

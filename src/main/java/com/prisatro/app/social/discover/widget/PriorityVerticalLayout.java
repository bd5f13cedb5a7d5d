/*
 * A vertical LinearLayout that hides its lowest-priority children when they do not fit the
 * available height. Each child carries an integer priority in PriorityLayoutParams, read from XML
 * and defaulting to 0. onMeasure restores children it hid on the previous pass and measures every
 * non-GONE child at its natural height. It then hands out space from the highest priority down and
 * sets the children that do not fit to GONE before LinearLayout's own measure runs. Each hidden
 * child's earlier visibility is kept so that the next pass can bring it back.
 */
package com.prisatro.app.social.discover.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.util.Pair;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prisatro.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PriorityVerticalLayout extends LinearLayout {
    private static final String TAG = PriorityVerticalLayout.class.getSimpleName();

    public static class PriorityLayoutParams extends LinearLayout.LayoutParams {
        public int priority;

        /**
         * Reads the priority attribute from XML, defaulting to 0; the TypedArray is recycled even
         * if reading fails.
         */
        public PriorityLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.PriorityLayout_Layout);
            try {
                priority = a.getInteger(R.styleable.PriorityLayout_Layout_priority, 0);
            } finally {
                a.recycle();
            }
        }

        /**
         * Used for children added in code, which get priority 0.
         */
        public PriorityLayoutParams(int width, int height) {
            super(width, height);
        }

    }

    public PriorityVerticalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // These overrides give XML-inflated children and children added without params a
        // PriorityLayoutParams, which getPriorityParams casts to.
        return new PriorityLayoutParams(getContext(), attrs);
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new PriorityLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static PriorityLayoutParams getPriorityParams(View v) {
        return (PriorityLayoutParams) v.getLayoutParams();
    }

    private final List<View> measuredChildren = new ArrayList<>();
    /**
     * Each entry pairs a child set to GONE by onMeasure with the visibility it had before.
     */
    private final List<Pair<View, Integer>> hiddenChildren = new ArrayList<>();
    private final Comparator<View> priorityComparator = new Comparator<View>() {
        @Override
        public int compare(View lhs, View rhs) {
            // Sorts lower priority first. Among equal priorities the child with the larger index
            // comes first, so walking the list from its end visits higher priority first, and
            // earlier children first within a priority.
            if (getPriorityParams(lhs).priority > getPriorityParams(rhs).priority) {
                return 1;
            } else if (getPriorityParams(lhs).priority < getPriorityParams(rhs).priority) {
                return -1;
            } else {
                final int lhsIndex = PriorityVerticalLayout.this.indexOfChild(lhs);
                final int rhsIndex = PriorityVerticalLayout.this.indexOfChild(rhs);
                if (lhsIndex > rhsIndex) {
                    return -1;
                } else if (lhsIndex < rhsIndex) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // widthLimit is the height size from heightMeasureSpec minus top and bottom padding, and
        // acts as the vertical budget below.
        final int widthLimit = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        measuredChildren.clear();

        // Put hidden children back
        for (int i = 0, count = hiddenChildren.size(); i < count; i++) {
            // Restoring first matters: children hidden last pass are GONE and would otherwise be
            // skipped below and never shown again.
            hiddenChildren.get(i).first.setVisibility(hiddenChildren.get(i).second);
        }

        // UNSPECIFIED lets each child report its full natural height regardless of the budget.
        final int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(widthLimit, MeasureSpec.UNSPECIFIED);
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measuredChildren.add(child);
                measureChildWithMargins(child, widthMeasureSpec, 0, newHeightMeasureSpec, 0);
            }
        }

        // For example, A(priority 0, index 0), B(1, index 1) and C(0, index 2) sort to [C, A, B]
        // and are visited as B, A, C.
        Collections.sort(measuredChildren, priorityComparator);
        hiddenChildren.clear();
        int remainingSpace = widthLimit;
        // Allocation is greedy: a child that does not fit is hidden, but later, smaller children
        // can still use what is left. With 100 remaining, B at 80 fits (20 left), A at 30 is
        // hidden, and C at 15 fits.
        for (int i = measuredChildren.size() - 1; i >= 0; i--) {
            final View child = measuredChildren.get(i);
            final int childHeight = child.getMeasuredHeight();
            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Margins count against the budget as well as the measured height.
            final int measuredHeight = childHeight + lp.topMargin + lp.bottomMargin;
            if (measuredHeight <= remainingSpace) {
                remainingSpace -= measuredHeight;
            } else {
                // INVISIBLE children also take up space, so they can be hidden too, and their
                // INVISIBLE state is restored on the next pass.
                hiddenChildren.add(Pair.create(child, child.getVisibility()));
            }
        }

        for (int i = 0, count = hiddenChildren.size(); i < count; i++) {
            hiddenChildren.get(i).first.setVisibility(GONE);
        }

        // Runs after hiding, so LinearLayout lays out only the children that fit.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

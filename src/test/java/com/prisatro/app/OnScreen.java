package com.prisatro.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

/** A screen laid out on a 360x640dp phone, and what a user sees of it. */
public final class OnScreen {
    private OnScreen() {
    }

    /** Lays the activity's window out on a 360x640dp phone screen. */
    public static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        float density = root.getResources().getDisplayMetrics().density;
        int width = Math.round(360 * density), height = Math.round(640 * density);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /**
     * The list's first row, once it is there: a feed list's adapter subscribes to its rows on a worker thread, which may
     * diff the first rows before the main thread shows them, so this runs the main looper and waits, at most 5 s, for
     * them. Null if no row came.
     */
    public static View firstRow(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (list.getChildCount() == 0) Thread.sleep(100);
        }
        return list.getChildAt(0);
    }

    /** The first view of the type in the tree under view (itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Fails unless the view shows with a size; answers its top and bottom on screen. */
    public static int[] shownSpan(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return new int[] {at[1], at[1] + view.getHeight()};
    }

    /** Fails unless the laid-out view shows whole: shown, with a size, and none of it outside the screen or its parents. */
    public static void assertShown(View view) {
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is hidden", view.isShown());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        Rect visible = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            View parent = (View) v.getParent();
            visible.offset(v.getLeft() - parent.getScrollX(), v.getTop() - parent.getScrollY());
            assertTrue(name + " is cut off", visible.intersect(0, 0, parent.getWidth(), parent.getHeight())
                    && visible.width() == view.getWidth() && visible.height() == view.getHeight());
        }
    }
}

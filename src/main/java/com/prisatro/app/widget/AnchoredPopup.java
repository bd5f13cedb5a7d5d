/*
 * Shows a PopupWindow next to an anchor view. It picks a horizontal alignment and an above or
 * below placement, switches to the other option when the first would leave the screen or the
 * bounds set by setBounds, and then clamps the result. showAt records the anchor settings,
 * configures the window through prepareWindow, measures the content, computes x with computeX and
 * y with computeY, and posts the actual show to a Handler. realignToAnchor replays the stored
 * settings when the anchor has moved. A static weak reference tracks the latest popup for
 * dismissActive. setContentView must be called before showAt, or prepareWindow throws.
 */
package com.prisatro.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.prisatro.call_base.TangoUtils;

import java.lang.ref.WeakReference;

public class AnchoredPopup {
    
    /**
     * Set by every showAt call and cleared by every dismiss() call on any instance. Dismissal
     * through an outside touch calls popupWindow.dismiss() directly, so it leaves this reference
     * set.
     */
    private static WeakReference<AnchoredPopup> activePopup = null;
    /**
     * Holds the last showAt arguments and the anchor's screen rect at that moment, so
     * realignToAnchor can detect movement and repeat the same request.
     */
    private static class AnchorState {
        /**
         * A weak reference does not keep the anchor view reachable, so realignToAnchor must allow
         * for a cleared reference.
         */
        public WeakReference<View> anchorRef;
        public int offset;
        public HorizontalAlign horizontalAlign;
        public VerticalPosition verticalPosition;
        public Rect anchorRect;
    }

    private View contentView = null;

    private final PopupWindow popupWindow;
    private Drawable background = null;
    private final WindowManager windowManager;
    protected final Context context;
    /**
     * Handler() binds to the Looper of the thread that builds this popup, so construction has to
     * happen on a thread that has one, usually the UI thread.
     */
    private Handler m_handler = new Handler();
    /**
     * When null, showAt uses the default display's full size instead.
     */
    private Rect bounds;
    private AnchorState anchor = new AnchorState();

    public enum VerticalPosition {
        ABOVE_TOP,
        BELOW_BOTTOM
    }

    public enum HorizontalAlign {
        LEFT_BORDER,
        RIGHT_BORDER,
        CENTER
    }

    // Derived classes can override to prepare for layout
    protected void onPrepareLayout() {
    }

    // Derived classes can override
    protected void onCreate() {
    }

    public AnchoredPopup(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
        // An ACTION_OUTSIDE touch closes the window. Returning false lets every event continue
        // through normal dispatch.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        // Runs after popupWindow and windowManager are assigned, so overrides can use them. By
        // Java rules, a subclass's own field initializers have not run yet at this point.
        onCreate();
    }

    /**
     * Called on every showAt. The onPrepareLayout hook runs before the background, size and
     * content are applied to the window.
     */
    private void prepareWindow() {
        if (contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        onPrepareLayout();
        if (background == null) {
            // When no background is set, a BitmapDrawable with no bitmap is installed.
            popupWindow.setBackgroundDrawable(new BitmapDrawable(contentView.getResources()));
        } else {
            popupWindow.setBackgroundDrawable(background);
        }
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // Focusable plus outside-touchable is what makes outside touches arrive as ACTION_OUTSIDE
        // at the interceptor above.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
    }

    /**
     * The view is kept because showAt measures it and prepareWindow sets it on the window again.
     */
    public void setContentView(View view) {
        this.contentView = view;
        popupWindow.setContentView(view);
    }

    /**
     * Dismisses the most recently shown popup if it is still reachable. Does nothing otherwise.
     */
    public static void dismissActive() {
        if (activePopup != null) {
            AnchoredPopup active = activePopup.get();
            if (active != null) {
                active.dismiss();
            }
        }
    }

    /**
     * Does nothing unless the window is showing and the anchor is still reachable. Mutual
     * containment means the two rects are equal. If the anchor scrolled 40px, the rects differ and
     * the popup is shown again using the stored preferred position, not the flipped one.
     */
    public void realignToAnchor() {
        if (popupWindow.isShowing() && anchor.anchorRef != null) {
            View currentAnchorView = anchor.anchorRef.get();
            if (currentAnchorView != null) {
                Rect currentAnchorRect = getScreenRect(currentAnchorView);
                if (currentAnchorRect == null ||
                        anchor.anchorRect == null ||
                        !(currentAnchorRect.contains(anchor.anchorRect) && anchor.anchorRect.contains(currentAnchorRect))) {
                    popupWindow.dismiss();
                    showAt(currentAnchorView, anchor.offset, anchor.horizontalAlign, anchor.verticalPosition);
                }
            }
        }
    }

    /**
     * Returns the vertical position actually used after any flip, even if the posted show is later
     * skipped.
     */
    public VerticalPosition showAt(final View anchorView, int offset, HorizontalAlign horizontalAlign,
            VerticalPosition preferredVerticalPosistion) {
        activePopup = new WeakReference<AnchoredPopup>(this);
        anchor.anchorRef = new WeakReference<View>(anchorView);
        anchor.offset = offset;
        anchor.horizontalAlign = horizontalAlign;
        anchor.verticalPosition = preferredVerticalPosistion;
        Rect anchorRect = getScreenRect(anchorView);
        anchor.anchorRect = anchorRect;
        prepareWindow();

        // UNSPECIFIED in both directions gives the content's natural size without constraint.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();

        Rect screenRect = bounds;
        if (screenRect == null) {
            // Display width and height are in pixels, in the same coordinate space as
            // getLocationOnScreen.
            @SuppressWarnings("deprecation")
            Display display = windowManager.getDefaultDisplay();
            screenRect = new Rect(0, 0, display.getWidth(), display.getHeight());
        }

        // Example: screen 0–1080, anchor 900–1000, popup 300 wide, CENTER gives x = 900 + (100 -
        // 300) / 2 = 800. Since 800 + 300 > 1080, RIGHT_BORDER is tried instead: x = 1000 - 300 =
        // 700.
        int x = computeX(anchorRect, popupWidth, horizontalAlign);
        if (x + popupWidth > screenRect.right && horizontalAlign != HorizontalAlign.RIGHT_BORDER) {
            x = computeX(anchorRect, popupWidth, HorizontalAlign.RIGHT_BORDER);
        } else if (x < screenRect.left && horizontalAlign != HorizontalAlign.LEFT_BORDER) {
            x = computeX(anchorRect, popupWidth, HorizontalAlign.LEFT_BORDER);
        }
        // Final clamps. If the popup is wider than the screen, the left clamp runs last and wins.
        if (x + popupWidth > screenRect.right) {
            x = screenRect.right - popupWidth;
        }
        if (x < screenRect.left) {
            x = screenRect.left;
        }

        // Example: anchor top 100, bottom 160, popup 200 high, offset 10, ABOVE_TOP gives y = 100
        // - 10 - 200 = -110, which is off the top. BELOW_BOTTOM is used instead: y = 160 + 10 =
        // 170.
        int y = computeY(anchorRect, popupHeight, offset, preferredVerticalPosistion);
        if (y < screenRect.top && preferredVerticalPosistion != VerticalPosition.BELOW_BOTTOM) {
            preferredVerticalPosistion = VerticalPosition.BELOW_BOTTOM;
            y = computeY(anchorRect, popupHeight, offset, preferredVerticalPosistion);
        } else if (y + popupHeight > screenRect.bottom && preferredVerticalPosistion != VerticalPosition.ABOVE_TOP) {
            preferredVerticalPosistion = VerticalPosition.ABOVE_TOP;
            y = computeY(anchorRect, popupHeight, offset, preferredVerticalPosistion);
        }

        // The bottom clamp also subtracts offset, leaving that gap above the bottom edge. For
        // example, a bottom of 1920, height 300 and offset 10 give y = 1610.
        if (y + popupHeight > screenRect.bottom) {
            y = screenRect.bottom - popupHeight - offset;
        }
        if (y < screenRect.top) {
            y = screenRect.top;
        }

        final int finalX = x;
        final int finalY = y;
        // Showing is deferred to the handler's looper, so showAt returns before the popup appears.
        m_handler.post(new Runnable() {
            @Override
            public void run() {
                // The show is skipped when the context resolves to no Activity or to one that is
                // finishing.
                Activity activity = TangoUtils.getContextActivity(context);
                if (activity != null && !activity.isFinishing()) {
                    popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, finalX, finalY);
                }
            }
        });
        return preferredVerticalPosistion;
    }

    /**
     * Combines the on-screen top-left corner with the view's size. Returns null for a null view.
     */
    private Rect getScreenRect(View anchor) {
        Rect anchorRect = null;
        if (anchor != null) {
            int[] anchorLocation = new int[2];
            anchor.getLocationOnScreen(anchorLocation);
            anchorRect = new Rect(anchorLocation[0], anchorLocation[1], anchorLocation[0] + anchor.getWidth(), anchorLocation[1]
                    + anchor.getHeight());
        }
        return anchorRect;
    }

    /**
     * LEFT_BORDER lines up left edges and RIGHT_BORDER lines up right edges. CENTER splits the
     * width difference using integer division, which truncates toward zero.
     */
    private int computeX(Rect anchorRect, int popupWidth, HorizontalAlign horizontalAlign) {
        int x;
        if (horizontalAlign == HorizontalAlign.LEFT_BORDER) {
            x = anchorRect.left;
        } else if (horizontalAlign == HorizontalAlign.RIGHT_BORDER) {
            x = anchorRect.right - popupWidth;
        } else {
            x = anchorRect.left + (anchorRect.right - anchorRect.left - popupWidth) / 2;
        }
        return x;
    }

    /**
     * BELOW_BOTTOM puts the popup's top offset pixels under the anchor. Any other value puts the
     * popup's bottom offset pixels above the anchor's top.
     */
    private int computeY(Rect anchorRect, int popupHeight, int offset, VerticalPosition preferredVerticalPosition) {
        int y;
        if (preferredVerticalPosition == VerticalPosition.BELOW_BOTTOM) {
            y = anchorRect.bottom + offset;
        } else {
            y = anchorRect.top - offset - popupHeight;
        }
        return y;
    }
    
    /**
     * Affects only later showAt calls. Null restores the display size.
     */
    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    /**
     * Clears the static reference no matter which instance is currently recorded as active.
     */
    public void dismiss() {
        activePopup = null;
        popupWindow.dismiss();
    }

}

/*
 * Horizontally scrolling row of call add-on buttons, one inflated child per right-side button of a
 * SelectContactController. setButtons grows or trims the children to the controller's count, and
 * bindButton fills each child's icon, background, visibility, click handling and badge. onMeasure
 * splits the width into equal slots and rewrites each child's side margins so the button sits
 * centred in its slot; the resulting pageWidth drives scrolling on click. While scrollToPage's
 * ButtonsAnimator slides, setButtons only records the latest controller, which is applied when the
 * animation ends or is cancelled.
 */
package com.prisatro.call_base.incalloverlay;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;

public class BottomButtonsLayout extends HorizontalScrollView {

    /**
     * -1 until the first onMeasure. setButtons gives newly added children whatever value this
     * holds at that moment.
     */
    private int mMargin = -1;
    /**
     * True while a ButtonsAnimator slide runs. During that time setButtons stores its argument in
     * pendingButtons instead of touching the children, and only the latest call is kept.
     */
    private boolean updatesSuspended = false;
    @Nullable
    private SelectContactController pendingButtons;
    /**
     * Horizontal space one button takes, including its margin on both sides. For example, a margin
     * of 8 and a width of 64 give a stride of 80.
     */
    private int buttonStride;
    private int buttonSize;
    /**
     * Width of one slot, computed in onMeasure and used by the scroll targets in bindButton.
     */
    private int pageWidth;
    private LinearLayout buttonContainer;
    /**
     * Read once in init from the call service config, so changing the flag only affects newly
     * created layouts.
     */
    private boolean newLayoutEnabled;
    private OnClickListener buttonsClickListener;
    /**
     * Recomputed on each onMeasure (new layout only) and handed to ButtonsAnimator to force the
     * slide animation.
     */
    private boolean overflowing;

    public BottomButtonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns the inner button view of the child at that index, or null when the index is outside
     * the current children.
     */
    @Nullable
    public View getButtonView(int buttonIndex) {
        if (buttonIndex >= 0 && buttonIndex < buttonContainer.getChildCount()) {
            return buttonContainer.getChildAt(buttonIndex).findViewById(R.id.call_addons_button);
        } else {
            return null;
        }
    }

    private void init(final Context context) {
        final Resources resources = context.getResources();
        newLayoutEnabled = AppServices.getInstance().getCallService().getConfig().getInCallNewDrawerButtonsLayout();
        int margin = resources.getDimensionPixelOffset(R.dimen.in_call_button_margin);
        int buttonWidth = resources.getDimensionPixelOffset(R.dimen.in_call_button_width);
        buttonStride = margin * 2 + buttonWidth;
        if (newLayoutEnabled) {
            // In the new layout, buttons get a fixed square size of their own. In the old layout,
            // the size equals the width dimension.
            buttonSize = resources.getDimensionPixelSize(R.dimen.in_call_button_size);
        } else {
            buttonSize = buttonWidth;
        }
        setHorizontalScrollBarEnabled(!newLayoutEnabled);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The container is always created in code, so the XML must declare this view without
        // children.
        if (getChildCount() == 0) {
            buttonContainer = new LinearLayout(getContext());
            buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
            // Animates children being added or removed by setButtons.
            buttonContainer.setLayoutTransition(new LayoutTransition());
            buttonContainer.setGravity(Gravity.CENTER);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);
            addView(buttonContainer, params);
        } else {
            TangoUtils.assertOnlyWhenNonProduction(false, "BottomButtonsLayout create their child by himself");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        float pagesCount;

        overflowing = false;
        if (newLayoutEnabled) {
            int visibleButtons = 0;
            for (int i = 0, count = buttonContainer.getChildCount(); i < count; i++) {
                View child = buttonContainer.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    visibleButtons++;
                }
            }
            // Counts only VISIBLE children, so buttons set to GONE by bindButton do not cause
            // overflow.
            if (visibleButtons*buttonStride > width) {
                overflowing = true;
            }

            // The new layout divides the width by every child, including GONE ones, one slot each.
            pagesCount = buttonContainer.getChildCount();
        } else {
            // Old layout: integer slots that fit, adjusted so a half slot remains. For example,
            // width 400 and stride 80 give 5 with 0 left over, then 4.5 slots, so pageWidth is 88.
            // Width 450 gives 5 with 50 left over (at least half a stride), then 5.5 slots and a
            // pageWidth of 81.
            pagesCount = width / buttonStride;
            float extraSpace = width % buttonStride;
            if (extraSpace < buttonStride * 0.5f) {
                pagesCount -= 0.5f;
            } else {
                pagesCount += 0.5f;
            }
        }

        pageWidth = (int)(width / pagesCount);

        // Splits the spare slot width equally on both sides. For example, pageWidth 88 and
        // buttonSize 64 give 12 px each side.
        int margin = (pageWidth - buttonSize) / 2;
        // Only rewrites children when the margin changes. This is done before super.onMeasure so
        // the new margins count in this same pass.
        if (margin != mMargin) {
            mMargin = margin;
            for(int i = 0, count = buttonContainer.getChildCount(); i < count; i++) {
                View child = buttonContainer.getChildAt(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)child.getLayoutParams();
                lp.rightMargin = lp.leftMargin = mMargin;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The child at position must already exist; setButtons adds it before calling this.
     */
    public void bindButton(int position, SelectContactController overlay) {
        final SelectContactController.OverlayButton button = overlay.getRightButton(position);

        final View buttonItem = buttonContainer.getChildAt(position);
        final ImageButton buttonView = (ImageButton) buttonItem.findViewById(R.id.call_addons_button);
        final TextView buttonBadge = (TextView) buttonItem.findViewById(R.id.call_addons_button_badge);
        final View buttonBadgeDot = buttonItem.findViewById(R.id.call_addons_button_badge_dot);

        buttonView.setImageResource(button.getIconResId());
        buttonView.setBackgroundResource(overlay.getCallAddonsBackground(overlay.isRightButtonHighlighted(position)));
        buttonItem.setVisibility(button.isVisible() ? View.VISIBLE : View.GONE);

        final View.OnClickListener clickListener = button.getOnClickListener();

        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }

                if (buttonsClickListener != null) {
                    buttonsClickListener.onClick(v);
                }

                // After a click, a button partly clipped on either side is scrolled fully into
                // view with half a slot to spare. With pageWidth 88, a clipped-left button at
                // position 3 scrolls to 264 - 44 = 220. A clipped-right button at position 5 in a
                // 400 px view scrolls to 528 + 44 - 400 = 172.
                boolean isRight = buttonItem.getRight()  - getScrollX() > getWidth();
                boolean isLeft = buttonItem.getLeft() - getScrollX() < 0;

                if (isLeft) {
                    smoothScrollTo((int)(pageWidth * position - pageWidth * 0.5f), getScrollY());
                } else if (isRight) {
                    int x = (int) (pageWidth * (position + 1) + pageWidth * 0.5f - getWidth());
                    smoothScrollTo(x, getScrollY());
                }
            }
        });

        String label = button.getLabel();
        // A checked button or an empty label shows no badge, the label "*" shows only the dot, and
        // any other label is shown as text.
        if (button.isChecked() || TextUtils.isEmpty(label)) {
            buttonBadge.setVisibility(INVISIBLE);
            buttonBadgeDot.setVisibility(INVISIBLE);
        } else if (label.equals("*")) {
            buttonBadgeDot.setVisibility(VISIBLE);
            buttonBadge.setVisibility(INVISIBLE);
        } else {
            buttonBadgeDot.setVisibility(INVISIBLE);
            buttonBadge.setVisibility(VISIBLE);
            buttonBadge.setText(label);
        }
    }

    /**
     * Children are reused: missing ones are inflated at the end, surplus ones are removed from the
     * end, then every position up to the count is rebound.
     */
    public void setButtons(@NonNull SelectContactController buttons) {
        if (!updatesSuspended) {
            int buttonsCount = buttons.getRightButtonCount();
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            while (buttonContainer.getChildCount() < buttonsCount) {
                View button = inflater.inflate(R.layout.incall_overlay_call_addons_button,
                                               buttonContainer,
                                               false);
                // The new layout forces the inner button to a buttonSize square.
                if (newLayoutEnabled) {
                    View buttonView = button.findViewById(R.id.call_addons_button);
                    if (buttonView != null) {
                        ViewGroup.LayoutParams params = buttonView.getLayoutParams();
                        if (params != null) {
                            params.height = params.width = buttonSize;
                            buttonView.setLayoutParams(params);
                        }
                    }
                }
                LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                                  LayoutParams.WRAP_CONTENT);
                // New children take the current margin because onMeasure only rewrites margins
                // when the computed value changes.
                lp.leftMargin = lp.rightMargin = mMargin;
                buttonContainer.addView(button, lp);
            }

            if (buttonContainer.getChildCount() > buttonsCount) {
                buttonContainer.removeViews(buttonsCount, buttonContainer.getChildCount() - buttonsCount);
            }

            for (int i = 0; i < buttonsCount; i++) {
                bindButton(i, buttons);
            }
        } else {
            pendingButtons = buttons;
        }
    }

    private void suspendUpdates() {
        updatesSuspended = true;
    }

    /**
     * Applies the controller stored during the suspension, if any, and then clears it.
     */
    private void resumeUpdates() {
        updatesSuspended = false;
        if (pendingButtons != null) {
            setButtons(pendingButtons);
            pendingButtons = null;
        }
    }

    /**
     * Updates are suspended when the animator starts sliding and resumed from its end callback.
     * When the animator only highlights, neither callback runs and updates stay live.
     */
    public void scrollToPage(int page) {
        final ButtonsAnimator animator = new ButtonsAnimator(buttonContainer,
                new Runnable() {
                    @Override
                    public void run() {
                        suspendUpdates();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        resumeUpdates();
                    }
                });

        animator.slideButtons(page, getMeasuredWidth(), mMargin, buttonSize, overflowing);
    }

    /**
     * Called after the clicked button's own listener, and before the row scrolls the clicked
     * button into view.
     */
    public void setButtonsOnClickListener(OnClickListener listener) {
        buttonsClickListener = listener;
    }
}

/*
 * Adds a long-press copy option to TextViews. enableCopyOnLongPress installs one object as both
 * long-click and touch listener. A long press opens a dialog with a single copy item, which copies
 * the view's text to the clipboard and closes the dialog. The longPressed flag makes the touch
 * handler swallow the ACTION_UP that ends the long press.
 */
package com.prisatro.app.util;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;

public class TextCopyHelper {

    private static class CopyLongClickListener implements View.OnLongClickListener, View.OnTouchListener {

        /**
         * No reference to the new listener is kept here. It stays alive through the view that
         * holds it.
         */
        public static void attach(final View anchorView) {
            new CopyLongClickListener(anchorView);
        }

        private boolean longPressed;

        /**
         * Replaces any long-click or touch listener already set on the view.
         */
        public CopyLongClickListener(View anchorView) {
            anchorView.setOnLongClickListener(this);
            anchorView.setOnTouchListener(this);
            longPressed = false;
        }

        @Override
        public boolean onLongClick(final View anchor) {
                longPressed = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(anchor.getContext());
                builder.setTitle(R.string.text_options_title);

                final ViewGroup contextMenuView = (ViewGroup) LayoutInflater.from(anchor.getContext())
                        .inflate(R.layout.context_menu, null);

                final TextView contextMenuItem = (TextView) contextMenuView.findViewById(R.id.menu_item);

                contextMenuItem.setText(R.string.text_options_copy);

                builder.setView(contextMenuView);

                final AlertDialog dialog = builder.create();

                dialog.show();

                contextMenuItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The text is read at click time, so it reflects the view's current text.
                        // If the anchor is not a TextView, nothing is copied but the dialog still
                        // closes.
                        final String data = anchor instanceof TextView ? ((TextView) anchor).getText().toString() : null;

                        if (data != null) {
                            TangoUtils.copyToClipboard(data, anchor.getContext());
                        }

                        dialog.dismiss();
                    }
                });

            // Returning true marks the long click as consumed.
            return true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN clears the flag so a finished long press cannot swallow the next
            // gesture. Every event not swallowed goes to the view's own onTouchEvent, and that
            // result is returned.
            if (event.getAction() == MotionEvent.ACTION_UP && longPressed) {
                longPressed = false;
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_DOWN)
            {
                longPressed = false;
            }

            return v.onTouchEvent(event);
        }
    }

    /**
     * Does nothing for views that are not TextViews or that have a null context.
     */
    public static void enableCopyOnLongPress(final View view) {
        if (!(view instanceof TextView))
            return;

        if (view.getContext() == null) {
            return;
        }

        CopyLongClickListener.attach(view);
    }
}

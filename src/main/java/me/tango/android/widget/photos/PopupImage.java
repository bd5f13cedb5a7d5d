/*
 * Provides a touch listener that turns tap-and-hold on a SmartImageView into a shared popup
 * preview. The popup lives in the activity's root decor view inside a view with id
 * image_popup_dim; when none is found, image_popup is inflated there, and later touches reuse it.
 * Each event is forwarded to the popup's gesture detector with the touched view recorded, and on
 * up or cancel the popup is closed and the view cleared.
 */
package me.tango.android.widget.photos;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import me.tango.android.Widgets;
import me.tango.android.utils.ContextUtils;
import me.tango.android.widget.R;
import me.tango.android.widget.SmartImageView;

public class PopupImage {
    private static final String TAG = "PopupImage";

    @NonNull
    public static View.OnTouchListener getTapAndHoldPopupListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any other view type is logged and its event left unconsumed.
                if (v instanceof SmartImageView) {
                    return onTouchEvent((SmartImageView) v, event);
                } else {
                    Widgets.Log.e(TAG, "PopupImage.getTapAndHoldPopupListener() can be set only on a SmartImageView (received a motion event on " + (v == null ? null : v.getClass().toString()) + ")");
                }
                return false;
            }
        };
    }

    @Nullable
    private static InternalPopupImageView getPhotoPreview(@NonNull Context context) {
        // A context with no Activity is an error here rather than a null result.
        final Activity activity = ContextUtils.getContextRoot(context, Activity.class);
        if (activity == null) {
            throw new IllegalArgumentException("Photo preview works only withing an Activity");
        }
        final ViewGroup rootDecorView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        // Only direct children of the root decor view are checked; the first one with the dim id
        // must hold an InternalPopupImageView with the content id, otherwise an exception is
        // thrown.
        for (int i = 0; i < rootDecorView.getChildCount(); ++i) {
            final View v = rootDecorView.getChildAt(i);
            if (v.getId() == R.id.image_popup_dim) {
                final View popup = v.findViewById(R.id.image_popup_content);
                if (popup instanceof InternalPopupImageView) {
                    return (InternalPopupImageView) popup;
                } else {
                    throw new IllegalArgumentException("InternalImagePopup within @id/image_popup_dim");
                }
            }
        }
        return null;
    }

    static boolean onTouchEvent(@NonNull SmartImageView v, @NonNull MotionEvent event) {
        InternalPopupImageView internalPopup = getPhotoPreview(v.getContext());

        // Inflates the popup layout into the root decor view when it is missing, then looks it up
        // again.
        if (internalPopup == null) {
            final Activity activity = ContextUtils.getContextRoot(v.getContext(), Activity.class);
            if (activity != null) {
                final ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().getRootView();
                LayoutInflater.from(activity).inflate(R.layout.image_popup, content, true);
                internalPopup = getPhotoPreview(activity);
            }
        }

        if (internalPopup != null) {
            internalPopup.touchedView = v;
            // touchedView is set before forwarding so open and onSingleTapUp act on the view now
            // being touched.
            internalPopup.gestureDetector.onTouchEvent(event);

            // Up or cancel ends the hold: close reverses the animation, and clearing touchedView
            // leaves the popup without a reference to the view between gestures.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                internalPopup.close();
                internalPopup.touchedView = null;
            }
            // Consuming every event keeps the whole gesture coming to this listener.
            return true;
        }
        return false;
    }
}

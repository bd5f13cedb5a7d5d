/*
 * Defines the in-call hints as a fixed set of two singleton coach marks. Each one decides whether
 * it should appear, supplies its text and icon, says which gestures dismiss it, and records in
 * private SharedPreferences that it was shown. pick walks a priority array and returns the first
 * mark whose shouldShow is true.
 */
package com.prisatro.call_base.incalloverlay;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.videophone.VideoStreamsControl;

public abstract class CoachMark {
    /**
     * Both marks share this preferences file and differ only by their alreadyShownKey.
     */
    private static final String PREFERENCES_NAME = CoachMark.class.getName() + ".preferences_name";

    /**
     * Shown on every call when the call config flag is set; otherwise only until markShown stores
     * true, since the missing key defaults to false.
     */
    public static final CoachMark SWIPE_COACH_MARK = new CoachMark() {
        private final String alreadyShownKey = CoachMark.class.getName() + ".swipe_gesture.already_shown";

        @Override
        public boolean shouldShow(Context context, SelectContactController controlView, VideoStreamsControl.CameraType currentCamera) {
            boolean showByConfig = AppServices.getInstance().getCallService().getConfig().getShowSwipeCoachMarkEachCall();
            if (showByConfig) {
                return true;
            } else {
                return !context.getSharedPreferences(CoachMark.PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(alreadyShownKey, false);
            }
        }

        @Override
        public int getTextResId() {
            return R.string.incall_coachmark__text__swipe;
        }

        @Override
        public int getIconResId() {
            return R.drawable.inacall_coachmark__icon__swipe;
        }

        @Override
        public void markShown(Context context) {
            SharedPreferences preferences = context.getSharedPreferences(CoachMark.PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(alreadyShownKey, true);
            editor.apply();
        }

        @Override
        public boolean handlesGesture(CoachMark.GestureType type) {
            // TAP or SWIPE dismisses this mark; ZOOM and MODEL_UPDATED return false.
            switch (type) {
                case TAP:
                case SWIPE:
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onShown() {
            // no-op
        }
    };

    /**
     * Only offered while the back camera is active, and only until markShown stores true; with any
     * other camera it returns false regardless of preferences.
     */
    public static final CoachMark ZOOM_COACH_MARK = new CoachMark() {
        private final String alreadyShownKey = CoachMark.class.getName() + ".zoom_gesture.already_shown";

        @Override
        public boolean shouldShow(Context context, SelectContactController controlView, VideoStreamsControl.CameraType currentCamera) {
            if (currentCamera == VideoStreamsControl.CameraType.CT_BACK) {
                return !context.getSharedPreferences(CoachMark.PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(alreadyShownKey, false);
            }
            return false;
        }

        @Override
        public int getTextResId() {
            return R.string.incall_coachmark__text__zoom;
        }

        @Override
        public int getIconResId() {
            return R.drawable.incall_coachmark__icon__zoom;
        }

        @Override
        public void markShown(Context context) {
            SharedPreferences preferences = context.getSharedPreferences(CoachMark.PREFERENCES_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(alreadyShownKey, true);
            editor.apply();
        }

        @Override
        public boolean handlesGesture(CoachMark.GestureType type) {
            switch (type) {
                case TAP:
                case SWIPE:
                case ZOOM:
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onShown() {
            // no-op
        }
    };

    /**
     * Order sets priority: the zoom mark is picked only when the swipe mark's shouldShow is false,
     * so with the per-call config flag on, zoom is never reached.
     */
    private static CoachMark[] COACH_MARKS = new CoachMark[]{
        SWIPE_COACH_MARK,
        ZOOM_COACH_MARK,
    };

    /**
     * Private, so only the anonymous subclasses declared inside this class can exist.
     */
    private CoachMark() {
    }

    public enum GestureType {
        TAP,
        SWIPE,
        ZOOM,
        /**
         * Neither mark handles this value, so it never dismisses a hint.
         */
        MODEL_UPDATED,
    }

    /**
     * Finds the first coach mark that should be shown.
     *
     * @return the coach mark, or null if none applies
     */
    @Nullable
    public static CoachMark pick(Context context, SelectContactController remoteViewControl, VideoStreamsControl.CameraType currentCamera) {
        // Returns at the first match; with no match, for example swipe already shown and a front
        // camera, the result is null.
        for (CoachMark next : COACH_MARKS) {
            if (next.shouldShow(context, remoteViewControl, currentCamera)) {
                return next;
            }
        }
        return null;
    }

    /**
     * @return true if can be shown
     */
    abstract public boolean shouldShow(Context context, SelectContactController remoteViewControl, VideoStreamsControl.CameraType currentCamera);

    abstract public int getTextResId();

    abstract public int getIconResId();

    abstract public boolean handlesGesture(GestureType type);

    abstract public void markShown(Context context);

    abstract public void onShown();
}

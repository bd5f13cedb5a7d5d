/*
 * Shows the chat wallpaper settings panel: a choose button, a remove button, and auto and blur
 * switches. The constructor inflates the layout and wires every control to one shared click
 * listener. That listener either starts the picker through WallpaperPreviewActivity, asks
 * WallpaperIntentService to clear the chat's wallpaper, or reports the current switch states to
 * the registered WallpaperOptionListener. Callers configure it through setters. The chat id and
 * blur radius are passed on by the choose and remove buttons, and the callback is called on remove
 * and on either switch.
 */
package me.tango.android.chat.history.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import me.tango.android.chat.history.R;
import me.tango.android.utils.ContextUtils;

public class WallpaperConfigView extends LinearLayout {

    private static final String TAG = "WallpaperConfigView";

    /**
     * Receives the state of both switches, read after the click, whenever either switch is toggled
     * or the remove button is pressed.
     */
    public interface WallpaperOptionListener {
        void onWallpaperOptionsChanged(boolean auto, boolean blur);
    }

    private WallpaperOptionListener mListener;
    /**
     * When set, the picker is launched from this fragment, so its result comes back to the
     * fragment rather than to the activity.
     */
    @Nullable
    private Fragment mFragment;

    private String mId;
    private float mBlurRadius;

    private Button mChoose;
    private Button mRemove;
    private Switch mAuto;
    private Switch mBlur;

    public WallpaperConfigView(Context context) {
        this(context, null);
    }

    public WallpaperConfigView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public WallpaperConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.wallpaper_config, this);
        mChoose = (Button) findViewById(R.id.chat_choose_wallpaper);
        mRemove = (Button) findViewById(R.id.chat_remove_wallpaper);
        mAuto = (Switch) findViewById(R.id.chat_auto_wallpaper);
        mBlur = (Switch) findViewById(R.id.chat_blur_wallpaper);

        // All four controls share one listener, which tells them apart by comparing the clicked
        // view with these fields.
        mChoose.setOnClickListener(mOnClickListener);
        mRemove.setOnClickListener(mOnClickListener);
        mAuto.setOnClickListener(mOnClickListener);
        mBlur.setOnClickListener(mOnClickListener);
    }

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == mChoose) {
                // Walks up the context chain to find the hosting AppCompatActivity; if there is
                // none, the click does nothing.
                AppCompatActivity activity = ContextUtils.getContextRoot(getContext(), AppCompatActivity.class);
                if (activity != null) {
                    Intent imagePickIntent = new Intent(Intent.ACTION_PICK);
                    imagePickIntent.setType("image/*");
                    if (mFragment != null) {
                        // Passes the chat id and radius last given to setId and setBlurRadius;
                        // they are null and 0 if never set.
                        WallpaperPreviewActivity.chooseWallpaper(mFragment, false, mId, mBlurRadius);
                    } else {
                        WallpaperPreviewActivity.chooseWallpaper(activity, false, mId, mBlurRadius);
                    }
                }
            } else if (view == mRemove) {
                // The listener hears the switch states first, then the removal is queued to the
                // service, which clears the stored wallpaper later on its own thread.
                mListener.onWallpaperOptionsChanged(mAuto.isChecked(), mBlur.isChecked());
                WallpaperIntentService.removeWallpaper(getContext(), mId);
            } else if (view == mBlur || view == mAuto) {
                // A Switch toggles before its click listener runs, so isChecked already holds the
                // new value; turning blur on reports blur as true.
                mListener.onWallpaperOptionsChanged(mAuto.isChecked(), mBlur.isChecked());
            }
        }
    };

    public void setId(String id) {
        mId = id;
    }

    public void setBlurRadius(float radius) {
        mBlurRadius = radius;
    }

    /**
     * setChecked does not fire the click listener, so setting the initial state from outside sends
     * no callback.
     */
    public void setBlur(boolean blur) {
        mBlur.setChecked(blur);
    }

    public void setAuto(boolean auto) {
        mAuto.setChecked(auto);
    }
    
    public void setFragmentForResult(Fragment fragment) {
        mFragment = fragment;
    }

    public void setCallback(WallpaperOptionListener callback) {
        mListener = callback;
    }

}

/*
 * Hosts WallpaperConfigView in a dialog with a close button. show replaces any dialog already
 * attached under the same tag, packs the chat id, switch states and blur radius into arguments,
 * and shows the dialog on the back stack. onCreateView copies those arguments into the view and
 * makes this fragment the target of the picker's result. The hosting activity, found through its
 * context chain, must implement WallpaperOptionListener. Option changes from the view are
 * forwarded to that activity, and a result from WallpaperPreviewActivity closes the dialog.
 */
package me.tango.android.chat.history.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import me.tango.android.chat.history.R;
import me.tango.android.utils.ContextUtils;

public class WallpaperDialog extends DialogFragment {

    private static final String TAG = "WallpaperDialog";
    /**
     * Used both to find an earlier instance and to add the new one, so a repeated show swaps the
     * old dialog for the new one.
     */
    private static final String FRAGMENT_TAG = "me.tango.android.chat.history.wallpaper.WallpaperDialog";

    private static final String ARGUMENT_CURRENT_WALLPAPER = "ARGUMENT_CURRENT_WALLPAPER";
    private static final String ARGUMENT_ID = "ARGUMENT_ID";
    private static final String ARGUMENT_AUTO = "ARGUMENT_AUTO";
    private static final String ARGUMENT_BLUR = "ARGUMENT_BLUR";
    private static final String ARGUMENT_BLUR_RADIUS = "ARGUMENT_BLUR_RADIUS";

    private Button mClose;
    private WallpaperConfigView mWallpaperConfigView;
    /**
     * The host activity's listener, resolved in onCreate; the view's callback relays every change
     * to it.
     */
    private WallpaperConfigView.WallpaperOptionListener mListener;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == mClose) {
                dismiss();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Resolved before super.onCreate, so a host that does not implement the listener fails
        // with IllegalArgumentException before the dialog is built.
        mListener = ContextUtils.getContextRoot(getActivity(), WallpaperConfigView.WallpaperOptionListener.class);
        if (mListener == null) {
            throw new IllegalArgumentException("caller activity must implement WallpaperCallback");
        }

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.wallpaper_dialog, container, false);
        mWallpaperConfigView = (WallpaperConfigView) dialogView.findViewById(R.id.chat_option_wallpaper);
        mClose = (Button) dialogView.findViewById(R.id.chat_close_wallpaper);

        mClose.setOnClickListener(mOnClickListener);
        // Routes the picker launch through this fragment so that onActivityResult below receives
        // its result.
        mWallpaperConfigView.setFragmentForResult(this);
        // The true defaults apply only when an argument is missing; show always sets both, and a
        // missing blur radius reads as 0.
        mWallpaperConfigView.setBlur(getArguments().getBoolean(ARGUMENT_BLUR, true));
        mWallpaperConfigView.setAuto(getArguments().getBoolean(ARGUMENT_AUTO, true));
        mWallpaperConfigView.setId(getArguments().getString(ARGUMENT_ID));
        mWallpaperConfigView.setBlurRadius(getArguments().getFloat(ARGUMENT_BLUR_RADIUS));
        // Reads mListener when called, so each change goes to whichever host activity was resolved
        // in the latest onCreate.
        mWallpaperConfigView.setCallback(new WallpaperConfigView.WallpaperOptionListener() {
            @Override
            public void onWallpaperOptionsChanged(boolean auto, boolean blur) {
                mListener.onWallpaperOptionsChanged(auto, blur);
            }
        });
        return dialogView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the wallpaper chooser's result closes this dialog
        if (requestCode == WallpaperPreviewActivity.REQUEST_CODE) {
            dismiss();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void show(@NonNull AppCompatActivity context, @NonNull String id,
                            @Nullable Wallpaper wallpaper, boolean autoFitSystem, boolean autoBlur, float blurRadius) {
        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
        // Finds a dialog left over from an earlier show so it can be removed in the same
        // transaction that adds the new one.
        Fragment previousFragment = context.getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);

        if (previousFragment != null) {
            transaction.remove(previousFragment);
        }

        // Dismissing the dialog then pops this back stack entry, reversing the whole transaction.
        transaction.addToBackStack(null);

        WallpaperDialog dialog = new WallpaperDialog();
        Bundle args = new Bundle();
        // A null wallpaper simply leaves this argument absent.
        if (wallpaper != null) {
            args.putParcelable(ARGUMENT_CURRENT_WALLPAPER, wallpaper);
        }
        args.putBoolean(ARGUMENT_AUTO, autoFitSystem);
        args.putBoolean(ARGUMENT_BLUR, autoBlur);
        args.putFloat(ARGUMENT_BLUR_RADIUS, blurRadius);
        args.putString(ARGUMENT_ID, id);
        dialog.setArguments(args);
        // DialogFragment.show with a transaction adds the fragment and commits the transaction
        // itself, so no separate commit is needed.
        dialog.show(transaction, FRAGMENT_TAG);
    }

}

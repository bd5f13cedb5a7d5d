/*
 * Shows an overlay either as a full-window dialog or as an embedded view, using the same content
 * view in both cases. onCreate reads the asset path, seed, stop-on-touch and demo settings from
 * the fragment arguments. The content view is a shared container layout whose ViewStub is filled
 * with a layout chosen by the subclass. onResume asks the subclass to load the asset once per
 * instance, and onPause dismisses the overlay if the subclass says so. Touches on the root view go
 * to this fragment's onTouch, which subclasses provide.
 */
package com.prisatro.call_base.screens.overlay;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;

import com.prisatro.app.R;

public abstract class OverlayDialogFragment extends DialogFragment implements
        View.OnTouchListener, Animation.AnimationListener {

    private static boolean sFullscreen;

    protected String assetPath;
    protected long seed;
    protected boolean stopOnTouch;

    private boolean demo;
    private boolean assetLoaded;

    public static void setFullscreen(boolean isFullscreen) {
        sFullscreen = isFullscreen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments must be set before the fragment is created, since getArguments() is used
        // without a null check; a missing seed reads as 0, stopOnTouch defaults to true and demo
        // to false.
        assetPath = arguments.getString("EXTRA_KEY_ASSET_PATH");
        seed = arguments.getLong("EXTRA_KEY_SEED");
        stopOnTouch = arguments.getBoolean("EXTRA_STOP_ON_TOUCH", true);
        demo = arguments.getBoolean("EXTRA_IS_DEMO", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // In dialog mode the content is already placed in the dialog by onCreateDialog, so no
        // second copy is inflated here.
        if (getShowsDialog()) {
            return getView();
        }
        return createContentView(inflater, container);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        View contentView = createContentView(getActivity().getLayoutInflater(), null);
        Dialog dialog = new Dialog(getActivity(), getThemeStyle());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        // keep the screen on and show the overlay over the lock screen; optionally fullscreen
        dialog.getWindow().addFlags((getArguments() != null && getArguments().getBoolean("EXTRA_IS_FULLSCREEN", false))
                ? LayoutParams.FLAG_KEEP_SCREEN_ON | LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | LayoutParams.FLAG_SHOW_WHEN_LOCKED | LayoutParams.FLAG_TURN_SCREEN_ON
                : LayoutParams.FLAG_KEEP_SCREEN_ON | LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | LayoutParams.FLAG_SHOW_WHEN_LOCKED | LayoutParams.FLAG_TURN_SCREEN_ON);
        // A transparent background and a MATCH_PARENT layout let the overlay cover the whole
        // window while drawing only its own content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return dialog;
    }

    /**
     * Both display modes build their content here, so the demo overlay, background colour and
     * onContentInflated hook behave the same in each.
     */
    private View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.content_activity, container, false);
        view.setOnTouchListener(this);
        ViewStub stub = (ViewStub) view.findViewById(R.id.stub);
        // The stub's layout must be set before inflate(); a ViewStub inflates only once, so each
        // call works on the stub of a freshly inflated container.
        stub.setLayoutResource(getStubLayoutResId());
        View inflated = stub.inflate();
        onContentInflated(inflated);
        view.findViewById(R.id.content_demo_overlay).setVisibility((demo) ? View.VISIBLE : View.GONE);
        // In demo mode the root gets a visible background colour and the demo overlay is shown;
        // otherwise the root is transparent.
        view.findViewById(R.id.content_root).setBackgroundColor(
                (demo) ? getResources().getColor(R.color.surprise_content_root_bg)
                        : getResources().getColor(R.color.transparent));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after every pause, so the flag limits loadAsset to one call per instance;
        // the flag is not saved, so a recreated fragment loads again.
        if (!assetLoaded) {
            loadAsset(assetPath);
            assetLoaded = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shouldDismissOnPause()) {
            dismiss();
        }
    }

    /**
     * Subclasses may override this to use another dialog theme; it is applied only in dialog mode.
     */
    protected int getThemeStyle() {
        return android.R.style.Theme_Translucent_NoTitleBar;
    }

    protected abstract boolean shouldDismissOnPause();

    protected abstract int getStubLayoutResId();

    /**
     * Hook called with the view inflated from the stub; it does nothing by default.
     */
    protected void onContentInflated(View inflated) {

    }

    protected abstract void loadAsset(String assetPath);

}

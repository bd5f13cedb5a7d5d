/*
 * Shows a cancellable progress dialog while the host activity's loader fetches one entertainment.
 * newInstance stores the entertainment's descriptor fields in the arguments, and onAttach asks the
 * host, which must implement EntertainmentCallbackProvider, for a loader matching the
 * entertainment's class and starts it. Progress drives the bar and percent text; success builds an
 * effect descriptor for the host, failure reports cancellation. Detaching, dismissing and the
 * cancel button all cancel the loader, and a load that ended while the dialog was not resumed is
 * removed on resume.
 */
package com.prisatro.call_base.avatar;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.photobooth.PhotoboothDialogHost;

import java.util.IllegalFormatException;

/**
 * Dialog showing the loading progress of an entertainment
 */
public class EntertainmentLoadingDialogFragment extends DialogFragment {
    public static final String FRAGMENT_TAG = EntertainmentLoadingDialogFragment.class.getName() + ".fragment_tag";


    private static final String ARG_ENTERTAINMENT_ID = EntertainmentLoadingDialogFragment.class.getName() + ".entertainment_id";
    private static final String ARG_ENTERTAINMENT_NAME = EntertainmentLoadingDialogFragment.class.getName() + ".entertainment_name";
    private static final String ARG_ENTERTAINMENT_TYPE = EntertainmentLoadingDialogFragment.class.getName() + ".entertainment_type";
    private static final String ARG_ZOOM_ALLOWED = EntertainmentLoadingDialogFragment.class.getName() + ".entertainment_zoom_allowed";
    private static final String ARG_CAMERA_REQUIRED = EntertainmentLoadingDialogFragment.class.getName() + ".entertainment_camera_required";
    private static final String ARG_TYPE_NAME = EntertainmentLoadingDialogFragment.class.getName() + ".entertainment_type_name";
    private static final String ARG_PATH = EntertainmentLoadingDialogFragment.class.getName() + ".entertainment_path";
    private static final String ARG_FETCHER_TYPE = EntertainmentLoadingDialogFragment.class.getName() + ".fetcher_type";
    private static final String ARG_REDUCE_OVERLAY_SPACE = EntertainmentLoadingDialogFragment.class.getName() + ".reduce_overlay_visibility_space";

    private ProgressBar progressBar;
    private TextView percentText;
    /**
     * Highest percentage shown so far; reset in onAttach so each load starts from zero.
     */
    private int lastProgress;
    private String percentFormat = "%s%%"; // default value
    private EntertainmentLoadingDialogFragment.EntertainmentCallbackProvider callbackProvider;

    private EntertainmentLoadingDialogFragment.EntertainmentLoader loader;

    private final EntertainmentLoadingDialogFragment.LoaderListener loaderListener = new EntertainmentLoadingDialogFragment.LoaderListener() {
        @Override
        public void onProgress(float progress) {
            // Negative fractions become zero, then the fraction is scaled to a whole percent that
            // is shown only when it grows: 0.257 shows 25, and a later 0.2 is ignored.
            if (progress < 0.0F) {
                progress = 0.0F;
            }

            int newProgress = (int) (progress * 100.0F);
            if (newProgress > lastProgress) {
                lastProgress = newProgress;
                setProgress(lastProgress);
            }

        }

        @Override
        public void onLoaded(String entertainmentId, @Nullable String entertainmentPath) {
            // Dismisses first; the host is reached only while attached, since onDetach clears
            // callbackProvider.
            dismissIfPossible();
            if (callbackProvider != null) {
                String id = getArguments().getString(ARG_ENTERTAINMENT_ID);
                boolean isZoomAllowed = getArguments().getBoolean(ARG_ZOOM_ALLOWED);
                boolean isFrontCameraRequired = getArguments().getBoolean(ARG_CAMERA_REQUIRED);
                // The descriptor combines the id and path reported by the loader with the id,
                // camera and zoom flags stored by newInstance.
                EffectDescriptor effectToUse = new EffectDescriptor(entertainmentId, id, isFrontCameraRequired, isZoomAllowed, entertainmentPath);
                callbackProvider.onEntertainmentLoaded(effectToUse, getArguments().getBoolean(ARG_REDUCE_OVERLAY_SPACE));
            }

        }

        @Override
        public void onFailed() {
            dismissIfPossible();
            if (callbackProvider != null) {
                callbackProvider.onLoadingCancelled();
            }

        }
    };

    public static EntertainmentLoadingDialogFragment newInstance(Entertainment entertainment, String typeName, boolean reduceOverlaySpace) {

        Bundle args = new Bundle();

        // getEffectInfo is nullable but dereferenced here, so only entertainments with effect info
        // can be passed.
        EffectDescriptor effectInfo = entertainment.getEffectInfo();
        args.putString(ARG_ENTERTAINMENT_ID, effectInfo.getId());
        args.putString(ARG_ENTERTAINMENT_TYPE, effectInfo.getType());
        args.putBoolean(ARG_CAMERA_REQUIRED, effectInfo.isFrontCameraRequired());
        args.putBoolean(ARG_ZOOM_ALLOWED, effectInfo.isZoomAllowed());
        args.putString(ARG_TYPE_NAME, typeName);
        args.putString(ARG_ENTERTAINMENT_NAME, entertainment.getName());
        args.putString(ARG_PATH, effectInfo.getPath());
        // The entertainment's class name lets the host pick the matching loader in onAttach.
        args.putString(ARG_FETCHER_TYPE, entertainment.getClass().getName());
        args.putBoolean(ARG_REDUCE_OVERLAY_SPACE, reduceOverlaySpace);

        EntertainmentLoadingDialogFragment fragment = new EntertainmentLoadingDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Works only in a host implementing EntertainmentCallbackProvider; any other host raises a
        // non-production assertion and the dialog dismisses itself.
        if (activity instanceof EntertainmentLoadingDialogFragment.EntertainmentCallbackProvider) {
            callbackProvider = (EntertainmentLoadingDialogFragment.EntertainmentCallbackProvider) activity;
            lastProgress = 0;
            loader = callbackProvider.getLoader(getArguments().getString(ARG_FETCHER_TYPE));
            if (loader != null) {
                // The host may hand back a loader that is still busy, so its current load is
                // cancelled before a new one starts with this dialog's listener.
                if (loader.isInProgress()) {
                    loader.cancel();
                }

                loader.load(getArguments().getString(ARG_ENTERTAINMENT_ID), getArguments().getString(ARG_ENTERTAINMENT_NAME), loaderListener);
            }
        } else {
            TangoUtils.assertOnlyWhenNonProduction(false, "EntertainmentLoadingDialogFragment should be paced into activity with EntertainmentCallbackProvider");
            dismiss();
        }

    }

    @Override
    public void onDetach() {
        Activity activity = getActivity();
        // A PhotoboothDialogHost is told of the dismissal however the dialog leaves.
        if (activity instanceof PhotoboothDialogHost) {
            ((PhotoboothDialogHost) activity).onDialogDismissed(this);
        }

        // Clearing the provider first stops late loader callbacks from reaching the activity; the
        // loader is then cancelled.
        callbackProvider = null;
        if (loader != null) {
            loader.cancel();
            loader = null;
        }

        super.onDetach();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.call_activity__loading_dialog, container, false);
        String typeName = getArguments().getString(ARG_TYPE_NAME);

        progressBar = (ProgressBar) view.findViewById(R.id.call_activity__loading_dialog__progress_bar);
        percentText = (TextView) view.findViewById(R.id.call_activity__loading_dialog__downloaded_percents);
        // Replaces the built-in default with the resource pattern, which is given an integer
        // percent.
        percentFormat = getResources().getString(R.string.integer_with_percents);
        TextView description = (TextView) view.findViewById(R.id.call_activity__loading_dialog__description_text);
        String baseString = inflater.getContext().getString(R.string.call_activity__loading_dialog__description_format);

        // A description pattern that does not fit the type name only asserts in non-production,
        // and the text view keeps its layout text.
        try {
            description.setText(String.format(baseString, typeName));
        } catch (IllegalFormatException e) {
            TangoUtils.assertOnlyWhenNonProduction(false, "Wrong format for avatar loading name provided", e);
        }

        View cancel = view.findViewById(R.id.call_activity__loading_dialog__cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() leads to onDismiss, which cancels the running load.
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (loader != null) {
            loader.cancel();
            loader = null;
        }

        super.onDismiss(dialog);
    }

    private void dismissIfPossible() {
        // Removal is attempted only while resumed and with the activity not finishing; otherwise
        // onResume removes the dialog once the loader reports it is no longer in progress.
        if (isResumed() && !getActivity().isFinishing()) {
            dismissFragment();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches a load that ended while paused, when dismissIfPossible skipped the removal.
        if (loader != null && !loader.isInProgress()) {
            dismissFragment();
        }
    }

    private void dismissFragment() {
        // Both callers run only while resumed, before instance state is saved, so a plain commit
        // is used.
        getFragmentManager().beginTransaction()
                .remove(this)
                .commit();
    }

    public void setProgress(int progress) {
        // Progress can arrive before onCreateView has run, so both views are null-checked.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (percentText != null) {
            try {
                percentText.setText(String.format(percentFormat, progress));
            } catch (IllegalFormatException e) {
                TangoUtils.assertOnlyWhenNonProduction(false, "Wrong format for integer with percents", e);
            }
        }
    }

    public interface EntertainmentLoader {
        /**
         * Progress is read as a fraction where 1.0 shows 100%.
         */
        void load(String entertainmentId, String entertainmentName, @NonNull LoaderListener listener);

        void cancel();

        boolean isInProgress();
    }

    public interface EntertainmentCallbackProvider {
        void onEntertainmentLoaded(EffectDescriptor effect, boolean reduceOverlayMessages);

        void onLoadingCancelled();

        /**
         * Receives the entertainment's class name; returning null leaves the dialog open with no
         * load started.
         */
        EntertainmentLoadingDialogFragment.EntertainmentLoader getLoader(String fetcherType);
    }

    public interface LoaderListener {
        void onProgress(float progress);

        void onLoaded(String entertainmentId, @Nullable String entertainmentPath);

        void onFailed();
    }
}

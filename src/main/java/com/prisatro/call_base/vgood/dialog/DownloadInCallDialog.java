/*
 * Progress dialog for downloading a game during a call: it shows the asset name, a progress bar
 * with a percentage label, and a cancel button. DownloadDialogFragment runs the download itself;
 * this class only builds the view and turns each progress value into bar and text updates.
 */
package com.prisatro.call_base.vgood.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.vgood.VGoodKind;

import java.util.IllegalFormatException;

public class DownloadInCallDialog extends DownloadDialogFragment {

    public static final String FRAGMENT_TAG = "d";

    private TextView percentText;
    private ProgressBar progressBar;
    private String percentFormat;

    /**
     * Stores the listener tag, name and id but no kind; getKind below supplies the kind instead.
     */
    public static DownloadInCallDialog newInstance(String listenerHostTag,
            String assetName, String assetId) {
        Bundle args = new Bundle();
        putListenerTag(args, listenerHostTag);
        putAssetName(args, assetName);
        putAssetId(args, assetId);
        return createFragment(DownloadInCallDialog.class, args);
    }

    public DownloadInCallDialog() {
        // Fallback used until onCreateView loads the resource format; with it, a progress of 42
        // renders as 42%.
        percentFormat = "%s%%";
    }

    @Override
    protected VGoodKind getKind() {
        // Fixed, so the downloader chosen in onStart always takes the game path: photo sharing or
        // VGoodDownloader with VK_GAME.
        return VGoodKind.VK_GAME;
    }

    @Override
    protected void update(int progress){
        // Progress is the percent passed to onProgress; if the resource format is wrong the error
        // is asserted in non-production builds and the bar still advances.
        progressBar.setProgress(progress);
        try {
            percentText.setText(String.format(percentFormat, progress));
        }
        catch (IllegalFormatException e) {
            TangoUtils.assertOnlyWhenNonProduction(false, "Wrong format for integer with percents", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.call_activity__loading_dialog, container);

        TextView description = (TextView) rootView.findViewById(R.id.call_activity__loading_dialog__description_text);

        String descriptionFormat = inflater.getContext().getString(R.string.call_activity__loading_dialog__description_format);

        try {
            // The format's placeholder receives the asset name; if formatting fails the
            // description keeps the layout's text.
            description.setText(String.format(descriptionFormat, getAssetName()));
        }
        catch (IllegalFormatException e) {
            TangoUtils.assertOnlyWhenNonProduction(false, "Wrong format for avatar loading name provided");
        }

        View cancelButton = rootView.findViewById(R.id.call_activity__loading_dialog__cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not trigger onCancel; the host learns of the cancellation through
                // onStop, because the download is still unfinished.
                dismiss();
            }
        });

        this.progressBar = (ProgressBar) rootView.findViewById(R.id.call_activity__loading_dialog__progress_bar);
        this.percentText = (TextView) rootView.findViewById(R.id.call_activity__loading_dialog__downloaded_percents);

        // Replaces the fallback format; progress only starts in onStart, after this view exists.
        this.percentFormat = getResources().getString(R.string.integer_with_percents);

        return rootView;
    }
}

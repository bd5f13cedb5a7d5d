/*
 * Connects the photobooth preview to Facebook sharing: startPreShare shows this fragment's
 * progress view and starts the shrinking service, whose "processed" or "error" broadcast comes
 * back to processedReceiver. A processed URI opens the share dialog at once if the fragment is
 * resumed; otherwise it waits in pendingUri until onResume. Share results reach resultCallback
 * only when activity results are forwarded through onActivityResult to the CallbackManager, and
 * success or failure is reported to the hosting activity when it implements PreviewHost.
 */
package com.prisatro.call_base.photobooth.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.prisatro.app.R;

public class FacebookSharePreproccessProgressFragment extends Fragment {

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * Holds the output URI received while the fragment was not resumed, and is cleared once the
     * dialog has opened so it is shown only once.
     */
    private Uri pendingUri;

    /**
     * Success confirms the preview on the host, cancel is ignored, and an error shows a toast.
     */
    private final FacebookCallback<Sharer.Result> resultCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            FragmentActivity host = getActivity();
            if (host instanceof PhotoboothPreviewFragment.PreviewHost) {
                ((PhotoboothPreviewFragment.PreviewHost) host).onPreviewConfirmed();
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
            showError(R.string.photobooth_preview_fragment__facebook_share__error);
        }
    };

    private BroadcastReceiver processedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // Hides the progress view for either outcome; getView() is null before onCreateView or
            // after the view is destroyed.
            if (getView() != null) {
                getView().setVisibility(View.INVISIBLE);
            }

            if (action.equals("processed")) {
                pendingUri = intent.getParcelableExtra("out_uri");

                // Opening the dialog waits while the fragment is paused, because onResume picks up
                // pendingUri.
                if (isResumed()) {
                    showShareDialog(pendingUri);
                    pendingUri = null;
                }

            } else {
                /* Fail handler */
                showError(R.string.photobooth_preview_fragment__facebook_share__error);
            }
        }
    };

    private void showShareDialog(Uri imageUri) {
        SharePhoto photo = new SharePhoto.Builder()
                .setImageUrl(imageUri)
                .build();

        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        // If the dialog cannot show this content, the user gets the same error toast as a failed
        // share.
        if (shareDialog.canShow(content)) {
            shareDialog.show(content);
        } else {
            showError(R.string.photobooth_preview_fragment__facebook_share__error);
        }
    }

    /**
     * Requires a created view, because getView() is used here without a null check.
     */
    public void startPreShare(Uri imageUri) {
        getView().setVisibility(View.VISIBLE);
        FacebookPreShareProccessIntentService.start(getActivity(), imageUri);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(getParentFragment());
        shareDialog.registerCallback(callbackManager, resultCallback);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("processed");
        intentFilter.addAction("error");

        // Registered here and removed in onDestroy, not in onResume and onPause, so a result that
        // arrives while the fragment is paused is still caught and parked in pendingUri.
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(processedReceiver, intentFilter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Also hides the progress view on every resume, even while the service may still be
        // running.
        getView().setVisibility(View.INVISIBLE);

        if (pendingUri != null) {
            showShareDialog(pendingUri);
            pendingUri = null;
        }
    }

    @Override
    public void onDestroy() {
        android.support.v4.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(processedReceiver);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.facebook_share_preproccess_fragment, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCallback depends on this forwarding to receive the dialog's outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void showError(int messageResource) {
        FragmentActivity host = getActivity();
        // Hosts that do not implement PreviewHost get no error feedback.
        if (host instanceof PhotoboothPreviewFragment.PreviewHost) {
            ((PhotoboothPreviewFragment.PreviewHost) host).showToast(messageResource);
        }
    }

    /**
     * Checks whether the dialog could share this image without opening it.
     */
    public boolean canShowShare(Uri imageUri) {
        SharePhotoContent content = buildShareContent(imageUri);
        return shareDialog.canShow(content);
    }

    private SharePhotoContent buildShareContent(Uri imageUri) {
        SharePhoto photo = new SharePhoto.Builder()
                .setImageUrl(imageUri)
                .build();

        return new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
    }
}

/*
 * Holds one picture for preview as two URIs: the current source and the downscaled copy. The first
 * creation and loadPicture send the source through PictureDownscaler.downscaleAsync into a
 * 960x1280 box, then point sourceUri at the downscaled file and tell the host
 * PictureFragmentListener. startEditOrCrop opens an external editor or crop activity and registers
 * EditedImagesObserver. onActivityResult and onStart then take the edited URI, or one held by the
 * observer, and pass it through applyUri, which downscales again. Both URIs are kept across
 * recreation in the saved-instance bundle.
 */
package com.prisatro.call_base.screens.picture;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.io.ExternalFileProvider;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.util.Log;

import java.io.File;

public class PicturePreviewFragment extends Fragment {

	private static final String TAG = PicturePreviewActivity.class.getSimpleName();

    private Uri sourceUri;
    /**
     * Parsed from MediaInfo.path, so it normally has no scheme; its getPath() is used as a plain
     * file path.
     */
    private Uri downscaledUri;

    private static final String BUNDLE_PICTURE_PATH = "path";
    private static final String BUNDLE_PICTURE_INTENT = "intentData";

    public PicturePreviewFragment() {}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On recreation the saved URIs already reflect a finished downscale, so nothing is redone.
        // On first creation a downscale starts only if updateSourceUri or loadPicture set a source
        // earlier, and without opening the editor.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(BUNDLE_PICTURE_PATH)) {
                downscaledUri = (Uri) savedInstanceState.get(BUNDLE_PICTURE_PATH);
            }
            sourceUri = (Uri) savedInstanceState.get(BUNDLE_PICTURE_INTENT);
        } else {
            final Uri sourceUri = getSourceUri();
            if (sourceUri != null)
                downscale(sourceUri, false);
        }
    }

    /**
     * Remove the created temporary files
     * (Original and preview)
     */
    public void removeTemporaryFile2() {
        if (downscaledUri != null) {
            try
            {
                String temporaryPhotoFilePath = downscaledUri.getPath();
                File file = new File(temporaryPhotoFilePath);
                if (file.exists())
                {
                    boolean bFileDeleted = file.delete();
                    Log.d(TAG,
                            "Deleted temporary file: "
                                    + temporaryPhotoFilePath + "; file deleted? "
                                    + bFileDeleted);
                    int numDeletedRows = isValidContentUri(getSourceUri()) ? getContentResolver().delete(getSourceUri(),
                            null, null) : 0;
                    Log.d(TAG, "Rows deleted? " + numDeletedRows + " uri: "
                            + getSourceUri());

                }
            }
            catch (Throwable t)
            {
                Log.e(TAG, "Exception was caught inside removeTemporaryFile(): " + t);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Either value may be null here; restore reads the path only when its key is present.
        outState.putParcelable(BUNDLE_PICTURE_PATH, downscaledUri);
        outState.putParcelable(BUNDLE_PICTURE_INTENT, sourceUri);
    }

    /**
     * Set a new picture for the preview
     */
    public void loadPicture(Uri pictureUri)
    {
        updateSourceUri(pictureUri);
        // startEdit is true, so the editor opens once the downscale has finished and sourceUri
        // points at the downscaled file.
        downscale(pictureUri, true);
    }

	/**
	 * Tries three launchers in order: ACTION_EDIT, then the crop activity pinned to the camera
	 * component, then any crop handler. If all of them are missing, this is only logged and
	 * nothing opens.
	 */
	public void startEditOrCrop() {
		try {
			startEditIntent();
		}
		catch (ActivityNotFoundException e) {
			Log.e(TAG, "Edit photo intent is not supported on this devices - trying to start crop photo intent...");
			try {
				startCropIntent(false);
			}
			catch (ActivityNotFoundException ex) {
				Log.e(TAG, "Basic crop photo intent is not supported on this devices - trying to start another crop photo intent...");
				try {
					startCropIntent(true);
				}
				catch (ActivityNotFoundException exc) {
					Log.e(TAG, "No way to find crop activity - cancelling...");
				}
			}
		}
	}

    @Override
    public void onStop() {
        super.onStop();

        final PictureFragmentListener listener = TangoUtils.findHostRequired(this, PictureFragmentListener.class);
        if(listener != null)
            listener.onFragmentStopped();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Returning from the editor ends observation. Any URI the observer caught in the meantime
        // is applied once and then cleared, so a later start doesn't apply it again.
        EditedImagesObserver.getInstance(getActivity()).unregister();

        // Apply a photo uri reported by the observer while the editor was open
        if (getOnChangePhotoUri() != null) {
            applyUri(getOnChangePhotoUri());
            setOnChangePhotoUri(null);
        }

        Log.d(TAG, "onStart(): "
                  + downscaledUri);

        // The host is told about the existing downscaled URI on every start, not only after a new
        // downscale.
        if (downscaledUri != null)
        {
            final PictureFragmentListener listener = TangoUtils.findHostRequired(this, PictureFragmentListener.class);
            if(listener != null)
                listener.onPhotoUriChanged(downscaledUri);
        }
    }
    
    private void downscale(Uri photoUri, final boolean startEdit) {        
        // Arguments: the source is never moved, failures use the gallery toast, there is no
        // thumbnail, and the result fits inside 960x1280 with no cancel option.
        PictureDownscaler.downscaleAsync(getActivity(), photoUri, false, true, false, 0, 0, 960,
                1280, BitmapTransformer.ScaleType.BE_INSIDE_TARGET, false, new PictureDownscaler.DownscaleCallback() {

                    @Override
                    public void onDownscaled(final MediaAttachment.MediaInfo info, MediaAttachment.MediaInfo thumbnail) {
                        // The callback arrives on the UI thread after the worker finishes, by
                        // which time the fragment may have been detached.
                        if (getActivity() == null) {
                            Log.w(TAG, "The fragment has been detached, ignore the callback");
                            return;
                        }
                        
                        // A null info keeps the previous downscaledUri, which is then reported
                        // again.
                        if (info != null) {
                            downscaledUri = Uri.parse(info.path);
                        }
                        if (downscaledUri != null) {
                            Uri source = Uri.parse("file://" + downscaledUri.getPath());
                            setSourceUri(source);

                            final PictureFragmentListener listener = TangoUtils.findHostImpl(PicturePreviewFragment.this, PictureFragmentListener.class, false, false);
                            if (listener != null)
                            {
                                listener.onPhotoUriChanged(downscaledUri);
                            }
                            
                            if (startEdit) {
                                startEditOrCrop();
                            }
                        } else {
                            Log.e(TAG, "Couldn't downscale the image");
                        }
                    }

                    @Override
                    public void onDownscaleError(boolean canceledByUser) {
                        // Errors are only logged; both URIs keep their earlier values.
                        Log.e(TAG, "Got onError while downscaling, canceled: " + canceledByUser);                    
                    }
                });
    }

    public Uri getDownscaledUri() {
        return downscaledUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(): "
                + data + "; resultCode: " + resultCode);

        if (Activity.RESULT_OK == resultCode && data != null) {
            Uri editedPhotoUri = null;

            // Edit results must carry data. Crop results may instead carry the URI as the intent
            // action string.
            if (EDIT_IMAGE_CODE == requestCode && data.getData() != null) {
                editedPhotoUri = data.getData();
            } else if (CROP_IMAGE_CODE == requestCode) {
                if (data.getData() != null) {
                    editedPhotoUri = data.getData();
                } else if (data.getAction() != null) {
                    editedPhotoUri = Uri.parse(data.getAction());
                }
            }

            handleResultUri(editedPhotoUri);

        }
    }

    private void handleResultUri(Uri editedPhotoUri) {
        if (editedPhotoUri != null) {
            // If the editor returned the current source, either directly or as the
            // ExternalFileProvider form of the source file, the result holds no new URI. A valid
            // observer URI is then used instead; without one, the same URI is applied again. A
            // different URI means a new picture, so observation stops and the old downscaled file
            // is removed.
            if (editedPhotoUri.equals(getSourceUri()) || (getSourceUri() != null && ContentResolver.SCHEME_FILE.equals(getSourceUri().getScheme())
                    && editedPhotoUri.equals(ExternalFileProvider.toUri(getContext(), new File(getSourceUri().getPath()).getPath())))) {
                // Prefer the photo uri reported by the observer, if it is valid
                Log.v(TAG, "Returned uri is the same as current and m_onChangePhotoUri: " + getOnChangePhotoUri());
                if (isValidContentUri(getOnChangePhotoUri())) {
                    applyUri(getOnChangePhotoUri());
                    setOnChangePhotoUri(null);
                    return;
                }
            } else {
                EditedImagesObserver.getInstance(getActivity()).unregister();
                // Remove previous temporary file
                removeTemporaryFile2();
            }
            applyUri(editedPhotoUri);
            setOnChangePhotoUri(null);
        }
    }

    private void applyUri(Uri uri) {
        // The downscale starts with the given URI even when it fails isValidContentUri. Its
        // callback later replaces sourceUri with the downscaled file anyway.
        setSourceUri(uri);
        downscale(uri, false);
        if (!isValidContentUri(uri)) {
            Log.v(TAG, "Got wrong content uri: " + uri + " Trying to get correct one form onChange data: " + getOnChangePhotoUri());
            if (isValidContentUri(getOnChangePhotoUri())) {
                setSourceUri(getOnChangePhotoUri());
            }
        }
    }

    private void setSourceUri(Uri source) {
        this.sourceUri = source;
    }

    /**
     * Request codes that onActivityResult uses to tell edit results from crop results.
     */
    private static int EDIT_IMAGE_CODE = 1;
    private static int CROP_IMAGE_CODE = 2;

    private void startEditIntent() {
        Intent editIntent = new Intent(Intent.ACTION_EDIT);
        // The read grant covers the provider URI handed to the editor. EXTRA_OUTPUT points to a
        // fresh picturetmp_ file in the private cache and is null if that file could not be
        // prepared. The observer is registered only after the launch succeeds; onStart or
        // handleResultUri unregisters it.
        editIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File file = new File(getSourceUri().getPath());
        Uri contentUri = ExternalFileProvider.toUri(getContext(), file.getPath());
        editIntent.setDataAndType(contentUri, "image/jpeg");
        editIntent.putExtra(MediaStore.EXTRA_OUTPUT, createResultUri());
        startActivityForResult(editIntent, EDIT_IMAGE_CODE);
        EditedImagesObserver.getInstance(getActivity()).register();
    }

    private void startCropIntent(boolean useAllActivities) {
        Intent editIntent = new Intent("com.android.camera.action.CROP");

        // With false, the intent is pinned to the camera component; with true, any activity
        // handling the crop action may receive it.
        if(!useAllActivities) {
            editIntent.setClassName("com.android.camera","com.android.camera.CropImage");
        }

        editIntent.setDataAndType(ExternalFileProvider.toUri(getContext(), new File(getSourceUri().getPath()).getPath()), "image/jpeg");
        editIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        editIntent.putExtra("crop", "true");
        editIntent.putExtra("aspectX", 1);
        editIntent.putExtra("aspectY", 1);
        editIntent.putExtra("outputX", 768);
        editIntent.putExtra("outputY", 553);
        editIntent.putExtra("noFaceDetection", true);
        editIntent.putExtra("return-data", false);
        startActivityForResult(editIntent, CROP_IMAGE_CODE);
        EditedImagesObserver.getInstance(getActivity()).register();
    }

    private Uri getSourceUri() {
        return sourceUri;
    }

    /**
     * shared is false, so the name is picturetmp_ plus a timestamp, a counter and .jpg in the
     * private cache directory. Any exception is logged and null is returned.
     */
    private Uri createResultUri() {
        Uri destPhotoUri = null;
        try {

        	destPhotoUri = Uri.fromFile(
                    PictureStorage2.getTmpOutputPictureFile(
                            getActivity(), "", false));

        } catch (Exception e) {
            Log.e(TAG, "createResultUri() exception caught during file creation:", e);
        }
        return destPhotoUri;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private ContentResolver getContentResolver() {
        FragmentActivity activity = getActivity();
        return activity == null ? null : activity.getContentResolver();
    }

    public static boolean isValidContentUri(Uri uri) {
        return uri != null && (uri.toString().contains(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())
                || uri.toString().startsWith("file://"));
    }

    /**
     * Only stores the URI; unlike loadPicture, it starts no downscale.
     */
    public void updateSourceUri(Uri openGraphImageUrl) {
         setSourceUri(openGraphImageUrl);
    }

    /**
     * The pending URI lives in EditedImagesObserver rather than in this fragment, so it is not
     * part of the saved-instance bundle.
     */
    private Uri getOnChangePhotoUri() {
        return EditedImagesObserver.getInstance(getActivity()).getCurrentUri();
    }

    private void setOnChangePhotoUri(Uri uri) {
        EditedImagesObserver.getInstance(getActivity()).setCurrentUri(uri);
    }

    /**
     * Host callbacks, looked up with TangoUtils; onPhotoUriChanged receives the downscaled URI.
     */
    public interface PictureFragmentListener {
        void onFragmentStopped();
        void onPhotoUriChanged(Uri uri);
    }
}

/*
 * Captures a photo with the system camera and reports where it was written. launchPicker asks for
 * camera and storage permissions. Once they are granted, onPermissionResult picks an output Uri
 * (the caller's, or a new temporary file exposed through a content provider) and starts the
 * capture activity. Both Uris are kept in the saved instance state, so they survive recreation
 * while the camera runs. When the result comes back, a delayed task removes a near-simultaneous
 * extra media store entry for the same shot, and extractUri hands the chosen Uri to the base
 * class.
 */
package com.prisatro.call_base.social.media_picker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.screens.picture.PictureStorage2;
import com.prisatro.call_base.util.function.Transformer;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import me.tango.android.provider.ExternalFilesProvider;

public class TakePhotoFragment extends AbstractPictureFragment {
    private static final String TAG = TakePhotoFragment.class.getCanonicalName();

    private Uri originFile;  // path to original file
    /**
     * Uri passed to the camera as EXTRA_OUTPUT: the caller's outputUri, or a content Uri for the
     * temporary file.
     */
    private Uri originPicture;

    public static TakePhotoFragment newInstance(PicturePicker.PictureParams params) {
        TakePhotoFragment f = new TakePhotoFragment();
        f.setParams(params);
        return f;
    }

    /**
     * Stores both Uris because the capture runs in another activity, and this fragment may be
     * recreated before the result arrives.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("key_origin_picture", originPicture);
        outState.putParcelable("key_origin_file", originFile);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the Uris written in onSaveInstanceState; on a fresh start both stay null until
        // a capture is launched.
        if (savedInstanceState != null) {
            originPicture = savedInstanceState.getParcelable("key_origin_picture");
            originFile = savedInstanceState.getParcelable("key_origin_file");
        }
    }

    @Override
    protected boolean launchPicker(Activity activity) {
        // The permission result is handled on the main thread; the subscription is kept so
        // onDestroy can dispose it.
        permissionSubscription = PermissionManager.getGlobalInstance()
            .requestPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((result, e) -> onPermissionResult(activity, result, e));

        // Returns at once; the outcome is delivered later through onPermissionResult.
        return true;
    }

    private void onPermissionResult(final Activity activity, PermissionManager.PermissionResult result, Throwable e) throws Exception {
        // An error or a denied permission ends the pick with a failure and never opens the camera.
        if (e != null || !result.isGranted()) {
            deliverFailure();
            return;
        }

        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        originPicture = params.outputUri;
        try {
            // Without a caller-supplied target, a temporary file is created. originFile keeps its
            // file Uri for reading EXIF data and for extractUri, while the camera gets a provider
            // content Uri.
            if (originPicture == null) {
                final File file = PictureStorage2.getTmpPictureFile(activity, false);
                originFile = Uri.fromFile(file);
                originPicture = ExternalFilesProvider.getUriForFile(activity, file);
            }

            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, originPicture);
            // take a picture
            TangoUtils.startActivityForResultFromParent(this, takePictureIntent, 1234);
        } catch (Exception ex) {
            // Any failure creating the file or starting the activity is reported as a failed pick.
            deliverFailure();
            Log.e(TAG, "in startTakePhoto() exception is caught:" + ex.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before the base handling; the cleanup is only scheduled here and runs later.
        deleteDuplicateCaptures();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Deletes the latest media store images taken within 500 ms of the captured photo,
     * other than the captured photo itself.
     */
    private void deleteDuplicateCaptures() {
        // Only the temporary-file case is checked, since only then is a local path known; a
        // missing or unreadable EXIF time also skips the cleanup.
        if (originFile == null) {
            return;
        }
        final String originPath = originFile.getPath();
        final long originDateTaken = readExifDateTime(originPath);
        if (originDateTaken == -1) {
            return;
        }
        Runnable deletePhotoRunnable = new Runnable() {
            @Override
            public void run() {
                String[] proj = {
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA};

                // The fragment may have been detached during the delay, in which case nothing is
                // deleted.
                android.support.v4.app.FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                ContentResolver resolver = activity.getContentResolver();

                // Fetches the two most recently inserted images, newest first; the column order
                // matches the indexes read by the transformer below.
                final Cursor cursor = resolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    proj,
                    null,
                    null,
                    MediaStore.Images.ImageColumns._ID + " DESC LIMIT 2");

                Transformer<Cursor, ImageRecord> transformer = new Transformer<Cursor, ImageRecord>() {
                    @Override
                    public ImageRecord apply(Cursor cursor) {
                        return new ImageRecord(
                            cursor.getLong(0),
                            cursor.getLong(1),
                            cursor.getString(2));
                    }
                };
                // With fewer than two rows nothing is compared. Example: with EXIF time T, a row
                // with DATE_TAKEN T+300 and a different path is deleted, while a row at T+800, or
                // one with the captured photo's own path, is kept.
                if (cursor != null && cursor.getCount() > 1) {
                    cursor.moveToFirst();
                    ImageRecord image1 = transformer.apply(cursor);
                    cursor.moveToNext();
                    ImageRecord image2 = transformer.apply(cursor);
                    for (ImageRecord image : Arrays.asList(image1, image2)) {
                        if (Math.abs(image.dateTaken - originDateTaken) < 500 &&
                            !image.path.equalsIgnoreCase(originPath)) {
                            resolver.delete(ContentUris.withAppendedId(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image.id),
                                null,
                                null);
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        };
        // The Handler binds to the calling thread's looper and runs the check 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(deletePhotoRunnable, 500);
    }

    private Disposable permissionSubscription;

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (permissionSubscription != null) {
            permissionSubscription.dispose();
        }
    }

    /**
     * Returns the EXIF DateTime as milliseconds since the epoch, parsed in the device's default
     * time zone with whole-second precision. Returns -1 when the file is missing, the tag is empty
     * or unparsable, or the file cannot be read.
     */
    private static long readExifDateTime(String path) {
        File photoFile = new File(path);
        if (!photoFile.exists()) {
            return -1;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            String exifDate = exif.getAttribute(ExifInterface.TAG_DATETIME);
            SimpleDateFormat exifDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            if (!TextUtils.isEmpty(exifDate)) {
                try {
                    return exifDateFormat.parse(exifDate).getTime();
                } catch (ParseException e) {
                    Log.e(TAG, exifDate + " is not a valid date string", e);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "Cannot read exit information", e);
        }
        return -1;
    }

    /**
     * One media store row: capture time in milliseconds, row id and file path.
     */
    private static class ImageRecord {
        long dateTaken;
        long id;
        String path;

        ImageRecord(long dateTaken, long id, String path) {
            this.dateTaken = dateTaken;
            this.id = id;
            this.path = path;
        }
    }

    /**
     * When a temporary file was used, its file Uri takes precedence over the content Uri given to
     * the camera.
     */
    @Override
    protected Uri extractUri(Intent intent) {
        // The intent is ignored and the Uri chosen at launch is returned: the caller's outputUri
        // when it supplied one.
        return originFile != null ? originFile : originPicture;
    }

    @Override
    protected int getSourceType() {
        return 1;
    }
}

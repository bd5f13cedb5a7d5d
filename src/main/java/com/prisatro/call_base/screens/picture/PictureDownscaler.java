/*
 * Turns an image URI into a downscaled, rotation-corrected JPEG in the media cache and reports its
 * path and final size. scaleAndCompress does the work in four steps: it decodes against a box
 * bounded by the target size, scales into the target, rotates by the detected orientation, and
 * then either renames the untouched source or saves a re-encoded copy. scaleImage and
 * scaleThumbnail only pick a configured JPEG quality and decide whether the source may be moved.
 * downscaleAsync runs the thumbnail and full-size passes on a worker thread behind a progress
 * dialog, downloading http sources first, and reports to a DownscaleCallback on the UI thread. The
 * copy helpers put a file at a temporary path and ask the media scanner to index it.
 */
package com.prisatro.call_base.screens.picture;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.social.media.MediaAttachment;
import com.prisatro.call_base.social.media.MediaAttachment.MediaInfo;
import com.prisatro.call_base.util.FilePathResolver;
import com.prisatro.call_base.util.FileUtils;
import com.prisatro.call_base.util.cache.BitmapFiles;
import com.prisatro.call_base.util.cache.BitmapFiles.ScaledSampleSize;
import com.prisatro.call_base.util.cache.BitmapTransformer;
import com.prisatro.call_base.util.cache.BitmapTransformer.ScaleType;
import com.prisatro.call_base.util.cache.OrientationDetector;
import com.prisatro.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class PictureDownscaler {

	private final static String TAG = "d";

	/**
	 * Receives the outcome of downscaleAsync; both methods are invoked from the UI thread through
	 * deliverResult.
	 */
	public interface DownscaleCallback {
		void onDownscaled(MediaInfo mediaInfo, MediaInfo thumbnailInfo);
		/**
		 * canceledByUser is true only when the progress dialog was canceled; download and decode
		 * failures pass false.
		 */
		void onDownscaleError(boolean canceledByUser);
	}

	/**
	 * Scale and compress the image while maintaining the aspect ratio
	 * 
	 * @param moveSourceFile
	 *            Set to true if the source file may be removed once the
	 *            image has been processed.
	 * @param quality
	 *            JPEG output quality
	 * @param scaleType
	 *            The scale type used for the scaling
	 */
	public static MediaAttachment.MediaInfo scaleAndCompress(Context context, Uri sourceUri, int targetWidth, int targetHeight, boolean moveSourceFile, float quality, ScaleType scaleType) throws Exception {
	    // The degree drives two later steps: it decides whether the decode bounds are swapped, and
	    // it is the angle the scaled bitmap is rotated by.
	    final int degree = OrientationDetector.getOrientation(context, sourceUri);

	    final int decodeBoundWidth;
	    final int decodeBoundHeight;
	    // For 90 or 270 degrees the stored pixels lie sideways, so the decode bounds are swapped.
	    // For example, a 960x1280 target with degree 90 decodes against 1280x960, while 0 and 180
	    // keep the bounds as given.
	    if (degree % 180 == 0) {
	        decodeBoundWidth = targetWidth;
	        decodeBoundHeight = targetHeight;
	    } else {
	        decodeBoundWidth = targetHeight;
	        decodeBoundHeight = targetWidth;
	    }

	    Bitmap sourceBitmap = null;
		// Both decode attempts below share this one request, which holds the possibly swapped
		// bounds and the scale type.
		ScaledSampleSize decodeSize = new ScaledSampleSize(decodeBoundWidth, decodeBoundHeight, scaleType);

        final String filePath = FilePathResolver.getFilePathFromUri(context, sourceUri);

		// Try the resolved file path first
        if (! TextUtils.isEmpty(filePath)) {
            // A null result here is not an error; it only sends control to the URI-stream fallback
            // below.
            sourceBitmap = BitmapFiles.decode(new BitmapFiles.FileStreamSource(filePath), decodeSize);
        }

        if (sourceBitmap == null) {
			// Fall back to reading the source URI directly
            sourceBitmap = BitmapFiles.decode(new BitmapFiles.UriStreamSource(context, sourceUri), decodeSize);
        }
		
		// Reached only when both the file-path decode and the URI decode returned null. Callers
		// let the exception propagate, and downscaleAsync turns it into a failed result.
		if (sourceBitmap == null) {
			throw new Exception("The bitmap cannot be decoded, this might be caused by corrupted bitmap file");
		}


        final int decodedWidth = sourceBitmap.getWidth();
        final int decodedHeight = sourceBitmap.getHeight();
        Log.d(TAG, "Decoded bitmap size={%d, %d}", decodedWidth, decodedHeight);

		// Makes the long side of the target match the long side of the decoded bitmap. For
		// example, a decoded 1200x1600 portrait bitmap with a 1280x960 target swaps the target to
		// 960x1280. Square bitmaps or square targets never swap.
		if ((decodedHeight > decodedWidth && targetWidth > targetHeight)
		        || (decodedHeight < decodedWidth && targetWidth < targetHeight)) {

		    final int temp = targetWidth;
            targetWidth = targetHeight;
            targetHeight = temp;
		}

		// Scaling happens before rotation, so the rotation works on the smaller bitmap. The
		// identity check matters because rotate may hand back the same object, and recycling it
		// then would destroy finalBitmap.
		Bitmap scaledBitmap = BitmapTransformer.clampAndScale(sourceBitmap, targetWidth, targetHeight, scaleType, true);
		Bitmap finalBitmap = BitmapTransformer.rotate(scaledBitmap, degree);
		if ((finalBitmap != scaledBitmap) && !scaledBitmap.isRecycled())
		    scaledBitmap.recycle();

        // Width and height are read here because finalBitmap is recycled before the MediaInfo is
        // built.
        final int width = finalBitmap.getWidth();
        final int height = finalBitmap.getHeight();
        Log.d(TAG, "Scaled and rotated bitmap size={%d, %d}", width, height);

        // the source file can just be renamed if moveSourceFile is set and the bitmap was not changed
        String imagePath;
        boolean removeSourceFile = false;
		// The rename path is taken only when moving is allowed, a real file path exists, and the
		// output size equals the decoded size, i.e. scaling and rotation changed nothing. If the
		// rename fails, the returned path stays the source path, and removeSourceFile stays false,
		// so the source is kept.
		if (moveSourceFile && ! TextUtils.isEmpty(filePath) && finalBitmap != null && finalBitmap.getWidth() == decodedWidth && finalBitmap.getHeight() == decodedHeight) {
			imagePath = AppServices.getInstance().getProfileService().allocateMediaCacheFile("");
			if (! FileUtils.renameFile(filePath, imagePath)) {
				Log.w(TAG, String.format("Unable to rename file %s to %s, use original path", filePath, imagePath));
				imagePath = filePath;
			}
		} else {
			// The bitmap changed, so it is written as a new JPEG file. The source may be deleted
			// afterwards only when the caller allowed moving it.
			imagePath = AppServices.getInstance().getProfileService().allocateMediaCacheFile("jpg");
			BitmapFiles.save(finalBitmap, imagePath, quality);
			// the re-encoded copy replaces the source file
			removeSourceFile = moveSourceFile;
		}

		if (!finalBitmap.isRecycled())
			finalBitmap.recycle();

		// A failed delete is only logged; the re-encoded file is still returned.
		if (removeSourceFile && ! TextUtils.isEmpty(filePath) && ! FileUtils.deleteFile(filePath)) {
			Log.e(TAG, "unable to remove file : " + filePath);
		}

		return new MediaAttachment.MediaInfo(imagePath, width, height);
	}

	/**
	 * Scales and compresses the image using the configured JPEG quality
	 */
	public static MediaAttachment.MediaInfo scaleImage(Context context, Uri sourceUri, int targetWidth, int targetHeight, BitmapTransformer.ScaleType scaleType, boolean moveSourceFile) throws Exception {
		// The full image may move its source; 0.4f is passed as the default quality for the config
		// lookup.
		float quality = AppServices.getInstance().getConfigService().getConfiguratorParamAstFloat("social.jpeg_q.image", 0.4f);
		return scaleAndCompress(context, sourceUri, targetWidth, targetHeight, moveSourceFile, quality, scaleType);
	}

	/**
	 * 
	 * same as scaleImage, but protects source file and uses the thumbnail JPEG quality
	 */
	public static MediaAttachment.MediaInfo scaleThumbnail(Context context, Uri sourceUri, int targetWidth, int targetHeight, ScaleType scaleType) throws Exception {
		// The source is never moved here. downscaleAsync runs the thumbnail pass first on the same
		// URI, so moving the source would leave nothing for the full-size pass to decode.
		float quality = AppServices.getInstance().getConfigService().getConfiguratorParamAstFloat("social.jpeg_q.imagethumb", 0.4f);
		return scaleAndCompress(context, sourceUri, targetWidth, targetHeight, false, quality, scaleType);
	}

	/**
	 * Copies the Image file to the shared gallery
	 */
	public static boolean copyToTempPicture(String sourceFilePath, Context context) {
		String destFileName;
		boolean ret = false;

		try 
		{
			// shared is true, so the target is an IMG_ file in the shared gallery directory; a
			// failure to create that directory ends the copy with false.
			destFileName = PictureStorage2.getTmpPicturePath(context, true);
		} 
		catch (Exception e) 
		{
			Log.e(TAG, "Failed to create temporary image path"+ e);
			return false;
		}

		ret = copyFile(sourceFilePath, destFileName, context);
		
		
		return ret;
	}
	
	/**
	 * Copies the video file to the shared gallery
	 */
	
	public static boolean copyToTempVideo(String sourceFilePath, Context context) {
		String destFileName;
		boolean ret = false;

		try 
		{
			// Same flow as copyToTempPicture, but with an mp4 MOV_ path in the shared gallery
			// directory.
			destFileName = PictureStorage2.getTmpVideoPath(context, true);
		} 
		catch (Exception e) 
		{
			Log.e(TAG, "Failed to create temporary image path"+ e);
			return false;
		}

		ret = copyFile(sourceFilePath, destFileName, context);
		
		
		return ret;
	}

	/**
	 * The scanner broadcast is sent only after a successful copy; on failure the method logs and
	 * returns false without any broadcast.
	 */
	public static boolean copyFile(String sourceFilePath, String destFilePath, Context context){
		if (FileUtils.copyFile(sourceFilePath, destFilePath)) {
			Log.v(TAG, "Copy from " + sourceFilePath + " to " + destFilePath);

			//To make the files accessible in Gallery app and others
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + destFilePath)));

			return true;
		} 
		else 
		{
			Log.e(TAG, "Failed to copy " + sourceFilePath + " to " +destFilePath);
			return false;
		}

	}
	/**
	 * Shows a progress dialog, then runs the download and scaling on a new thread. The thumbnail
	 * size is used only when wantThumbnail is set. The main image always uses BE_INSIDE_TARGET
	 * within maxWidth x maxHeight, and cancelable decides whether the user can cancel the dialog.
	 */
	public static void downscaleAsync(final Activity activity, final Uri sourceUri,
			final boolean moveSourceFile, final boolean fromGallery,
			final boolean wantThumbnail, final int thumbWidth,
			final int thumbHeight, final int maxWidth, final int maxHeight,
			final ScaleType thumbScaleType, boolean cancelable,
			final DownscaleCallback callback) {
	
		// Filled only after the thread starts, so the cancel listener interrupts the worker only
		// when the reference is already set. The flag below is what the worker actually polls.
		final AtomicReference<Thread> runnerThread = new AtomicReference<Thread>();
		final AtomicBoolean downscalingCanceled = new AtomicBoolean(false);
	
		final ProgressDialog progressDialog = ProgressDialog.show(activity, "",
				activity.getString(R.string.processing_text),
				true, cancelable, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						downscalingCanceled.set(true);
						if (runnerThread.get() != null) {
							runnerThread.get().interrupt();
						}
					}
				});
	
		Runnable runnable = new Runnable() {
			// On cancel, this delivers a canceled failure and returns true, so the caller must
			// stop at once to avoid delivering a second result.
			private boolean checkCanceled() {
				if (downscalingCanceled.get()) {
					deliverResult(false, true, null, null);
					return true;
				}
				return false;
			}
	
			@Override
			public void run() {
				Uri realSourceUri = sourceUri;
				// Only the exact "http" scheme is downloaded into a cache file; every other scheme
				// goes straight to the decoders.
				if ("http".equals(sourceUri.getScheme())) {	
		            HttpURLConnection urlConnection = null;
		                
		            try {
		            	URL url = new URL(sourceUri.toString());
		                urlConnection = (HttpURLConnection) url.openConnection();
	
		                // Only a connect timeout of 10 s is set; reading the body has no timeout
		                // of its own.
		                urlConnection.setConnectTimeout(10000);
		                
		                InputStream in = new BufferedInputStream(urlConnection.getInputStream());                
		                String downloadedImagePath = AppServices.getInstance().getProfileService().allocateMediaCacheFile("");
		                File outputFile = new File(downloadedImagePath);
		                FileOutputStream out = new FileOutputStream(outputFile);

	                    byte[] buffer = new byte[4096];
	                    int len;
	                    while ((len = in.read(buffer)) != -1) {
	                        out.write(buffer, 0, len);
	                    }
	
	                    in.close();
	                    out.close();
	
	                    realSourceUri = Uri.fromFile(outputFile);
		            } catch (Exception e) {
		                Log.e(TAG, "Failed to download image, uri=" + sourceUri + ", exception=", e);
		                // Download failures are reported as not canceled, so the user sees a
		                // failure toast.
		                deliverResult(false, false, null, null);
	                    return;
		            } finally {
		                if (urlConnection != null)
		                    urlConnection.disconnect();
		            }
				}
	
				MediaInfo thumbInfo = null;
				MediaInfo mediaInfo = null;
				boolean error = false;
	
				try {
					// Cancellation is checked before each pass; the passes themselves run to
					// completion.
					if (checkCanceled()) {
						return;
					}

					if (wantThumbnail) {
						thumbInfo = scaleThumbnail(activity, realSourceUri, thumbWidth, thumbHeight, thumbScaleType);
					}

					if (checkCanceled()) {
						return;
					}

					mediaInfo = scaleImage(activity, realSourceUri, maxWidth, maxHeight, BitmapTransformer.ScaleType.BE_INSIDE_TARGET, moveSourceFile);
				} catch (Exception e) {
					Log.e(TAG, "Failed to prepare image for upload, uri=" + realSourceUri + ", exception=",
							e);
					// An exception in either pass fails the whole run, even if the thumbnail
					// already succeeded.
					error = true;
				}
	
				// When moveSourceFile is set, scaleImage may already have renamed or deleted the
				// source, so a late cancel is ignored and the finished result is delivered.
				if (!moveSourceFile && checkCanceled()) {
					return;
				}

				deliverResult(!error, false, mediaInfo, thumbInfo);
			}
	
			// Posts to the UI thread. Any exception from dismissing the dialog is ignored so the
			// callback still runs, and the toast, chosen by fromGallery, is shown only for
			// failures the user did not cancel.
			void deliverResult(final boolean success,
					final boolean error, final MediaInfo mediaInfo,
					final MediaInfo thumbInfo) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							progressDialog.dismiss();
						} catch (Exception e) {
						}
	
						if (!success) {
							if (!error) {
								int errorMsgResId = fromGallery ? R.string.tc_choosing_existing_photo_failed
										: R.string.taking_photo_failed;
								Toast.makeText(activity, errorMsgResId, Toast.LENGTH_LONG).show();
							}
							callback.onDownscaleError(error);
						} else {
							callback.onDownscaled(mediaInfo, thumbInfo);
						}
					}
				});
			}
		};

		// spawn separate thread.		
		Thread runnerThread2 = new Thread(runnable);
		// The thread starts before its reference is stored for the cancel listener.
		runnerThread2.start();
		runnerThread.set(runnerThread2);
	}
}

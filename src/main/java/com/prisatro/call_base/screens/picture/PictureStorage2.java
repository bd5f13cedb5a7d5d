package com.prisatro.call_base.screens.picture;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.prisatro.localstorage.LocalStorage;
import com.prisatro.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds names for temporary picture and video files. Only the directory is created, never the
 * file itself.
 */
public class PictureStorage2 {
	/**
	 * Pictures and videos share one counter, so names made within the same second still differ.
	 */
	private static int s_imgCount = 0;
	
	public static File getSharedGalleryDirectory() {
        return new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM), "ExampleApp");
	}

	public static File getPrivatePicDirectory(Context context) {
        return new File(LocalStorage.getCacheDir(context));
	}

	//uri for tmp video file in shared folder if shared==true
	//in local user folder if shared == false
	public static Uri getTmpVideoUri(Context context, String suffix, Boolean shared) throws Exception {
		return Uri.fromFile(getTmpVideoFile(context, suffix, shared));
	}

	//if shared==true ->path in shared folder
	//if shared==false -> path in user local
	public static String getTmpPicturePath(Context context, Boolean shared) throws Exception {
		return getTmpPictureAbsolutePath(context, "", shared);
	}
	//if shared==true ->path in shared folder
	//if shared==false -> path in user local
	public static String getTmpVideoPath(Context context, Boolean shared) throws Exception {
		return getTmpVideoPathFor(context, "mp4", shared);
	}

	//if shared==true , suffix -> SharedFolder + "IMG_"+time+suffix
	//if shared==false, suffix -> localFolder + "picturetmp_"+time+suffix
	public static String getTmpPictureAbsolutePath(Context context, String suffix, Boolean shared) throws Exception {
		return getTmpOutputPictureFile(context,suffix, shared).getAbsolutePath();
	}

	//if shared==true -> path in shared folder
	//if shared==false -> path in user local
	public static String getTmpVideoPathFor(Context context, String suffix, Boolean shared) throws Exception {
		return getTmpVideoUri(context,suffix,shared).getPath();
	}

	public static File getTmpPictureFile(Context context, Boolean shared) throws Exception {
		return getTmpOutputPictureFile(context,"",shared);
	}

	//if shared==true -> file in shared folder "IMG_" + time+suffix
	//if shared==false-> file in user local folder "picturetmp_" + time+suffix
	public static File getTmpOutputPictureFile(Context context, String suffix, Boolean shared) throws Exception {
		File mediaStorageDir = null;
		if(shared)
			mediaStorageDir = getSharedGalleryDirectory();
		else
			mediaStorageDir = getPrivatePicDirectory(context);

		Log.d("PictureStorage", mediaStorageDir.toString());
		// Throws when the directory is missing and cannot be made.
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d("PictureStorage", "failed to create directory");
				throw new Exception("failed to create directory");
			}
		}
		String tmpPicture = "picturetmp_";
		if(shared)
			tmpPicture = "IMG_";
		// Second precision in the default time zone. The counter separates files made in the same
		// second.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File file = new File(mediaStorageDir.getPath() + File.separator +
				tmpPicture + timeStamp + "_" + s_imgCount + "_" + suffix + ".jpg");
		
		++s_imgCount;
		return file;
	}

	//if shared==true -> file in shared folder "MOV_" + time+suffix
	//if shared==false-> file in user local folder "videotmp_" + time+suffix
	public static File getTmpVideoFile(Context context, String suffix, Boolean shared) throws Exception {
		File mediaStorageDir = null;
		if(shared)
			mediaStorageDir = getSharedGalleryDirectory();
		else
			mediaStorageDir = getPrivatePicDirectory(context);

		Log.d("PictureStorage", mediaStorageDir.toString());
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d("PictureStorage", "failed to create directory");
				throw new Exception("failed to create directory");
			}
		}
		String tmvovie = "videotmp_";
		if(shared)
			tmvovie = "MOV_";
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		// Here the suffix is the extension, so "mp4" gives
		// videotmp_<yyyyMMdd_HHmmss>_<counter>.mp4.
		File file = new File(mediaStorageDir.getPath() + File.separator +
				tmvovie + timeStamp + "_" + s_imgCount + "." + suffix);
		
		++s_imgCount;
		return file;
	}

}

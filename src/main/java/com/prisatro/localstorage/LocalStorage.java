/*
 * Chooses and remembers where the app keeps its files, hands those paths to native code, and reads
 * and writes small files in a public shared folder. updateContext is the entry point: it compares
 * the package's last-update time with the one saved in the "LocalStorage" preferences, resolves
 * the private, cache and storage directories, passes them to native setDirs, and may then register
 * a receiver that ends the process when external storage changes state. The storage choice that
 * getStorageDir persists is read later by registerKiller and isUsingExternalStorage, so
 * getStorageDir must run first. The shared-file methods all serialize on one static lock.
 */
package com.prisatro.localstorage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.prisatro.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class LocalStorage {
	private static final String TAG = "tango.localstorage";
	/**
	 * Guards every read and write of the shared directory, so save_to_shared_storage's
	 * compare-then-write cannot interleave with another load or save made through this class.
	 */
	private static final Object sSharedDataLock = new Object();
	private static final String TANGO_DIR = "Tango";

	private static final String PREFERENCE_FILE_NAME = "LocalStorage";
	/**
	 * storage_type holds "internal" or "external" and is written only together with storage_dir.
	 */
	private static final String PREF_STORAGE_TYPE = "storage_type";
	private static final String PREF_STORAGE_DIR = "storage_dir";
	private static final String PREF_APP_VERSION = "app_version";
	private static final String STORAGE_TYPE_INTERNAL = "internal";
	private static final String STORAGE_TYPE_EXTERNAL = "external";
	
	private static BroadcastReceiver mExternalStorageReceiver; 
	
	public static boolean updateContext(Context context) {
		// The package's lastUpdateTime serves as the version stamp; it stays -1 if the package
		// lookup fails.
		long AppVer = -1;
		try {
			String pkgName = context.getPackageName();
			AppVer = context.getPackageManager().getPackageInfo(pkgName, 0).lastUpdateTime;
		} catch (PackageManager.NameNotFoundException e) {
			/* keep -1 */
		}
		
		// get last saved app software version timestamp, and save current software version timestamp
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		// Defaults to 0, so a first run with nothing saved counts as upgraded unless
		// lastUpdateTime is itself 0.
		long prevAppVer = prefs.getLong(PREF_APP_VERSION, 0);
		// The new stamp is saved before the files-dir check below, so even when this call returns
		// false the next call compares against the current stamp.
		prefs.edit().putLong(PREF_APP_VERSION, AppVer).apply();
		
		// true when the app was installed or updated since the last run
		boolean upgraded = AppVer != prevAppVer;
		
		// Without a files directory, setDirs is not called and no receiver is registered; the
		// caller gets false.
		if (context.getFilesDir() != null) {
			String privateDirStr = context.getFilesDir().getAbsolutePath();
			String cacheDirStr = getCacheDir(context);
			// Must run before registerKiller below, which reads the storage_type written here;
			// apply() updates the in-memory preferences at once, so that later read sees it.
			String storageDirStr = getStorageDir(context);

			Log.d("Tango", "Storage:" + storageDirStr);

			String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
			Log.d("Tango", "nativeLibraryDir: " + nativeLibraryDir);
			
			setDirs(privateDirStr, cacheDirStr, storageDirStr, nativeLibraryDir, upgraded);
			registerKiller(context);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The first call, with no saved path, uses the app-specific external "storage" directory when
	 * media is mounted and that directory is available, otherwise the private internal one, and
	 * saves the path and its type. Later calls return the saved path even if the media state has
	 * changed, recreating the directory if it is missing; the mkdirs result is ignored.
	 */
	public static String getStorageDir(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		String storageDir = prefs.getString(PREF_STORAGE_DIR, null);

		boolean external = false;

		if (storageDir == null) {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File dir = null;
				try {
					dir = context.getExternalFilesDir("storage");
				} catch(Exception e) {
					Log.w("Tango", "Error when getExternalFilesDir " + e);
				}
				if (dir != null) {
					storageDir = dir.getAbsolutePath();
				}
			}

			if (storageDir != null) {
				external = true;
			} else {
				File dir = context.getDir("storage", Context.MODE_PRIVATE);
				storageDir = dir.getAbsolutePath();
			}

			String storageType = (external ? STORAGE_TYPE_EXTERNAL : STORAGE_TYPE_INTERNAL);

			prefs.edit()
			.putString(PREF_STORAGE_DIR, storageDir)
			.putString(PREF_STORAGE_TYPE, storageType)
			.apply();
		} else { // Storage dir was set previously
			File fileStorageDir = new File(storageDir);
			if (false == fileStorageDir.exists()) {
				fileStorageDir.mkdirs();
			}
		}
		return storageDir;
	}

	private static String getStorageDirOnLowLevelPhone(Context context) {
		return "/sdcard/Android/data/"+ context.getPackageName() + "/files/storage/";
	}
	
	/**
	 * Unlike the storage directory, this choice is not saved: each call prefers the external cache
	 * when media is mounted and falls back to the internal cache, so the result can differ between
	 * runs.
	 */
	public static String getCacheDir(Context context) {
	    String cacheDirStr = new String();

	    // If External/Internal storage is mounted and read/write enabled
	    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
	    	File dir = null;
	    	try {
	    		dir = context.getExternalCacheDir();
	    	} catch(Exception e) {
				Log.w("Tango", "Error when getExternalCacheDir " + e);
			}
	    	if (dir != null) {
	    		cacheDirStr = dir.getAbsolutePath();
	    	}
	    }

	    // If there is no cache directory on external storage, use cache directory of the internal storage
	    if (cacheDirStr == null || cacheDirStr.equals(""))
	        cacheDirStr = context.getCacheDir().getAbsolutePath();

	    return cacheDirStr;
	}

	private static native void setDirs(String privateDirStr, String cacheDirStr, String storageDirStr, String nativeLibraryDir, boolean allDirsDeleted);

	// When external storage is in use, kills the process if its mount state changes after startup.
	private static void registerKiller(final Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		String type = prefs.getString(PREF_STORAGE_TYPE, null);
		if (STORAGE_TYPE_EXTERNAL.equals(type)) {
			// Captured when the receiver is registered, so a broadcast reporting this same state
			// is ignored.
			final boolean mountedOnStartup = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
			final String storageDir = prefs.getString(PREF_STORAGE_DIR, null);
			
			mExternalStorageReceiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						boolean mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
						// Only broadcasts whose volume path is a prefix of the saved storage
						// directory count, so events for other volumes are ignored.
						Uri data = intent.getData();
						String path = (data != null ? data.getPath() : null);

						if (path != null && storageDir.startsWith(path)) {
							if (mounted != mountedOnStartup) {
								Log.w("Tango", "External storage status changed, killing ourselfs.");
								android.os.Process.killProcess(android.os.Process.myPid());
							}
						}
					}
				};

			IntentFilter filter = new IntentFilter();
			// Media broadcasts carry a file: URI as data, and an intent with data only matches a
			// filter that lists its scheme, so without this the receiver would get none of them.
			filter.addDataScheme("file");
			filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			context.registerReceiver(mExternalStorageReceiver, filter);
		}
	}
	
	/**
	 * False until getStorageDir has saved a type, since a missing type never equals "external".
	 */
	public static boolean isUsingExternalStorage(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		String type = prefs.getString(PREF_STORAGE_TYPE, null);
		return STORAGE_TYPE_EXTERNAL.equals(type);
	}
		
	private static File getSharedDirectory() {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), TANGO_DIR);
	}
	
    //
    // Reads a file from the shared directory into memory
    //
	private static byte[] load_from_shared_storage_unlock(String file_name) {
    	// Callers must hold sSharedDataLock. Returns null when the folder is absent, the file is
    	// missing or empty (File.length() gives 0 for both), its size is Integer.MAX_VALUE or
    	// more, or fewer bytes were read than its length.
    	byte[] ret = null;
        File myDataPath = getSharedDirectory();
        Log.d(TAG, myDataPath.toString());
		if (false == myDataPath.exists()) {
			Log.d(TAG, "shared directory not exist");
			return null;
		}
        File myDataFile = new File(myDataPath.getPath() + File.separator + file_name);
        Log.d(TAG, "LocalStorage::load_from_shared_storage_unlock: read file " + file_name + " file length " + myDataFile.length());
        long file_length = myDataFile.length();
        if (file_length > 0 && file_length < Integer.MAX_VALUE) {
        	ret = new byte[(int) file_length];
    		InputStream in = null;
    		int bytesRead = 0;
    		try {
    			in = new BufferedInputStream(new FileInputStream(myDataFile));
    			// An IOException leaves bytesRead at 0, which the check below turns into null for
    			// any non-empty file.
    			bytesRead = in.read(ret, 0, (int) file_length);
    		} catch (IOException e) {
    			e.printStackTrace();
    		} finally {
    			if (in != null) {
    				try {
    					in.close();
    				} catch (Throwable t) {}
    			}
    		}
    		
    		if(bytesRead != file_length) {
    			Log.w(TAG, "Unable to read from file. Expected: " + file_length + ", read " + bytesRead);
    			ret = null;
    		}
        }
        return ret;
    }
	
    public static byte[] load_from_shared_storage(String file_name) {
    	synchronized(sSharedDataLock) {
    		return load_from_shared_storage_unlock(file_name);
    	}
    	
    }

    //
    // Saves data to a file in the shared directory, unless the stored contents are the same
    //
    public static void save_to_shared_storage(String file_name, byte[] data) {
    	Log.d(TAG, "LocalStorage::save_to_shared_storage: " + file_name + " data length " + data.length);
        try {
        	synchronized(sSharedDataLock) {
        		// A missing or empty file loads as null and is unequal to any array, so saving a
        		// zero-length array rewrites the empty file on every call.
        		byte[] oldData = load_from_shared_storage_unlock(file_name);
        		if(Arrays.equals(oldData, data)) {
        			Log.v(TAG, "LocalStorage::save_to_shared_storage: not saving data, new version is the same");
        			return;
        		}
        		File myDataPath = getSharedDirectory();
        		Log.v(TAG, myDataPath.toString());
        		if (false == myDataPath.exists()) {
        			//create the directory if needed
        			if (false==myDataPath.mkdirs()) {
        				Log.w(TAG, "failed creating shared directory");
        				return;
        			}
        		}
        		
        		File myDataFile = new File(myDataPath.getPath() + File.separator + file_name);
        		Log.v(TAG, "LocalStorage::save_to_shared_storage: write file " + file_name + " to directory " + myDataPath.getPath());
        		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(myDataFile));
        		out.write(data, 0, data.length);
        		out.close();
        	}
        }
        catch (IOException e) {
        	Log.w(TAG, "Unable to write to file");
        	e.printStackTrace();
        }
    }

}

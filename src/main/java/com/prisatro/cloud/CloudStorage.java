package com.prisatro.cloud;

import android.app.backup.BackupManager;
import android.content.Context;
import android.os.Environment;

import com.prisatro.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Stores files in the app's private files directory (reported to BackupManager on change)
 * and in a shared directory on external storage.
 */
public class CloudStorage {

  /**
   * Must run before any load or save, because those read s_appContext and g_backupmgr, which stay
   * null until this is called.
   */
  public static boolean updateContext(Context context){
    Log.d(TAG, "CloudStorage:: updateContext");
    g_backupmgr = new BackupManager(context);

    CloudStorage.s_appContext = context;
    return true;
  }


  private static byte[] load_from_cloud_unsafe(String fileName) {
    byte[] content = null;

    File file = new File(s_appContext.getFilesDir(), fileName);
    Log.d(TAG, "CloudStorage::load_from_cloud: read file " + fileName + " file length " + file.length());

    // check if the file is bigger then 2GB
    long l = file.length();
    // A missing or empty file has length 0 and yields null, the same as a read failure. A file of
    // Integer.MAX_VALUE bytes or more also yields null, because its length cannot fit in an int.
    if (l > 0 && l < Integer.MAX_VALUE ){
      int n = (int) l;
      content = new byte[n];

      int read = 0;
      BufferedInputStream in = null;
      
      try{

        FileInputStream fin = new FileInputStream(file);
        in = new BufferedInputStream(fin);
        read = in.read(content, 0, n);

      }catch (IOException e) {
        e.printStackTrace();

      } finally{
        if(in != null){
          try {
            in.close();
          } catch (Throwable e) {}
        }
      }

      // The result is also null when an IOException occurred, since read stays 0 while n is at
      // least 1.
      if (read != n){
        //not successfully loaded the whole file
        Log.w(TAG, "Unable to read from file. Expected: " + n + ", read " + read );
        content = null;
      }
    }

    return content;
  }

  /**
   * Load content of file stored in private space of the app on device
   * @param fileName -- file name relative to the app's files directory
   * @return content of the file, or null if it could not be read completely
   */
  public static byte[] load_from_cloud(String fileName){
    // The lock is public, so callers can hold sDataLock to group several loads and saves.
    synchronized(sDataLock) {
      return load_from_cloud_unsafe(fileName);
    }
  }

  /**
   * Save content to a file in private space of the app and notify the backup manager.
   * @param fileName -- file name relative to the app's files directory
   * @param data     -- data content of the file
   */
  public static void save_to_cloud(String fileName, byte[] data){
    // A null data array throws NullPointerException here, before the lock is taken.
    Log.d(TAG, "CloudStorage::save_to_cloud: " + fileName + " data length " + data.length);
	  try {
      synchronized(sDataLock) {
        // The compare and the write share one lock, so no other save can slip in between them.
        // Empty data never matches, because the load returns null for a zero-length file. Such
        // data is therefore always rewritten and reported.
        if (Arrays.equals(load_from_cloud_unsafe(fileName), data)) {
          Log.v(TAG, "CloudStorage::save_to_cloud: not saving data, new version is the same");
          return;
        }
        File file = new File(s_appContext.getFilesDir(), fileName);
        Log.v(TAG, "CloudStorage::save_to_cloud: write file " + fileName + " to directory " + s_appContext.getFilesDir());
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        bos.write(data, 0, data.length);
        bos.close();
        // This is reached only after the write and close succeeded. An IOException skips the
        // backup notification.
        g_backupmgr.dataChanged();
      }
		} catch (IOException e) {
			Log.w(TAG, "Unable to write to file");
			e.printStackTrace();
		}
  }
  
  private static File getSharedDirectory()
  {
    // The shared directory is Tango under the public DCIM folder.
    return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), TANGO_DIR);
  }
  
  private static byte[] load_from_shared_storage_unsafe(String fileName)
  {
    Log.d(TAG, "CloudStorage::load_from_shared_storage " + fileName);
    byte[] content = null;

    File dir = getSharedDirectory();    
    // A missing directory is never created on load; only a save creates it.
    if (!dir.exists())
    {
      Log.d(TAG, "shared directory " + dir + " not exist");
      return null;
    }

    File file = new File(dir.getPath() + File.separator + fileName);

    Log.v(TAG, "CloudStorage::load_from_shared_storage_unsafe: read file " + fileName + " file length " + file.length());
    // check if the file is bigger then 2GB
    long l = file.length();
    if (l > 0 && l < Integer.MAX_VALUE) {
      int n = (int) l;
      content = new byte[n];

      int read = 0;
      BufferedInputStream in = null;

      try {
        FileInputStream fin = new FileInputStream(file);
        in = new BufferedInputStream(fin);
        read = in.read(content, 0, n);

      } catch (IOException e) {
        e.printStackTrace();

      } finally {
        if (in != null) {
          try {
            in.close();
          } catch (Throwable e) {
          }
        }
      }

      if (read != n) { // not successfully loaded the whole file
        Log.w(TAG, "Unable to read from file. Expected: " + n + ", read " + read);
        content = null;
      }
    }

    return content;
  }

  public static byte[] load_from_shared_storage(String fileName)
  {
    synchronized(sSharedDataLock) {
      return load_from_shared_storage_unsafe(fileName);
    }
  }

  public static void save_to_shared_storage(String fileName, byte[] data) {
    Log.d(TAG, "CloudStorage::save_to_shared_storage: " + fileName + " data length " + data.length);
    try {
      synchronized(sSharedDataLock) {
        // This applies the same compare-then-write rule as save_to_cloud, but under
        // sSharedDataLock, and it sends no backup notification.
        if (Arrays.equals(load_from_shared_storage_unsafe(fileName), data)) {
          Log.v(TAG, "CloudStorage::save_to_shared_storage: not saving data, new version is the same");
          return;
        }

        File dir = getSharedDirectory();
        Log.v(TAG, dir.toString());
        if (!dir.exists()) {
          if (!dir.mkdirs()) {
            Log.w(TAG, "failed creating shared directory");
            return;
          }
        }
     
        File file = new File(dir.getPath() + File.separator + fileName);
   
        Log.v(TAG, "CloudStorage::save_to_cloud: write file " + fileName + " to directory "
            + s_appContext.getFilesDir());
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        bos.write(data, 0, data.length);
        bos.close();
      }
    } catch (IOException e) {
      Log.w(TAG, "Unable to write to file");
      e.printStackTrace();
    }
  }
  
  public final static Object sDataLock = new Object();
  public final static Object sSharedDataLock = new Object();

  private static Context s_appContext = null;
  private static BackupManager g_backupmgr = null;
  private static final String TAG = "tango.cloud";
  private static final String TANGO_DIR = "Tango";
}

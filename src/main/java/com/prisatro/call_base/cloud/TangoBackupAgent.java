/*
 * Android backup agent that backs up and restores one file through a FileBackupHelper. It holds
 * CloudStorage.sDataLock for the whole of each operation, so code that synchronizes on that lock
 * cannot change the file in the middle of a copy.
 */
package com.prisatro.call_base.cloud;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.FileBackupHelper;
import android.os.ParcelFileDescriptor;

import com.prisatro.cloud.CloudStorage;
import com.prisatro.util.Log;

import java.io.IOException;

public class TangoBackupAgent extends BackupAgentHelper {

    private static native void regService();

    // Allocate a helper and add it to the backup agent
    @Override
    public void onCreate()
    {
        // The helper key labels this data in the backup set; restore sends data to this helper
        // only under the same key.
        addHelper("cloud_account_key", new FileBackupHelper(this, "me.tango.cloud.account_info.v2"));
        
        String path = getFilesDir().getPath();
        String toString = getFilesDir().toString();
        Log.e("tango.backupagent", "TangoBackupAgent::onCreate is called. getFilesDir() path = " + path + " to string = " + toString);
    }
    
    @Override
    public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data,
            ParcelFileDescriptor newState) throws IOException
    {
        Log.e("tango.backupagent", "TangoBackupAgent::onBackup is called" );
        
        // Holding the same lock that CloudStorage code uses keeps the copy from overlapping its
        // writes.
        synchronized (CloudStorage.sDataLock) {
            super.onBackup(oldState, data, newState);
        }
    }

    @Override
    public void onRestore(BackupDataInput data, int appVersionCode,
            ParcelFileDescriptor newState) throws IOException
    {
        Log.e("tango.backupagent", "TangoBackupAgent::onRestore is called");
        // Restore writes the file under the same lock, so CloudStorage code synchronized on it
        // waits until the restore finishes.
        synchronized (CloudStorage.sDataLock) {
            super.onRestore(data, appVersionCode, newState);
        }
    }
}

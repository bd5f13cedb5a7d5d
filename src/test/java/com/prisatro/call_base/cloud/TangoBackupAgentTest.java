/*
 * Checks that the backup agent's onBackup waits while another thread holds CloudStorage.sDataLock
 * and finishes once that lock is free. The test thread takes the lock and starts the backup on a
 * second thread. It expects no completion within 300 ms, then leaves the synchronized block and
 * expects completion within five seconds. Last, it joins the thread and closes the state
 * descriptor.
 */
package com.prisatro.call_base.cloud;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.ParcelFileDescriptor;

import com.prisatro.cloud.CloudStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.BackupDataOutputFactory;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TangoBackupAgentTest {

    @Test
    public void backupOfTheCloudAccountWaitsWhileCloudStorageHoldsItsLock() throws Exception {
        final TangoBackupAgent agent = Robolectric.setupBackupAgent(TangoBackupAgent.class);
        File state = File.createTempFile("backup", "state");
        final ParcelFileDescriptor newState = ParcelFileDescriptor.open(state, ParcelFileDescriptor.MODE_READ_WRITE);
        final CountDownLatch done = new CountDownLatch(1);
        Thread backup;
        // The thread is started inside the block, so the lock is already held before the backup
        // can try to take it.
        synchronized (CloudStorage.sDataLock) {
            backup = new Thread(() -> {
                try {
                    agent.onBackup(null, BackupDataOutputFactory.newInstance(), newState);
                } catch (Exception e) {
                    // The lambda cannot throw checked exceptions, so they are wrapped. A failing
                    // backup ends the thread without counting down, and the five-second await then
                    // fails.
                    throw new RuntimeException(e);
                }
                done.countDown();
            });
            backup.start();
            assertFalse(done.await(300, TimeUnit.MILLISECONDS));
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        backup.join();
        newState.close();
    }
}

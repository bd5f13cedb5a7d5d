/*
 * Loads the native "Tango" library, then checks that the core's version string equals the
 * installed package's versionName. It also checks that CoreManager.getService hands out non-null
 * TC and HTTP services.
 */
package com.prisatro.corefacade.coremanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.prisatro.util.LoadLibraries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeCoreStubTest {

    @Test
    public void appLoadsTheCoreWhoseVersionMatchesAndWhichHandsOutServices() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoadLibraries.loadLibrary("Tango");

        String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        assertEquals(versionName, CoreInfo.getVersionString());
        CoreManager core = CoreManager.getService();
        assertNotNull(core.getTCService());
        assertNotNull(core.getHttpService());
    }
}

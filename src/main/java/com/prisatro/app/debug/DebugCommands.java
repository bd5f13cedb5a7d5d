/*
 * Matches a typed command string against fixed prefixes and either toggles debug settings in the
 * application, engine and videomail preferences or writes a heap dump. handleDebugCommand tries
 * the branches in order and runs only the first match. It returns true for any matched command,
 * even one that changes nothing, and false otherwise. memoryDumpEnabled is process-wide static
 * state, so a memenable command must come before a memory command produces a dump.
 */
package com.prisatro.app.debug;

import android.content.Context;
import android.os.Debug;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.prisatro.app.screens.videomail.VideomailPreferences;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.call_base.MoaiEngineWrapper;
import com.prisatro.call_base.screens.overlay.OverlayDialogFragment;
import com.prisatro.call_base.util.FileUtils;
import com.prisatro.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles hidden debug commands of the form "*name...#".
 */
public class DebugCommands {
    private static final String TAG = "com.prisatro.app.e.a";

    /**
     * Static, so once set it stays set for the life of the process; nothing here turns it off.
     */
    private static boolean memoryDumpEnabled = false;
    
    public static boolean handleDebugCommand(Context context, String command) {
        if (TextUtils.isEmpty(command)) {
            return false;
        }
        if (command.startsWith("*debug") && command.endsWith("#")) {
            // Most toggles follow this pattern: the prefix plus a trailing # selects the branch,
            // and only the exact 1 form enables. For example, *debug1# enables, while *debug0# or
            // *debugx# disables.
            boolean enabled = command.equals("*debug1#");
            BaseApplication.setScreenLoggerEnabled(enabled);
            Log.d(TAG, "Set screen-logger = " + enabled);
        }
        else if (command.startsWith("*moai") && command.endsWith("#")) {
            // Both the engine's sdcard loading and the overlay's fullscreen mode follow the same
            // flag.
            boolean enabled = command.equals("*moaisd1#"); // moai from sd-card
            MoaiEngineWrapper.setLoadFromSdcard(enabled);
            OverlayDialogFragment.setFullscreen(enabled);
            Log.d(TAG, "Set moai from sdcard = " + enabled);
        }
        else if (command.startsWith("*vmailr") && command.endsWith("#")) {
            boolean enabled = command.equals("*vmailr1#");
            VideomailPreferences.setForceReplay(context.getApplicationContext(), enabled);
            Log.d(TAG, "Set forceVideomailReplay = " + enabled);
        }
        else if (command.startsWith("*iconlisttext") && command.endsWith("#")) {
            boolean enabled = command.equals("*iconlisttext1#");
            VideomailPreferences.setShowTextInIcons(context, enabled);
            Log.d(TAG, "Toggling ShowTextInIconLists");
        }
        else if (command.equals("*cleartraining#")) {
            VideomailPreferences.clearTraining(context);
            VideomailPreferences.clearTrainingHints(context);
        }
        else if (command.startsWith("*slowtimer") && command.endsWith("#")) {
            BaseApplication.setSlowAudioCallOnScreenTimer(command.equals("*slowtimer1#"));
        }
        else if (command.startsWith("*dbglevel") && command.endsWith("#")) {
            // The first run of digits anywhere in the command becomes the level. For example,
            // *dbglevel3# sets 3, and a run too long for an int makes Integer.valueOf throw
            // NumberFormatException, which is logged.
            Matcher matcher = Pattern.compile("\\d+").matcher(command);
            if (matcher.find()) {
                try {
                    BaseApplication.setDebugLevel(Integer.valueOf(matcher.group()));
                } catch (Exception e) {
                    Log.e(TAG, "Invalid loglevel value " + e);
                }
            } else {
                Log.e(TAG, "Invalid loglevel value");
            }
        }
        else if (command.startsWith("*memory") && command.endsWith("#")) {
            // Once enabled, any "*memory...#" form dumps to the same fixed file name.
            if (memoryDumpEnabled) {
                dumpMemory(context, "sample_contact");
            }
        }
        else if (command.startsWith("*memenable") && command.endsWith("#")) {
            // Only sets the flag and shows a toast; the next matching memory command performs the
            // dump.
            memoryDumpEnabled = true;
            Toast.makeText(context, "memory dump is enabled", Toast.LENGTH_LONG).show();

        }

        else if (command.startsWith("*testad") && command.endsWith("#")) {
            // Only logs the parsed value; no setting changes.
            boolean enabled = command.equals("*testad1#");
            Log.d(TAG, "Set testad = " + enabled);
        } else {
            // Unmatched commands return false; every matched branch falls through to the true
            // below, including a memory command while dumps are disabled.
            return false;
        }
        return true;
    }

    public static void dumpMemory (Context context, String name_prefix) {
        // The file goes in the root of external storage, named after the prefix. For example,
        // sample_contact gives <storage path>/sample_contact.hprof.
        String memoryDumpFilename = Environment.getExternalStorageDirectory().getPath() + "/" + name_prefix + ".hprof";
        try {
            // An existing file of the same name is deleted first, so each run writes a fresh dump.
            FileUtils.deleteFile(memoryDumpFilename);
            Debug.dumpHprofData(memoryDumpFilename);
            Toast.makeText(context, "memory dump is done : " + memoryDumpFilename, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, "memory dump failed : " + memoryDumpFilename, Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Static logging facade in which every overload ends in log(priority, module, text). That method
 * prints to standard output in test mode, forwards to native code with a converted severity when
 * native logging is on, and otherwise writes through AndroidUtilLogUnhider if the priority reaches
 * the fallback minimum. String-tag overloads fold the tag into the text under module tango_client,
 * Throwable overloads append the full stack trace, and format overloads test the matching enabled
 * check before formatting. setUseTangoLogs and setProcessName both push the process name to native
 * code, but only while native logging is on.
 */
package com.prisatro.util;

import android.support.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.IllegalFormatException;

public class Log extends LogModule {

    /**
     * These priority values come from AndroidUtilLogUnhider; androidPriority2severity switches on
     * them to build native severities.
     */
    public static final int VERBOSE = AndroidUtilLogUnhider.VERBOSE;
    public static final int DEBUG = AndroidUtilLogUnhider.DEBUG;
    public static final int INFO = AndroidUtilLogUnhider.INFO;
    public static final int WARN = AndroidUtilLogUnhider.WARN;
    public static final int ERROR = AndroidUtilLogUnhider.ERROR;
    public static final int ASSERT = AndroidUtilLogUnhider.ASSERT;
    
    // a simple wrapper to call the underlying android API
    
    public static void println(int priority, String tag, String msg) {
        // Goes straight to AndroidUtilLogUnhider, bypassing test mode, native routing and the
        // fallback minimum priority.
        AndroidUtilLogUnhider.println(priority, tag, msg);
    }
    
    /**
     * These module overloads always return 1, whether or not anything was actually written.
     */
    public static int d(int moduleId, String msg) { 
        log(DEBUG, moduleId, msg); 
        return 1; 
    }
    public static int e(int moduleId, String msg) { 
        log(ERROR, moduleId, msg); 
        return 1; 
    }
    public static int i(int moduleId, String msg) { 
        log(INFO, moduleId, msg); 
        return 1; 
    }
    public static int v(int moduleId, String msg) { 
        log(VERBOSE, moduleId, msg); 
        return 1; 
    }
    public static int w(int moduleId, String msg) { 
        log(WARN, moduleId, msg); 
        return 1; 
    }
    public static int wtf(int moduleId, String msg) { 
        log(ASSERT, moduleId, msg); 
        return 1; 
    }

    public static int d(int moduleId, String msg, Throwable tr) { 
        // The stack trace is appended directly after the message with no separator; a null message
        // or Throwable is skipped, so passing both null logs an empty string.
        log(DEBUG, moduleId, addExceptionInfo(msg, tr).toString()); 
        return 1; 
    }
    public static int e(int moduleId, String msg, Throwable tr) { 
        log(ERROR, moduleId, addExceptionInfo(msg, tr).toString()); 
        return 1; 
    }
    public static int i(int moduleId, String msg, Throwable tr) { 
        log(INFO, moduleId, addExceptionInfo(msg, tr).toString()); 
        return 1; 
    }
    public static int v(int moduleId, String msg, Throwable tr) { 
        log(VERBOSE, moduleId, addExceptionInfo(msg, tr).toString()); 
        return 1; 
    }
    public static int w(int moduleId, String msg, Throwable tr) { 
        log(WARN, moduleId, addExceptionInfo(msg, tr).toString()); 
        return 1; 
    }
    public static int wtf(int moduleId, String msg, Throwable tr) { 
        log(ASSERT, moduleId, addExceptionInfo(msg, tr).toString()); 
        return 1; 
    }

    /**
     * Tag overloads all log under module tango_client and fold the tag into the text as "tag : msg".
     */
    public static int d(String tag, String msg) { return   d(tango_client, tag + " : " + msg); }
    public static int e(String tag, String msg) { return   e(tango_client, tag + " : " + msg); }
    public static int i(String tag, String msg) { return   i(tango_client, tag + " : " + msg); }
    public static int v(String tag, String msg) { return   v(tango_client, tag + " : " + msg); }
    public static int w(String tag, String msg) { return   w(tango_client, tag + " : " + msg); }
    public static int wtf(String tag, String msg) { return wtf(tango_client, tag + " : " + msg); }

    public static int d(String tag, String msg, Throwable tr) { return   d(tango_client, tag + " : " + msg, tr); }
    public static int e(String tag, String msg, Throwable tr) { return   e(tango_client, tag + " : " + msg, tr); }
    public static int i(String tag, String msg, Throwable tr) { return   i(tango_client, tag + " : " + msg, tr); }
    public static int v(String tag, String msg, Throwable tr) { return   v(tango_client, tag + " : " + msg, tr); }
    public static int w(String tag, String msg, Throwable tr) { return   w(tango_client, tag + " : " + msg, tr); }
    public static int wtf(String tag, String msg, Throwable tr) { return wtf(tango_client, tag + " : " + msg, tr); }

    public static void log(int priority, String tag, String msg) {
        // Folds the tag the same way as the tag overloads, so log(WARN, "Net", "down") writes "Net
        // : down" under tango_client.
        log(priority, tango_client, tag + " : " + msg);
    }

    /**
     * These level checks feed the format overloads; in fallback mode they compare against the same
     * minimum that log uses.
     */
    public static boolean d() { return isEnabled(DEBUG); }
    public static boolean e() { return isEnabled(ERROR); }
    public static boolean i() { return isEnabled(INFO); }
    public static boolean v() { return isEnabled(VERBOSE); }
    public static boolean w() { return isEnabled(WARN); }
    public static boolean wtf() { return isEnabled(ASSERT); }

    public static void d(@NonNull String tag, @NonNull String fmt, Object... args) {
        // The enabled check comes first, so a disabled level never pays for String.format.
        if (d()) d(tag, safeFormat(fmt, args));
    }

    /**
     * With no arguments the template is returned unformatted, so a literal such as "100%"
     * survives. A bad template or argument mismatch yields a diagnostic line instead of throwing:
     * safeFormat("%d", ["x"]) returns a message containing template "%d", args "[x]" and the
     * exception text.
     */
    private static String safeFormat(@NonNull String fmt, Object[] args) {
        String safe;
        try {
            safe = args == null || args.length == 0 ?
                    fmt : String.format(fmt, args);
        } catch (IllegalFormatException e) {
            safe = String.format("Failed to format template=\"%s\" with args=\"%s\" exception message=%s",
                    fmt, Arrays.toString(args), e.getMessage());
        }
        return safe;
    }

    public static void i(@NonNull String tag, @NonNull String fmt, Object... args) {
        if (i()) i(tag, safeFormat(fmt, args));
    }

    public static void i(@NonNull String tag, @NonNull Throwable t, @NonNull String fmt, Object... args) {
        if (i()) i(tag, safeFormat(fmt, args), t);
    }

    public static void e(@NonNull String tag, @NonNull String fmt, Object... args) {
        if (e()) e(tag, safeFormat(fmt, args));
    }

    public static void e(@NonNull String tag, @NonNull Throwable t, @NonNull String fmt, Object... args) {
        if (e()) e(tag, safeFormat(fmt, args), t);
    }

    public static void v(@NonNull String tag, @NonNull String fmt, Object... args) {
        if (v()) v(tag, safeFormat(fmt, args));
    }

    public static void v(@NonNull String tag, @NonNull Throwable t, @NonNull String fmt, Object... args) {
        if (v()) v(tag, safeFormat(fmt, args), t);
    }

    public static void w(@NonNull String tag, @NonNull String fmt, Object... args) {
        if (w()) w(tag, safeFormat(fmt, args));
    }

    public static void w(@NonNull String tag, @NonNull Throwable t, @NonNull String fmt, Object... args) {
        if (w()) w(tag, safeFormat(fmt, args), t);
    }

    public static void wtf(@NonNull String tag, @NonNull String fmt, Object... args) {
        if (wtf()) wtf(tag, safeFormat(fmt, args));
    }

    public static void wtf(@NonNull String tag, @NonNull Throwable t, @NonNull String fmt, Object... args) {
        if (wtf()) wtf(tag, safeFormat(fmt, args), t);
    }

    /**
     * Severities are distinct powers of two; androidPriority2severity and severity2androidPriority
     * map one-to-one between these and the priority constants.
     */
    private static class TangoSeverity {

        public static final int trace = 1;
        public static final int debug = 2;
        public static final int info = 4;
        public static final int warn = 8;
        public static final int error = 16;
        public static final int fatal = 32;
    }

    /**
     * The following functions provides simple interface to support detail exception logging.
     */
    public static String getExceptionInfoString(final Throwable tr) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // printStackTrace writes the Throwable's own line, its frames and any causes into the
        // buffer.
        tr.printStackTrace(pw);
        pw.close();
        return sw.toString();
    }

    protected static StringBuilder addExceptionInfo(final String msg, final Throwable tr) {
        StringBuilder info = new StringBuilder();
        if (null != msg) {
            info.append(msg);
        }
        if (null != tr) {
            info.append(getExceptionInfoString(tr));
        }
        return info;
    }

    /**
     * Defaults to false, so log writes through the fallback path until setUseTangoLogs(true).
     */
    private static boolean m_useTangoLogs = false;
    /**
     * Once enabled nothing here resets it; every log call then prints only the text to System.out,
     * ignoring priority and module.
     */
    private static boolean isTestMode = false;

    public static void enableTestMode() {
        isTestMode = true;
    }

    /**
     * Defaults to 0; log and isEnabled both treat any priority at or above it as writable in
     * fallback mode.
     */
    private static int m_minimulFallbackPriority;
    /**
     * Used as the tag of fallback output and as the name pushed to native code.
     */
    private static String m_processName = "Tango";

    public static void setProcessName(final String processName) {
        // The field is stored before the native push, so the push always sends the new name.
        m_processName = processName;
        updateNativeProcessName();
    }

    public static void setMinimumPriorityForFallback(final int priority) {
        m_minimulFallbackPriority = priority;
    }

    /**
     * Enables redirection of logging to Tango native code. 
     * By default the fallback Android logging is used.
     */
    public static void setUseTangoLogs(boolean val) {
        // Enabling pushes the current name, so a name set while native logging was off still
        // reaches native code.
        m_useTangoLogs = val;
        updateNativeProcessName();
    }

    public static native boolean addWriter(final String path);

    public static native boolean removeWriter(final String path);

    public static native boolean gzCompressFile(final String inPath, final String outPath,
            final int removeResultFileIfExist);

    private static native boolean setProcessNameNative(final String processName);

    /**
     * logInternal and enabledInternal are reached only when m_useTangoLogs is true; calling a
     * native method before its library is loaded throws UnsatisfiedLinkError.
     */
    private static native void logInternal(int sev, int module, String text);

    private static native boolean enabledInternal(int sev, int module);

    public static void log(int priority, int module, String text) {
        // Test mode is checked before anything else, so it overrides both native routing and the
        // fallback threshold.
        if (isTestMode) {
            System.out.println(text);
            return;
        }

        if (m_useTangoLogs) {
            logInternal(androidPriority2severity(priority), module, text);
        } else {
            if (priority >= m_minimulFallbackPriority) {
                // The module id is folded into the text: log(WARN, "Net", "down") arrives here as
                // a tango_client text of "Net : down" and is written under tag m_processName as
                // "moduleId: <module> : Net : down".
                AndroidUtilLogUnhider.println(priority, m_processName, "moduleId: " + module + " : " + text);
            }
        }
    }

    public static boolean isEnabled(int priority) {
        if (m_useTangoLogs) {
            // The native check always asks about module tango_client, whatever module a later log()
            // call uses.
            return enabledInternal(androidPriority2severity(priority), tango_client);
        } else {
            // Uses the same threshold as the fallback branch of log, so the check and the write
            // agree.
            return priority >= m_minimulFallbackPriority; 
        }
    }
    
    private static int androidPriority2severity(int priority) {
        // An unknown priority keeps the error default; for example, priority 99 maps to severity
        // 16.
        int severity = TangoSeverity.error;
        switch (priority) {
        case VERBOSE: severity = TangoSeverity.trace; break;
        case DEBUG: severity = TangoSeverity.debug; break;
        case INFO: severity = TangoSeverity.info; break;
        case WARN: severity = TangoSeverity.warn; break;
        case ERROR: severity = TangoSeverity.error; break;
        case ASSERT: severity = TangoSeverity.fatal; break;
        }
        return severity;
    }
    
    public static int severity2androidPriority(int severity) {
        // An unknown severity maps to ERROR; known values round-trip, so VERBOSE goes to trace (1)
        // and back to VERBOSE.
        int priority = ERROR;
        switch (severity) {
        case TangoSeverity.trace: priority = VERBOSE; break;
        case TangoSeverity.debug: priority = DEBUG; break;
        case TangoSeverity.info: priority = INFO; break;
        case TangoSeverity.warn: priority = WARN; break;
        case TangoSeverity.error: priority = ERROR; break;
        case TangoSeverity.fatal: priority = ASSERT; break;
        }
        return priority;
    }

    // pushes the process name to the native logger when it is in use
    private static void updateNativeProcessName() {
        // While native logging is off the name is only stored; setUseTangoLogs(true) pushes it
        // later.
        if (m_useTangoLogs) {
            setProcessNameNative(m_processName);
        }
    }
}

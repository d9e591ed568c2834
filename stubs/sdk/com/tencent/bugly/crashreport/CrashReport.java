/*
 * Stand-in for the crash-reporting SDK's entry point. The real library is served, but it reports to a
 * service that can't be reached here and, on the JVM host, starts logcat and ends the process on any
 * uncaught exception; this stand-in reports nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private CrashReport() {}

    public static void initCrashReport(Context context, String id, boolean debug) {}
}

package com.alvolio.teacher.common.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alvolio.teacher.JobTestBase;
import com.alvolio.teacher.modules.main.widget.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * One crash on a worker thread, followed end to end: the toast, the report in the cache dir's
 * crash.log, then every screen finished and the process killed.
 */
public class SdcardCrashReportHandlerTest extends JobTestBase {

    @Test
    public void anUncaughtExceptionOnABackgroundThreadIsToldLoggedAndClosesTheScreens() throws Exception {
        MainActivity main = loginAs("teacher01", "123456");
        File log = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crash.log");

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("后台线程出错");
        });
        // CrashHandler keeps the crashing thread waiting while the report's looper runs
        worker.setDaemon(true);
        worker.start();
        // Waits for a stack frame line rather than for the file, so the report is complete before
        // its header and cause are checked.
        waitUntil(() -> read(log).contains("at "));

        assertEquals("哎呀，应用出了点问题", ShadowToast.getTextOfLatestToast());
        String report = read(log);
        assertTrue(report, report.startsWith("==== crash "));
        assertTrue(report, report.contains("versionName: "));
        assertTrue(report, report.contains("java.lang.IllegalStateException: 后台线程出错"));

        // the report closes every screen and ends the process a second after the toast
        // (the report's thread may post that delay after the log is written: the clock moves on until it ran)
        waitUntil(() -> {
            after(1000);
            return ShadowProcess.wasKilled(android.os.Process.myPid());
        });
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /**
     * A log not written yet reads as empty, so waitUntil keeps polling instead of failing on the
     * missing file.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}

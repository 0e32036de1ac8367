/*
 * Callback that CrashHandler runs with its log file and the uncaught throwable.
 */
package com.alvolio.teacher.common.crash;

import java.io.File;

public interface CrashListener {

    void saveCrash(File logFile, Throwable ex);

}

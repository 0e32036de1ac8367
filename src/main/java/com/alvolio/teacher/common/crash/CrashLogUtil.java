/*
 * Appends one crash report to a log file, creating any missing parent directories first. Each
 * report is a "==== " header line with the given name, then the message, then the stack trace when
 * a throwable is given, then a line break as a separator.
 */
package com.alvolio.teacher.common.crash;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * @description 把崩溃报告追加写入日志文件
 */
public class CrashLogUtil {

    /**
     * 依次写入标题、环境信息和异常堆栈；日志目录不存在时先建好。
     */
    public static void writeLog(File logFile, String fileName, String message, Throwable throwable) {
        // getParentFile is null for a bare file name, so no directory is created then; if creating
        // one fails, opening the writer below throws and the catch handles it.
        File dir = logFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        PrintWriter writer = null;
        try {
            // The true flag opens in append mode, so earlier reports stay in the file.
            writer = new PrintWriter(new FileWriter(logFile, true));
            writer.println("==== " + fileName);
            writer.print(message);
            if (throwable != null) {
                // The message is written with print, not println, so the trace starts on the same
                // line unless the message ends with a line break.
                throwable.printStackTrace(writer);
            }
            writer.println();
        } catch (IOException e) {
            // The IOException is only printed, so a failed write never propagates to the caller.
            e.printStackTrace();
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }
}

/*
 * Download state codes: 0 in progress, 1 success, 2 failure.
 */
package com.alvolio.teacher.common.constants;

public class DownLoadType {

    public final static int DOWNLOADING = 0;

    public final static int DOWNLOADSUCCESS = 1;

    public final static int DOWNLOADFAILURE = 2;

}

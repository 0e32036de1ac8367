/*
 * Download tag holding a URL, fractional progress and a downloaded flag.
 */
package com.alvolio.teacher.common.net;

public class BaseTag {
    public boolean isDownloaded = false;
    public float progress;
    public String url;

    public BaseTag(String url) {
        this.url = url;
    }
}

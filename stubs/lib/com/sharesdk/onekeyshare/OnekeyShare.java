/*
 * Stand-in for the ShareSDK's com.sharesdk.onekeyshare.OnekeyShare: keeps what is to be shared;
 * show() does not share (that needs the sign-in services of the platforms) and only logs that
 * sharing is not available here, with the content.
 */
package com.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {

    private String text;
    private String title;
    private String titleUrl;
    private String imageUrl;
    private String imagePath;
    private String url;
    private String siteUrl;
    private final List<String> hiddenPlatforms = new ArrayList<String>();

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /**
     * 分享菜单中不显示该平台。
     */
    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void show(Context context) {
        Log.i("OnekeyShare", "sharing is not available here: title=" + title + ", text=" + text
                + ", titleUrl=" + titleUrl + ", imageUrl=" + imageUrl + ", imagePath=" + imagePath
                + ", url=" + url + ", siteUrl=" + siteUrl + ", hidden=" + hiddenPlatforms);
    }
}

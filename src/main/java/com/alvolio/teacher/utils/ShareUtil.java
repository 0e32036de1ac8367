/*
 * Opens the ShareSDK OnekeyShare panel with preset content. Each method initializes the SDK with
 * the given context, fills a new OnekeyShare with its content, hides some platforms from the panel
 * and calls show. No state is kept between calls.
 */
package com.alvolio.teacher.utils;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sharesdk.onekeyshare.OnekeyShare;

public class ShareUtil {
    /**
     * Shares a remote image with text and title; no platform is hidden.
     */
    public static void shareImage(Context context, String text, String title, String imageUrl) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();

        oks.setText(text);
        oks.setTitle(title);
        oks.setImageUrl(imageUrl);
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Shares only a local image file, with no text or title, and hides QZone.
     */
    public static void shareNativeImage(Context context, String imagePath) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        // imagePath是图片的本地路径，确保SDcard下面存在此张图片
        oks.setImagePath(imagePath);
        oks.addHiddenPlatform(QZone.NAME);
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Same content as shareImage, but ShortMessage is hidden from the panel.
     */
    public static void shareImageWithSMS(Context context, String text, String title, String imageUrl) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.setText(text);
        oks.setTitle(title);
        oks.setImageUrl(imageUrl);

        oks.addHiddenPlatform(ShortMessage.NAME);
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * One url fills url, siteUrl and titleUrl, so any platform reading one of them links to the
     * same address; Wechat and WechatMoments are hidden.
     */
    public static void shareImageAndUrl(Context context, String text, String title, String imageUrl, String url) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.setText(text);
        oks.setTitle(title);
        oks.setImageUrl(imageUrl);

        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url);
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url);
        oks.setTitleUrl(url);
        oks.addHiddenPlatform(Wechat.NAME);
        oks.addHiddenPlatform(WechatMoments.NAME);
        // 启动分享GUI
        oks.show(context);
    }


    /**
     * Identical to shareImageAndUrl except that the literal name 好友 is passed as a further hidden
     * platform.
     */
    public static void shareImageAndUrlInAbout(Context context, String text, String title, String imageUrl, String url) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.setText(text);
        oks.setTitle(title);
        oks.setImageUrl(imageUrl);
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url);
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url);
        oks.setTitleUrl(url);
        oks.addHiddenPlatform(Wechat.NAME);
        oks.addHiddenPlatform("好友");
        oks.addHiddenPlatform(WechatMoments.NAME);
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Sets only url, not siteUrl or titleUrl, and hides ShortMessage.
     */
    public static void shareImageAndUrlWithoutSMS(Context context, String text, String title, String imageUrl, String url) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.setText(text);
        oks.setTitle(title);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.addHiddenPlatform(ShortMessage.NAME);
        // 启动分享GUI
        oks.show(context);
    }
}

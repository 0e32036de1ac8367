/*
 * Stand-in for the ShareSDK platform cn.sharesdk.wechat.moments.WechatMoments: only its NAME, used to hide the
 * platform in OnekeyShare.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}

/*
 * Stand-in for the ShareSDK platform cn.sharesdk.wechat.friends.Wechat: only its NAME, used to hide the
 * platform in OnekeyShare.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}

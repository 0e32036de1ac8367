/*
 * Stand-in for the ShareSDK platform cn.sharesdk.tencent.qzone.QZone: only its NAME, used to hide the
 * platform in OnekeyShare.
 */
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}

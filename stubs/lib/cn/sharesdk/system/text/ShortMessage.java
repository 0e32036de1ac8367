/*
 * Stand-in for the ShareSDK platform cn.sharesdk.system.text.ShortMessage: only its NAME, used to hide the
 * platform in OnekeyShare.
 */
package cn.sharesdk.system.text;

public class ShortMessage {

    public static final String NAME = "ShortMessage";
}

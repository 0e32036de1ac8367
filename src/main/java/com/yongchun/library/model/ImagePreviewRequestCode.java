/*
 * Three int codes, 1 to 3; the fields are static but not final.
 */
package com.yongchun.library.model;

/**
 * The values are distinct, so a receiver can tell the three sources apart.
 */
public class ImagePreviewRequestCode {

    public static int FROM_CHAT = 0x01;
    public static int FROM_ABLUM = 0x02;
    public static int FROM_OTHER = 0x03;
}

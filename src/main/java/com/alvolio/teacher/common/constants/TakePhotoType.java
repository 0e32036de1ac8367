/*
 * Codes for the photo choice result: 1 take a photo, 2 pick from the album, 3 cancel.
 */
package com.alvolio.teacher.common.constants;

public class TakePhotoType {

    /**
     *去拍照
     */
    public static  final int TAKE_PHOTO=1;

    /**
     * 去从相册中选
     */
    public static  final int CHOOSE_PHOTO=2;

    /**
     * 取消
     */
    public static  final int CANCLE_PHOTO=3;
}

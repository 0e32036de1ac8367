package com.fenbevel.aoplibrary.util;

/**
 * 工具类：存放App中所有跟权限处理相关的各种常量
 */
public class PermissionsConstants {

    //Write external storage requests Code
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0x1111;
    //Recording sound permission request code
    public static final int RECORD_AUDIO_REQUEST_CODE = 0x1112;
    //Read phone status and ID numbers requesting permission code
    public static final int READ_PHONE_STATE_REQUEST_CODE = 0x1113;
}

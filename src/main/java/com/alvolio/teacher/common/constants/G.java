/*
 * App-wide constants: storage directories, request action codes, fragment and preference keys, and
 * paired code and label arrays for course options. Paths are built once, when the class loads.
 */
package com.alvolio.teacher.common.constants;

import com.alvolio.teacher.utils.SdCardUtil;

/**
 * 常量
 */

public class G {
    public static final String  APPNAME = "xzmusicroom";


    /**
     * Key for auth storage; its value is used as is and must not change once data exists.
     */
    public static final String  AUTH_KEY ="www.sample-tech.example";
    public static final String  P_USERNAME = "P_USERNAME";
    public static final String  P_PASSWORD = "P_PASSWORD";
    /**
     * Action codes 1 to 5 are distinct so one result handler can tell them apart.
     */
    public static final int ACTION_CAMERA = 1;
    public static final int ACTION_ALBUM = 2;
    public static final int ACTION_BARCODE = 3;
    public static final int ACTION_RECORDER = 4;
    public static final int ACTION_ADDRESSLIST = 5;
    /**
     * STORAGEPATH is read from SdCardUtil the first time G is used and ends with "/", so each
     * subdirectory below just appends a name that also ends with "/".
     */
    public static final String STORAGEPATH = SdCardUtil.getNormalSDCardPath()+"/"+APPNAME+"/";
    /**
     * Resolves to STORAGEPATH followed by "xzmusicroom.apk".
     */
    public static final String UPDATE_APP_SAVE_PATH      = STORAGEPATH + APPNAME + ".apk";

    /* ################### 文件保存地址 #################### */
    public static final String APPIMAGE         = STORAGEPATH + "img/";
    public static final String IMAGETHUMBNAIL      = STORAGEPATH + "thumbnail/";

    public static final String APP_RECORD          = STORAGEPATH + "record/";
    public static final String ERROR_LOG           = STORAGEPATH + "error_log/";

    public static final String APP_MUSIC          = STORAGEPATH + "music/";

    public static final String APP_Gif          = STORAGEPATH + "gif/";

    public static final String APP_XML          = STORAGEPATH + "xml/";
    //视频下载储存位置
    public static final String APP_VIDEO          = STORAGEPATH + "video/";
    /*#################  SP  ####################*/
    public static final String LABEL_FRAG = "label";
    /**
     * The *_FRAG values are string keys for fragments; NOTE_GRAG is "note".
     */
    public static  final String TOP_FRAG = "top";
    public static final String NEWS_FRAG = "news";
    public static final String DIR_FRAG = "dir";
    public static final String NBA_FRAG = "nba";
    public static final String CARS_FRAG = "cars";
    public static final String JOKES_FRAG = "jokes";
    public static final String RECENT_FRAG = "recent";
    public static final String NOTE_GRAG = "note";

    /**
     * Default fragment key; it equals RECENT_FRAG, so it is "recent".
     */
    public static final String DEFAULT_FRAG = RECENT_FRAG;

    public static final String RING = "ring";
    public static final String VIBRATION = "vibration";

    public static final String  USERNAME = "username";
    public static final String  PASSWORD = "password";

    public static final String TYPE = "type";
    public static final String FLAG = "flag";
    public static final String BUNDLE="bundle";
    /*######################  乐器   #########################*/

    //乐器类型
    public static String[] instrumental_music = {"100","101","102","103","104","105","106","107","108","199"};
    /**
     * Ten labels for the ten codes above.
     */
    public static String[] instrumental_music_des = {"器乐培训","钢琴","吉他","古筝","小提琴","二胡","萨克斯","竹笛","琵琶","其他器乐"};
    //声乐类型
    public static String[] vocal_music = {"200","201","202","203","204","205","206","207","299"};
    /**
     * Nine vocal labels, matching the nine codes by index.
     */
    public static String[] vocal_music_des = {"声乐培训","少儿声乐","美声","通俗","民族","合唱","播音主持","戏曲","其他声乐"};
    //理论
    public static String[] theory =  {"300","301","302","303","399"};
    /**
     * Five theory labels, matching the five codes by index.
     */
    public static String[] theory_des = {"理论培训","视唱练耳","音乐考级","舞蹈考级","其他理论"};
    //商家标签
    public static String[] shop_tag = {"1","2","3","4","5","6","7","8"};
    /**
     * Eight shop tag labels, matching codes "1" to "8" by index.
     */
    public static String[] shop_tag_des = {"学习反馈","主题活动","小班","资深外教","免费WIFI","免费试听","送教程","免费停车"};
    //开课方式
    public static String[] teach_type = {"1","2"};
    public static String[] teach_type_des = {"老师上门","学生上门"};
    //授课模式
    public static String[] class_mode = {"1","2","3","4"};
    /**
     * Class modes: "1" one-to-one, "2" one-to-many, "3" small class, "4" large class.
     */
    public static String[] class_mode_des = {"一对一","一对多","小班","大班"};

}
